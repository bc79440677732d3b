/*
 * Shows one troubleshooting problem with its list of possible causes and solutions. The data
 * arrives as Intent extras from FragmentTroubleshooting: the problem title under "arrayname" and a
 * String array under "TROUBLESHOOTING_CAUSE". That array is handed to ProblemAndCauseAdapter in a
 * vertical RecyclerView. The toolbar hides its title and its home and help icons and shows a back
 * arrow. Both back paths close the activity with the slide_enter/slide_exit animation.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

public class Activity_solution extends AppCompatActivity {
    LinearLayout ll_parent_view;
    TextView toolbar_title;
    ImageView home_icon;
    ImageView help_icon;
    Context mContext;
    TextView txt_problem,txt_cause;
    RecyclerView mrecyclerview;
    String[] problemandcausesdata;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_solution);
        Intent intent = getIntent();
        mContext = Activity_solution.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        ll_parent_view=(LinearLayout)findViewById(R.id.ll_parent_view);
        toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        toolbar_title.setText("Possible Cause and Solution");
        home_icon=(ImageView)toolbar.findViewById(R.id.home_icon);
        help_icon=(ImageView)toolbar.findViewById(R.id.help_icon);
        txt_problem=(TextView)findViewById(R.id.txt_problem);
        txt_cause=(TextView)findViewById(R.id.txt_cause);
        home_icon.setVisibility(View.GONE);
        help_icon.setVisibility(View.GONE);
        mrecyclerview=(RecyclerView)findViewById(R.id.recycler_view);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // When the BACKGROUND_COLOR preference reads false, the screen uses the dark scheme: black
        // background and white problem text.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            ll_parent_view.setBackgroundColor(ContextCompat.getColor(mContext,R.color.Black));
            txt_problem.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        if (intent != null)
        {
            String[] problemandcausesdata =intent.getStringArrayExtra("TROUBLESHOOTING_CAUSE");
            // ProblemAndCauseAdapter indexes this array directly, so a missing
            // "TROUBLESHOOTING_CAUSE" extra leaves it null.
            ProblemAndCauseAdapter problemAndCauseAdapter = new ProblemAndCauseAdapter(mContext,problemandcausesdata);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            mrecyclerview.setLayoutManager(mLayoutManager);
            mrecyclerview.setAdapter(problemAndCauseAdapter);
            // The visible title ends up as the "arrayname" extra that FragmentTroubleshooting
            // sets, because it is applied last.
            txt_problem.setText(intent.getStringExtra("TROUBLESHOOTING_PROBLEM"));
            txt_problem.setText(intent.getStringExtra("arrayname"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public void onBackPressed()
    {
        // finish runs before super.onBackPressed, so the custom transition is registered for this
        // activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // With the toolbar installed as the support action bar, a tap on its navigation icon
        // arrives here as android.R.id.home.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
        }
        return super.onOptionsItemSelected(item);
    }
}

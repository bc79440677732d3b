/*
 * Reads the services JSON asset with Gson and picks the service whose index is in the "service"
 * extra. It puts the service's title in the toolbar and feeds its steps to an
 * ExpandableListAdapter. Back, from the button or the toolbar arrow, finishes the activity with a
 * slide-out animation.
 */
package com.honeywell.raesystems.bwultra.services_menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.honeywell.raesystems.bwultra.Model.MainService;
import com.honeywell.raesystems.bwultra.Model.ServicesDataModel;
import com.honeywell.raesystems.bwultra.Model.SubStep;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the steps of the service chosen in FragmentServices (extra "service" = its position),
 * each step expanding to its sub-steps.
 */
public class expandableservices extends AppCompatActivity {
    Context mContext;
    ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandableservices);
        // The activity itself is the context for the preference lookup, colours and the adapter.
        mContext = expandableservices.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The back icon is the toolbar's navigation button, which reaches onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's home and help icons are hidden, leaving only the back arrow and the title.
        toolbar.findViewById(R.id.home_icon).setVisibility(View.GONE);
        toolbar.findViewById(R.id.help_icon).setVisibility(View.GONE);

        // The whole asset is parsed on every onCreate; the list order matches the Services list's
        // positions.
        List<MainService> mainService = new Gson().fromJson(loadJSONFromAsset(), ServicesDataModel.class).getMainService();
        // A missing extra defaults to 0, the first service; an index past the list's end throws
        // IndexOutOfBoundsException.
        MainService service = mainService.get(getIntent().getIntExtra("service", 0));
        ((TextView) toolbar.findViewById(R.id.title)).setText(service.getServiceTitle());

        // A false BACKGROUND_COLOR preference switches the root layout to black.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            ((LinearLayout) findViewById(R.id.ll_expandable_services)).setBackgroundColor(ContextCompat.getColor(mContext, R.color.Black));
        }
        expandableListView = (ExpandableListView) findViewById(R.id.expandable_services);
        expandableListView.setAdapter(new ExpandableListAdapter(mContext, service.getServiceStep(), new HashMap<String, List<SubStep>>()));
    }

    /**
     * Reads the asset into one buffer sized by available() and decodes it as UTF-8. On an
     * IOException it prints the stack trace and returns null.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getAssets().open("bwUltraServiceJson.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first so the override sets the exit animation for this activity's close.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's back arrow is handled here; every item still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
        return super.onOptionsItemSelected(item);
    }
}

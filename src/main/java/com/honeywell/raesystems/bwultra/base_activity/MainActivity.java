/*
 * Hosts the app's navigation: a toolbar with a title, home and help icons, a navigation drawer,
 * and a container into which displayView swaps one fragment per menu position. onCreate wires the
 * drawer fragment to call back onDrawerItemSelected, which forwards to displayView, and ends by
 * showing position 0, the simulation screen; the home icon also returns there. displayView reuses
 * an existing back-stack entry for titled screens and sets the toolbar title through onSetTitle,
 * which ignores empty titles. The activity publishes itself and its toolbar views through static
 * fields, which hold whatever the most recent onCreate assigned.
 */
package com.honeywell.raesystems.bwultra.base_activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.Feedback.FeedbackAndSignupFragment;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.adapter.FragmentDrawer;
import com.honeywell.raesystems.bwultra.alarms.AlarmState;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.glossary.Glossary;
import com.honeywell.raesystems.bwultra.introduction.AreaRAEIntroduction;
import com.honeywell.raesystems.bwultra.privacyPolicy.PrivacyPolicyFragment;
import com.honeywell.raesystems.bwultra.services_menu.FragmentServices;
import com.honeywell.raesystems.bwultra.settings.SettingsFragment;
import com.honeywell.raesystems.bwultra.simulation.FragmentBwUltraSimulation;
import com.honeywell.raesystems.bwultra.troubleshooting.FragmentTroubleshooting;
import com.localytics.android.Localytics;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
    static TextView toolbar_title;
    /**
     * Set in onCreate to the most recently created activity; being static, it keeps pointing at
     * that activity until another onCreate replaces it.
     */
    public static MainActivity instance;
    public static ImageView toolbar_left, toolbar_right, home_icon, help_icon;
    public static boolean abc = false;
    private FragmentDrawer drawerFragment;
    public Toolbar mToolbar;
    ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    LinearLayout mainView;
    View row_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.tool);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.list);
        instance = this;

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title = (TextView) findViewById(R.id.title);
        toolbar_left = (ImageView) findViewById(R.id.toolbar_left);
        home_icon = (ImageView) mToolbar.findViewById(R.id.home_icon);
        help_icon = (ImageView) mToolbar.findViewById(R.id.help_icon);
        toolbar_right = (ImageView) findViewById(R.id.toolbar_right);
        // The drawer fragment is declared in the layout, so it exists once setContentView has run;
        // setUp hands it the drawer layout and toolbar.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        /**
         * set listener for left menu
         */
        drawerFragment.setDrawerListener(this);
        mainView = (LinearLayout)findViewById(R.id.main_container);


        home_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(0);
            }
        });


        // Both the open and the close accessibility descriptions use the empty string resource.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.empty_string, R.string.empty_string) {
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard when the drawer opens, using whichever view currently
                // has focus; with no focused view there is nothing to hide.
                View v = MainActivity.this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager in = (InputMethodManager) MainActivity.this  .getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                super.onDrawerOpened(drawerView);
            };
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the main content along with the drawer: slideOffset runs from 0 to 1, so
                // a 300 px drawer at 0.5 moves the content 150 px right. Bringing the drawer to
                // the front and requesting layout keeps it drawn above the shifted content.
                mainView.setTranslationX(slideOffset * drawerView.getWidth());
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);


        // Runs on every creation, including recreation with saved state, so the simulation screen
        // is always shown first.
        displayView(0);


    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        row_view = view;
        displayView(position);
    }

    /**
     * Maps a drawer position to a new fragment and title. Positions outside 0 to 8 leave the
     * fragment null, so no transaction runs and the title falls back to the app name.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        // The icons and the simulation flag are reset to their defaults first, so only case 0 has
        // to change them.
        home_icon.setVisibility(View.VISIBLE);
        help_icon.setVisibility(View.GONE);

        AppConst.IS_SIMULATION_FRAGMENT_VISIBLE = false;



        switch (position) {
            case 0:

                fragment = new FragmentBwUltraSimulation();
                title = "Honeywell BW\u2122Ultra";
                AppConst.IS_SIMULATION_FRAGMENT_VISIBLE = true;
                home_icon.setVisibility(View.GONE);
                help_icon.setVisibility(View.VISIBLE);
                help_icon.setBackgroundResource(R.drawable.help_new);
                break;


            // The empty title sends this case down the always-push branch below and leaves the
            // current toolbar text unchanged, since onSetTitle ignores empty strings;
            // setToolbarTitle can set it later.
            case 1:
                fragment = new AreaRAEIntroduction();
                title = "";

                break;

            case 2:
                fragment = new AlarmState();
                title = "Alarm Summary";

                break;

            case 3:
                fragment = new Glossary();
                title = "Glossary";

                break;

            case 4:

                fragment = new SettingsFragment();
                title = "Settings";
                break;

            case 5:
                fragment = new FeedbackAndSignupFragment();
                title = "Tell Us";
                break;

            case 6:

                fragment = new PrivacyPolicyFragment();
                title = "Privacy Policy";
                break;

            case 7:

                fragment = new FragmentTroubleshooting();
                title = "Troubleshooting";
                break;


            case 8:


                fragment = new FragmentServices();
                title = "Services";
                break;

            default:
                break;
        }

        if (fragment != null) {
            // Each back-stack entry is named after the fragment class, so every screen type has
            // one name to pop back to.
            String backStateName = fragment.getClass().getName();
            FragmentManager manager = getSupportFragmentManager();

            // Untitled screens are always pushed as a new entry, even if an entry with that name
            // is already on the stack.
            if(title.equalsIgnoreCase("")){
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.container_body, fragment);
                    ft.addToBackStack(backStateName);
                    ft.commit();
            }
            else {
                // With flags 0 this pops every entry above the most recent one with this name,
                // leaving that entry's fragment showing, and returns true; the freshly created
                // fragment is then discarded. The new fragment is pushed only when no such entry
                // exists.
                boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
                if (!fragmentPopped) { //fragment not in back stack, create it.
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.container_body, fragment);
                    ft.addToBackStack(backStateName);
                    ft.commit();
                }
            }

        }
        // Runs even when no fragment was created, so an unknown position still shows the app name
        // as the title.
        onSetTitle(title);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press opens an exit confirmation instead of popping the fragment back stack;
        // returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.exit_dialog);
            Button no_btn = (Button) dialog.findViewById(R.id.no);
            Button yes_btn = (Button) dialog.findViewById(R.id.yes);
            no_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            yes_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Moves the task to the background before finishing the activity.
                    MainActivity.this.moveTaskToBack(true);

                    MainActivity.this.finish();
                }
            });

            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the Localytics SDK as well.
        Localytics.onNewIntent(this, intent);
    }

    /**
     * An empty title is ignored, so the previous title stays visible.
     */
    public void onSetTitle(String title) {
        if (!title.equalsIgnoreCase(""))
            toolbar_title.setText(title);
    }


    /**
     * Maps positions 0 to 6 to fixed titles; any other position gives an empty title, which
     * onSetTitle ignores.
     */
    public void setToolbarTitle(int position) {
        String title = "";
        if (position == 0) {
            title = "Overview";
        } else if (position == 1) {
            title = "Key Features";
        } else if (position == 2) {
            title = "Industries";
        } else if (position == 3) {
            title = "Optional Accessories";
        } else if (position == 4) {
            title = "Know Your Honeywell BW\u2122 Ultra";
        } else if (position == 5) {
            title = "Iconography";
        } else if (position == 6) {
            title = "Specifications";
        }
        onSetTitle(title);
    }


}

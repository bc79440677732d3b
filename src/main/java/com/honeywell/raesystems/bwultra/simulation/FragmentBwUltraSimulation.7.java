package com.honeywell.raesystems.bwultra.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {
    /**
     * Starting value for the reset-hold countdown shown by startSeeInfoRestCount. It is set back
     * to 3 when the reset screen opens.
     */
    int mDeviceCountDown = 3;
   //Bottom sides arrows and text
    ImageView ic_simulation_bottom_view_hand;
    TextView txt_bottom_text_bottom;
    TextView txt_bottom_text_center;
    TextView txt_bottom_text_right;
    ImageView ic_hand_image;
    ImageView ic_see_info_icon;
    ImageView ic_see_info_reset;
    ImageView ic_see_info_reset_center;
    TextView txt_simulation_center;
    boolean IS_DEVICE_OFF_ENABLE;
    boolean IS_DEVICE_ON_COUNT_DOWN_SHOW;
    boolean IS_FROM_SEE_INFO_START_UP;
    boolean IS_SEE_INFO_SKIP;

    LinearLayout ll_main_simulation_row_view;
    LinearLayout ll_main_simulation_screen;
    RelativeLayout rl_ll_main_simulation_next_cal_view;
    RelativeLayout rl_top_icon_row;

    String mDaysText = "days";
    String mDays = "144";
    //See Information Screen
    TextView txt_see_info_title;
    String mEmptyText = "";
    String mH2SText = "SO\u2082";
    String mLELText = "LEL";
    String mCOText = "CO";
    String mCO2Text = "H\u2082S";
    String mO2Text = "O\u2082";
    String mH2SUnit = "ppm";
    String mLELUnit = "%LEL";
    String mCOUnit = "ppm";
    String mCO2TUnit = "ppm";
    String mO2Unit = "%VOL";
    //See Info Screen Row Views
    TextView txt_see_info_row_first_sensor_name;
    TextView txt_see_info_row_second_sensor_name;
    TextView txt_see_info_row_third_sensor_name;
    TextView txt_see_info_row_four_sensor_name;
    TextView txt_see_info_row_five_sensor_name;
    TextView txt_see_info_row_first_sensor_unit;
    TextView txt_see_info_row_second_sensor_unit;
    TextView txt_see_info_row_third_sensor_unit;
    TextView txt_see_info_row_four_sensor_unit;
    TextView txt_see_info_row_five_sensor_unit;
    TextView txt_see_info_row_first_sensor_reading;
    TextView txt_see_info_row_second_sensor_reading;
    TextView txt_see_info_row_third_sensor_reading;
    TextView txt_see_info_row_four_sensor_reading;
    TextView txt_see_info_row_five_sensor_reading;
    /**
     * Index of the current see-information screen, 0 to 12. showSeeInformation and the reset
     * countdown advance it.
     */
    int mSeeInfoScreenCount = 0;

    RelativeLayout rl_see_info_reset_view;
    RelativeLayout rl_see_info_pairing_view;
    RelativeLayout rl_startup_screen;
    RelativeLayout rl_start_up_fw_ver;
    TextView txt_see_info_reset_zero_right;
    TextView txt_see_info_reset_right_top;
    TextView txt_see_info_reset_title;
    TextView txt_see_info_reset_counter;

    /*Handler Section*/
    boolean IS_HANDLER_REMOVE;
    /**
     * All timed steps of the walkthrough, the countdown and stopDevice are posted on this one
     * handler.
     */
    Handler mHandler;
    boolean IS_SEE_INFO_RESET_READING;
    boolean IS_SEE_INFO_RESET_READING_COUNT_DOWN;
    /**
     * Help page key for the current screen. An empty value means no help is available.
     */
    String mHelpScreenTag = "";
    /*Show see Information*/
    public void showSeeInformation() {
        // Cleared first so that screens which set no tag (11 and 12) leave showHelpScreen with
        // nothing to open.
        mHelpScreenTag = "";
        IS_HANDLER_REMOVE = false;
        IS_SEE_INFO_SKIP = true;
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.GONE);
        rl_ll_main_simulation_next_cal_view.setVisibility(View.VISIBLE);
        // Hide is called before show so each pass starts the bottom area from one known state,
        // whatever the previous screen left visible.
        hideSimulationBottomView();
        showSimulationBottomView();
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
        txt_bottom_text_bottom.setText("to skip");
        IS_SEE_INFO_RESET_READING = false;
        IS_SEE_INFO_RESET_READING_COUNT_DOWN = false;
        ic_see_info_icon.setVisibility(View.VISIBLE);
        // Every branch posts its own next step on mHandler. Calling this method again while a
        // callback is still pending runs two chains that both advance the shared counter.
        if(mSeeInfoScreenCount == 0) {
            mHelpScreenTag = "peak_reading_see_information";
            // Icon size is set in dp and converted to pixels for this device. Screens 7 and 8 use
            // 50x35 dp and screen 5 uses 30x40 dp, because the icon differs per screen.
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_correction);
            setTextOnSeeInfoScreen("Peak Readings" , mO2Text,"20.9",mO2Unit,mLELText,"0",mLELUnit,mCOText,"0",mCOUnit,mCO2Text,"0",mCO2TUnit,mH2SText,"1834",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 1) {
            mHelpScreenTag = "stel_reading_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_stel_alarm_blue);
            setTextOnSeeInfoScreen("STEL Readings" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"0",mCOUnit,mCO2Text,"15.0",mCO2TUnit,mH2SText,"1.0",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 2) {
            mHelpScreenTag = "TWA_reading_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_twa_alarm_blue);
            setTextOnSeeInfoScreen("TWA Readings" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"0",mCOUnit,mCO2Text,"10.0",mCO2TUnit,mH2SText,"0.5",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 3) {
            // Reset screen. mDeviceCountDown goes back to 3 here so that startSeeInfoRestCount, if
            // triggered while this screen is up, counts 3, 2, 1. IS_SEE_INFO_RESET_READING marks
            // that this screen is the one showing.
            mHelpScreenTag = "resetting_see_information";
            IS_SEE_INFO_RESET_READING = true;
            mDeviceCountDown = 3;
            hideSimulationBottomView();
            rl_top_icon_row.setVisibility(View.GONE);
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_see_info_reset_view.setVisibility(View.VISIBLE);
            ic_see_info_reset_center.setVisibility(View.VISIBLE);
            ic_see_info_reset.setVisibility(View.VISIBLE);
            ic_see_info_reset_center.setBackgroundResource(R.drawable.ic_correction);
            txt_see_info_reset_title.setText("Resetting readings");
            txt_see_info_reset_zero_right.setText("to reset readings");
            txt_see_info_reset_zero_right.setVisibility(View.VISIBLE);
            txt_see_info_reset_right_top.setVisibility(View.VISIBLE);
            txt_see_info_reset_right_top.setText("HOLD");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 4) {
            // Reuses the reset layout as a plain message panel. The icons and side texts are made
            // INVISIBLE rather than GONE, so the title keeps the same position as on the reset
            // screen.
            mHelpScreenTag = "bump_test_interval_disabled";
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_top_icon_row.setVisibility(View.VISIBLE);
            rl_see_info_reset_view.setVisibility(View.VISIBLE);
            ic_see_info_reset_center.setVisibility(View.INVISIBLE);
            ic_see_info_reset.setVisibility(View.INVISIBLE);
            txt_see_info_reset_zero_right.setVisibility(View.INVISIBLE);
            txt_see_info_reset_right_top.setVisibility(View.INVISIBLE);
            txt_see_info_reset_title.setText("Bump test\nintervals disabled");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 5) {
            // The icon is hidden, but its size is still set so the row layout keeps its spacing.
            // All five rows show the same mDays and mDaysText values, for example "144 days".
            mHelpScreenTag = "next_calibration_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),30);
            ic_see_info_icon.setVisibility(View.INVISIBLE);
            rl_see_info_reset_view.setVisibility(View.GONE);
            setTextOnSeeInfoScreen("Next Calibration" , mO2Text,mDays,mDaysText,mLELText,mDays,mDaysText,mCOText,mDays,mDaysText,mCO2Text,mDays,mDaysText,mH2SText,mDays,mDaysText);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 6) {
            mHelpScreenTag = "lel_correction_factor_see_information";
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_see_info_reset_view.setVisibility(View.VISIBLE);
            ic_see_info_reset_center.setVisibility(View.VISIBLE);
            ic_see_info_reset_center.setVisibility(View.GONE);
            txt_see_info_reset_title.setText("LEL Sensor\nCorrection factor:\n1.0");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 7) {
            mHelpScreenTag = "low_setpoint_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),35);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),50);
            ic_see_info_icon.setBackgroundResource(R.drawable.low_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mO2Text,"19.5",mO2Unit,mLELText,"10",mLELUnit,mCOText,"35",mCOUnit,mCO2Text,"10.0",mCO2TUnit,mH2SText,"2.0",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 8) {
            mHelpScreenTag = "high_setpoint_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),35);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),50);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_high_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mO2Text,"23.5",mO2Unit,mLELText,"20",mLELUnit,mCOText,"200",mCOUnit,mCO2Text,"15.0",mCO2TUnit,mH2SText,"5.0",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 9) {
            mHelpScreenTag = "STEL_setpoint_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_stel_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"100",mCOUnit,mCO2Text,"15.0",mCO2TUnit,mH2SText,"1.0",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 10) {
            mHelpScreenTag = "STEL_setpoint_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_twa_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"20",mCOUnit,mCO2Text,"10.0",mCO2TUnit,mH2SText,"0.5",mH2SUnit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        }else if(mSeeInfoScreenCount == 11) {
            // Startup screen: the top icon row is INVISIBLE rather than GONE, so its space stays
            // reserved and the layout does not shift when screen 12 shows it again.
            mHelpScreenTag = "";
            rl_top_icon_row.setVisibility(View.INVISIBLE);
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.VISIBLE);
            rl_see_info_reset_view.setVisibility(View.GONE);
            rl_start_up_fw_ver.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 12) {
            // Last screen. Its callback goes to showMainDisplay instead of incrementing, which
            // ends the sequence.
            rl_top_icon_row.setVisibility(View.VISIBLE);
            mHelpScreenTag = "";
            rl_startup_screen.setVisibility(View.GONE);
            rl_start_up_fw_ver.setVisibility(View.GONE);
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_see_info_pairing_view.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMainDisplay();
                }
            },5000);
        }
    }
    /**
     * Fills the five sensor rows, each with a name, a reading and a unit, plus the title. Passing
     * mEmptyText for all three values of a row blanks that row. STEL and TWA screens use this to
     * show only the last three rows.
     */
    public void setTextOnSeeInfoScreen(String title,String firstRow,String firstRowReading,String firstRowUnit,String secondRow,String secondRowReading,String secondRowUnit,String thirdRow,String thirdRowReading,String thirdRowUnit,String fourRow,String fourRowReading,String fourRowUnit,String fiveRow,String fiveRowReading,String fiveRowUnit) {
        txt_see_info_title.setText(title);
        txt_see_info_row_first_sensor_name.setText(firstRow);
        txt_see_info_row_first_sensor_reading.setText(firstRowReading);
        txt_see_info_row_first_sensor_unit.setText(firstRowUnit);
        txt_see_info_row_second_sensor_name.setText(secondRow);
        txt_see_info_row_second_sensor_reading.setText(secondRowReading);
        txt_see_info_row_second_sensor_unit.setText(secondRowUnit);
        txt_see_info_row_third_sensor_name.setText(thirdRow);
        txt_see_info_row_third_sensor_reading.setText(thirdRowReading);
        txt_see_info_row_third_sensor_unit.setText(thirdRowUnit);
        txt_see_info_row_four_sensor_name.setText(fourRow);
        txt_see_info_row_four_sensor_reading.setText(fourRowReading);
        txt_see_info_row_four_sensor_unit.setText(fourRowUnit);
        txt_see_info_row_five_sensor_name.setText(fiveRow);
        txt_see_info_row_five_sensor_reading.setText(fiveRowReading);
        txt_see_info_row_five_sensor_unit.setText(fiveRowUnit);
    }
    /*Start Reset Count Reading*/
    public void startSeeInfoRestCount() {
        IS_SEE_INFO_RESET_READING_COUNT_DOWN = true;
        txt_see_info_reset_counter.setVisibility(View.VISIBLE);
        txt_see_info_reset_counter.setText(String.valueOf(mDeviceCountDown));
        txt_see_info_reset_right_top.setVisibility(View.INVISIBLE);
        txt_see_info_reset_zero_right.setText("keep holding");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mDeviceCountDown == 1) {
                    // IS_FROM_SEE_INFO_START_UP stays true only while the success message shows.
                    // The follow-up callback clears it before moving to the next screen.
                    IS_FROM_SEE_INFO_START_UP = true;
                    IS_SEE_INFO_RESET_READING_COUNT_DOWN = false;
                    txt_bottom_text_center.setVisibility(View.INVISIBLE);
                    txt_bottom_text_right.setVisibility(View.INVISIBLE);
                    txt_see_info_reset_zero_right.setVisibility(View.INVISIBLE);
                    txt_see_info_reset_right_top.setVisibility(View.INVISIBLE);
                    ic_see_info_reset.setVisibility(View.INVISIBLE);
                    txt_see_info_reset_counter.setVisibility(View.INVISIBLE);
                    txt_see_info_reset_title.setText("Readings reset\nsuccess");
                    ic_see_info_reset_center.setBackgroundResource(R.drawable.ic_correction_check);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IS_FROM_SEE_INFO_START_UP = false;
                            mSeeInfoScreenCount++;
                            showSeeInformation();
                        }
                    }, 5000);
                } else {
                    // The countdown is decremented before the recursive call, so the next tick
                    // shows the new value.
                    mDeviceCountDown--;
                    startSeeInfoRestCount();
                }
            }
        },1000);
    }
    /**
     * Opens help automatically only when the HELP_SCREEN preference is false, so help appears once
     * a user has not turned it off.
     */
    public void showAutoHelpScreen() {
        if(!AppConst.getPrefBoolean(getContext(),"HELP_SCREEN")) {
            showHelpScreen();
        }
    }
    public void showHelpScreen() {
        if(getActivity() != null) {
            // The condition is true exactly when the tag is non-empty. Screens that clear the tag
            // therefore open no help dialog.
            if (!mHelpScreenTag.isEmpty() || !mHelpScreenTag.equalsIgnoreCase("")) {
                FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                // The current tag is passed as the "page" argument, so the dialog content matches
                // the screen that is showing now.
                SimulationHelpScreenDialog simulationHelpScreenDialog = SimulationHelpScreenDialog.newInstance("Help View");
                Bundle bundle = new Bundle();
                bundle.putString("page", mHelpScreenTag);
                simulationHelpScreenDialog.setArguments(bundle);
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, which can happen because this runs from delayed handler
                // callbacks. The fragment tag is the fixed text "mHelpScreenTag", not the field's
                // value.
                mFragmentManager.beginTransaction().add(simulationHelpScreenDialog, "mHelpScreenTag").commitAllowingStateLoss();
            }

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Shows "Off" and changes the power flags, then opens MainActivity 100 ms later. The short
     * delay lets the "Off" text draw before the activity switch.
     */
    public void stopDevice() {
        txt_simulation_center.setVisibility(View.VISIBLE);
        txt_simulation_center.setText("Off");
        IS_DEVICE_ON_COUNT_DOWN_SHOW = true;
        IS_DEVICE_OFF_ENABLE = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getActivity() is read when the callback runs, so the fragment must still be
                // attached at that moment.
                Intent mIntent= new Intent(getActivity(), MainActivity.class);
                startActivity(mIntent);
            }
        },100);
    }
}

package com.honeywell.raesystems.bwultra.simulation;

import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.utill.TextViewDrawableSize;

public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {
    boolean IS_AUTO_ZERO_ABORT;
    boolean IS_AUTO_ZERO_ACK;
    boolean IS_AUTO_ZERO_COUNT_VIEW;
    boolean IS_DEVICE_MAIN_DISPLAY;
    boolean IS_DEVICE_MENU_DISPLAY;
    boolean IS_DEVICE_OFF_ENABLE;
    boolean IS_DEVICE_START_UP_SENSOR_STABLE;
    boolean IS_DEVICE_SUB_MENU_DISPLAY;
    boolean IS_FROM_SEE_INFO_START_UP;
    boolean IS_HANDLER_REMOVE;
    boolean IS_START_AUTO_ZERO_VIEW;
    boolean IS_SUB_MENU_ENTER_COUNT;
    boolean iSFromMainMenu;
    ImageView ic_simulation_bottom_view_bump_test;
    ImageView ic_simulation_bottom_view_calibration_passed;
    ImageView ic_simulation_bottom_view_hand;
    ImageView ic_simulation_bottom_view_heartbeat;
    LinearLayout ll_main_simulation_row_view;
    LinearLayout ll_main_simulation_screen;
    LinearLayout ll_sensor_view_with_check_mark;
    LinearLayout ll_shut_down_and_enter_sub_menu_view;
    LinearLayout ll_simulation_menu_list;
    LinearLayout ll_simulation_row_first;
    LinearLayout ll_simulation_row_five;
    LinearLayout ll_simulation_row_four;
    LinearLayout ll_simulation_row_second;
    LinearLayout ll_simulation_row_third;
    Animation mBlinkAnimation;
    Handler mBottomHandler;
    Handler mHandler;
    int mSimulationRowCount;
    MediaPlayer mediaPlayer;
    RelativeLayout rl_auto_zero_view;
    RelativeLayout rl_complete_start_up;
    RelativeLayout rl_hold_to_accept;
    RelativeLayout rl_ll_main_simulation_next_cal_view;
    RelativeLayout rl_next_calibration_view;
    RelativeLayout rl_see_info_pairing_view;
    RelativeLayout rl_simulation_bottom_view;
    RelativeLayout rl_startup_screen;
    RelativeLayout rl_top_icon_row;
    TextView txt_auto_zero_right;
    TextView txt_auto_zero_text_center;
    TextView txt_auto_zero_text_right_top;
    TextView txt_bottom_text_bottom;
    TextView txt_bottom_up;
    TextView txt_menu_list_title;
    TextViewDrawableSize txt_row_bump_test;
    TextViewDrawableSize txt_row_calibration;
    TextViewDrawableSize txt_row_exit;
    TextViewDrawableSize txt_row_see_info;
    TextViewDrawableSize txt_row_zero_sensor;
    TextView txt_shut_down_counter;
    TextView txt_shut_down_title;
    TextView txt_shut_text_right;
    int mDeviceCountDown = 3;
    int mSeeInfoScreenCount = 0;
    int mStartUpScreenCount = 0;
    int mCalibrationScreenCount = 0;
    String mHelpScreenTag = "";

    public void startUpAutoZero() {
        // Both handlers are cleared first so no earlier timed screen change can fire during the
        // countdown.
        this.mBottomHandler.removeCallbacksAndMessages(null);
        this.mHandler.removeCallbacksAndMessages(null);
        this.IS_AUTO_ZERO_COUNT_VIEW = true;
        this.IS_START_AUTO_ZERO_VIEW = true;
        this.IS_DEVICE_START_UP_SENSOR_STABLE = false;
        // Each pass sets the start-up screen counter to 8, whatever it held before.
        this.mStartUpScreenCount = 8;
        this.txt_auto_zero_right.setText("Keep Holding");
        this.txt_auto_zero_text_right_top.setVisibility(4);
        this.rl_simulation_bottom_view.setVisibility(4);
        this.txt_auto_zero_text_center.setVisibility(0);
        this.txt_auto_zero_text_center.setText(String.valueOf(this.mDeviceCountDown));
        // Counts down once a second; when the count reaches 1 the zero sensor menu opens.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs before the decrement, so starting from 3 the menu opens on the
                // third tick, about three seconds after the first call, while the text shows 3, 2,
                // 1.
                if (FragmentBwUltraSimulation.this.mDeviceCountDown == 1) {
                    FragmentBwUltraSimulation.this.IS_AUTO_ZERO_COUNT_VIEW = false;
                    FragmentBwUltraSimulation.this.rl_auto_zero_view.setVisibility(4);
                    FragmentBwUltraSimulation.this.showZeroSensorMenu(true);
                    // The count is restored to 3 so the next countdown starts from the same value.
                    FragmentBwUltraSimulation.this.mDeviceCountDown = 3;
                    return;
                }
                FragmentBwUltraSimulation.this.mDeviceCountDown--;
                // Re-entering clears both handlers, resets the flags and redraws the counter
                // before posting the next tick, so only one tick is pending at a time.
                FragmentBwUltraSimulation.this.startUpAutoZero();
            }
        }, 1000);
    }

    /**
     * Runs a timed start-up sequence on mHandler: the next calibration view at once, the start-up
     * complete screen after 3 s, then the main display after 5 s.
     */
    public void showNextCalibrationStartUP() {
        // A zero delay still posts to the handler, so the first step runs after the current
        // message rather than inline.
        long noDelay = 0L;
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentBwUltraSimulation.this.mHelpScreenTag = "";
                FragmentBwUltraSimulation.this.ll_main_simulation_screen.setVisibility(8);
                FragmentBwUltraSimulation.this.ll_sensor_view_with_check_mark.setVisibility(8);
                FragmentBwUltraSimulation.this.rl_next_calibration_view.setVisibility(0);
            }
        }, noDelay);
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentBwUltraSimulation.this.hideSimulationBottomView();
                FragmentBwUltraSimulation.this.mHelpScreenTag = "";
                FragmentBwUltraSimulation.this.ll_main_simulation_screen.setVisibility(8);
                FragmentBwUltraSimulation.this.ll_sensor_view_with_check_mark.setVisibility(4);
                FragmentBwUltraSimulation.this.rl_next_calibration_view.setVisibility(4);
                FragmentBwUltraSimulation.this.rl_complete_start_up.setVisibility(0);
                FragmentBwUltraSimulation.this.rl_startup_screen.setVisibility(0);
            }
        }, 3000);
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentBwUltraSimulation.this.rl_complete_start_up.setVisibility(4);
                FragmentBwUltraSimulation.this.mHelpScreenTag = "";
                // showMainDisplay clears mHandler, which is harmless here because this is the last
                // posted step.
                FragmentBwUltraSimulation.this.showMainDisplay();
            }
        }, 5000);
    }

    /**
     * Resets the device to the idle main display: clears menu and calibration counters, removes
     * pending mHandler work and shows every main row.
     */
    public void showMainDisplay() {
        this.mHelpScreenTag = "bm_main_display";
        showTopIconRow(false);
        this.IS_DEVICE_MAIN_DISPLAY = true;
        this.IS_AUTO_ZERO_ACK = false;
        this.IS_AUTO_ZERO_ABORT = false;
        this.IS_DEVICE_OFF_ENABLE = true;
        // mSimulationRowCount is one past the highlighted row after showSimulationRow, so values 1
        // to 5 here map to See Information, Bump Test, Zero Sensors, Calibration and Exit.
        this.mSeeInfoScreenCount = 0;
        this.mCalibrationScreenCount = 0;
        this.rl_see_info_pairing_view.setVisibility(8);
        // Pending timed steps are dropped so a start-up or countdown sequence cannot later cover
        // the main display.
        this.mHandler.removeCallbacksAndMessages(null);
        this.ll_sensor_view_with_check_mark.setVisibility(8);
        this.rl_startup_screen.setVisibility(8);
        // Hiding before showing makes the bottom view start from a known state.
        hideSimulationBottomView();
        showSimulationBottomView();
        this.rl_ll_main_simulation_next_cal_view.setVisibility(4);
        this.rl_next_calibration_view.setVisibility(8);
        this.rl_top_icon_row.setVisibility(0);
        this.ll_simulation_row_four.setVisibility(0);
        this.ll_simulation_row_first.setVisibility(0);
        this.ll_simulation_row_second.setVisibility(0);
        this.ll_simulation_row_third.setVisibility(0);
        this.ll_simulation_row_five.setVisibility(0);
        this.ll_simulation_menu_list.setVisibility(8);
        // A color of 0 is fully transparent, which clears any row highlight.
        this.ll_simulation_row_first.setBackgroundColor(0);
        this.ll_simulation_row_second.setBackgroundColor(0);
        this.ll_simulation_row_third.setBackgroundColor(0);
        this.ll_simulation_row_four.setBackgroundColor(0);
        this.ll_simulation_row_five.setBackgroundColor(0);
        this.rl_startup_screen.setVisibility(8);
        this.ll_main_simulation_screen.setVisibility(0);
        this.ll_main_simulation_row_view.setVisibility(0);
        this.ic_simulation_bottom_view_calibration_passed.setVisibility(0);
        this.ic_simulation_bottom_view_bump_test.setVisibility(0);
        // Heart icon size comes from integer resources in dp and is converted to pixels for the
        // layout params.
        this.ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_height));
        this.ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_width));
        this.ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.heartbeat_blue);
        this.ic_simulation_bottom_view_heartbeat.setVisibility(0);
        this.ic_simulation_bottom_view_heartbeat.startAnimation(this.mBlinkAnimation);
        this.ic_simulation_bottom_view_hand.setVisibility(4);
        this.txt_bottom_text_bottom.setVisibility(4);
        showAutoHelpScreen();
    }

    /**
     * Advances the menu highlight by one row and redraws the menu; each call moves the selection
     * to the next of the five rows.
     */
    public void showSimulationRow() {
        this.IS_DEVICE_OFF_ENABLE = false;
        this.ic_simulation_bottom_view_heartbeat.clearAnimation();
        this.ll_shut_down_and_enter_sub_menu_view.setVisibility(8);
        this.IS_DEVICE_MAIN_DISPLAY = false;
        this.IS_DEVICE_MENU_DISPLAY = true;
        this.IS_DEVICE_SUB_MENU_DISPLAY = false;
        // Every menu step restores the countdown used by enterDeviceSubMenu to 3.
        this.mDeviceCountDown = 3;
        hideSimulationBottomView();
        showSimulationBottomView();
        this.txt_bottom_up.setVisibility(0);
        this.ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_hold);
        this.txt_bottom_up.setText("HOLD");
        this.ic_simulation_bottom_view_hand.setVisibility(0);
        this.ll_main_simulation_screen.setVisibility(8);
        this.ll_main_simulation_row_view.setVisibility(8);
        this.ll_simulation_menu_list.setVisibility(0);
        // All rows are cleared first so only the selected row keeps the highlight colors set
        // below.
        this.txt_row_see_info.setBackgroundColor(0);
        this.txt_row_bump_test.setBackgroundColor(0);
        this.txt_row_calibration.setBackgroundColor(0);
        this.txt_row_zero_sensor.setBackgroundColor(0);
        this.txt_row_exit.setBackgroundColor(0);
        this.txt_row_see_info.setTextColor(getResources().getColor(R.color.simulation_text_color));
        this.txt_row_bump_test.setTextColor(getResources().getColor(R.color.simulation_text_color));
        this.txt_row_calibration.setTextColor(getResources().getColor(R.color.simulation_text_color));
        this.txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.simulation_text_color));
        this.txt_row_exit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        this.txt_menu_list_title.setText("What would you\n like to do?");
        this.txt_row_see_info.setVisibility(0);
        this.txt_row_see_info.setText("See Information");
        this.txt_row_bump_test.setText("Start Bump Test");
        this.txt_row_zero_sensor.setText("Zero Sensors");
        this.txt_row_calibration.setVisibility(0);
        this.txt_row_exit.setVisibility(0);
        this.rl_hold_to_accept.setVisibility(8);
        // Five menu rows; the selection wraps back to the first one.
        if (this.mSimulationRowCount == 5) {
            this.mSimulationRowCount = 0;
        }
        if (this.mSimulationRowCount == 0) {
            this.mHelpScreenTag = "bm_menu_see_info";
            this.txt_row_see_info.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            this.txt_row_see_info.setTextColor(getResources().getColor(R.color.black));
            displayIcon(this.txt_row_see_info);
        } else if (this.mSimulationRowCount == 1) {
            this.mHelpScreenTag = "bm_menu_start_bump_test";
            this.txt_row_bump_test.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            this.txt_row_bump_test.setTextColor(getResources().getColor(R.color.black));
            displayIcon(this.txt_row_bump_test);
        } else {
            if (this.mSimulationRowCount == 2) {
                this.mHelpScreenTag = "bm_menu_zero_sensor";
                this.txt_row_zero_sensor.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
                this.txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.black));
                displayIcon(this.txt_row_zero_sensor);
            }
            if (this.mSimulationRowCount == 3) {
                this.mHelpScreenTag = "bm_menu_calibration";
                this.txt_row_calibration.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
                this.txt_row_calibration.setTextColor(getResources().getColor(R.color.black));
                displayIcon(this.txt_row_calibration);
            }
        }
        // This check sits outside the else chain but is exclusive with the branches above, since
        // each tests a different value of mSimulationRowCount.
        if (this.mSimulationRowCount == 4) {
            this.mHelpScreenTag = "bm_menu_exit";
            this.txt_row_exit.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            this.txt_row_exit.setTextColor(getResources().getColor(R.color.black));
            displayIcon(this.txt_row_exit);
        }
        // The increment leaves the count one past the highlighted row, so 1 means See Information
        // and 5 means Exit; enterDeviceSubMenu relies on this offset.
        this.mSimulationRowCount++;
        // The auto help screen is shown only on the first menu step after leaving the main
        // display.
        if (this.iSFromMainMenu) {
            this.iSFromMainMenu = false;
            showAutoHelpScreen();
        }
    }

    /**
     * Each call shows the hold countdown for the selected menu row and posts one tick; the tick
     * calls this method again until the count reaches 1.
     */
    public void enterDeviceSubMenu() {
        // Pending mHandler work is removed so only one countdown tick is ever queued.
        this.IS_HANDLER_REMOVE = true;
        this.IS_SUB_MENU_ENTER_COUNT = true;
        this.mHandler.removeCallbacksAndMessages(null);
        this.ll_simulation_menu_list.setVisibility(8);
        this.ll_shut_down_and_enter_sub_menu_view.setVisibility(0);
        this.txt_shut_down_counter.setText(String.valueOf(this.mDeviceCountDown));
        this.txt_shut_text_right.setText("keep holding");
        // A new player is created on every tick of the countdown, including for Exit, where it is
        // never started.
        this.mediaPlayer = MediaPlayer.create(getActivity(), R.raw.enter_sub_menu_sound);
        if (this.mSimulationRowCount == 1) {
            this.mediaPlayer.start();
            this.rl_simulation_bottom_view.setVisibility(4);
            this.txt_shut_down_title.setText("Information");
        } else if (this.mSimulationRowCount == 2) {
            this.mediaPlayer.start();
            this.rl_simulation_bottom_view.setVisibility(4);
            this.txt_shut_down_title.setText("Starting Bump test");
        } else if (this.mSimulationRowCount == 3) {
            this.mediaPlayer.start();
            this.rl_simulation_bottom_view.setVisibility(4);
            this.txt_shut_down_title.setText("Starting zero");
        } else if (this.mSimulationRowCount == 4) {
            this.mediaPlayer.start();
            this.rl_simulation_bottom_view.setVisibility(4);
            this.txt_shut_down_title.setText("Starting calibration");
        } else if (this.mSimulationRowCount == 5) {
            this.mDeviceCountDown = 1;
            this.ll_shut_down_and_enter_sub_menu_view.setVisibility(8);
            this.ll_simulation_menu_list.setVisibility(0);
        }
        // Counts down once a second, then opens the sub menu of the row selected before the increment.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FragmentBwUltraSimulation.this.mDeviceCountDown == 1) {
                    FragmentBwUltraSimulation.this.IS_SUB_MENU_ENTER_COUNT = false;
                    FragmentBwUltraSimulation.this.IS_DEVICE_MENU_DISPLAY = false;
                    FragmentBwUltraSimulation.this.IS_DEVICE_SUB_MENU_DISPLAY = true;
                    FragmentBwUltraSimulation.this.ll_shut_down_and_enter_sub_menu_view.setVisibility(8);
                    // mSimulationRowCount is read again when the tick fires, so it must not change
                    // between the first call and the final tick.
                    if (FragmentBwUltraSimulation.this.mSimulationRowCount == 1) {
                        FragmentBwUltraSimulation.this.IS_FROM_SEE_INFO_START_UP = true;
                        FragmentBwUltraSimulation.this.showTopIconRow(true);
                        FragmentBwUltraSimulation.this.showSeeInformation();
                    } else if (FragmentBwUltraSimulation.this.mSimulationRowCount == 2) {
                        FragmentBwUltraSimulation.this.showBumpTest();
                    } else if (FragmentBwUltraSimulation.this.mSimulationRowCount == 3) {
                        FragmentBwUltraSimulation.this.showZeroSensorMenu(false);
                    } else if (FragmentBwUltraSimulation.this.mSimulationRowCount == 4) {
                        FragmentBwUltraSimulation.this.showCalibrationScreen();
                    } else if (FragmentBwUltraSimulation.this.mSimulationRowCount == 5) {
                        FragmentBwUltraSimulation.this.rl_simulation_bottom_view.setVisibility(4);
                        // Zero here means the next showSimulationRow call resets the count to 3
                        // before it is used again.
                        FragmentBwUltraSimulation.this.mDeviceCountDown = 0;
                        FragmentBwUltraSimulation.this.showMainDisplay();
                    }
                } else {
                    // Each tick re-enters enterDeviceSubMenu, which clears pending callbacks,
                    // updates the counter text and posts the next tick; 3 gives two re-entries and
                    // one final tick about three seconds after the first call.
                    FragmentBwUltraSimulation.this.mDeviceCountDown--;
                    FragmentBwUltraSimulation.this.enterDeviceSubMenu();
                }
            }
        }, 1000);
    }
}

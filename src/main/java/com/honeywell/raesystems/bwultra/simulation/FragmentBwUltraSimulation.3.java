package com.honeywell.raesystems.bwultra.simulation;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.utill.TextViewDrawableSize;

public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    RelativeLayout rl_main_simulation_view;
    RelativeLayout rl_start_up_fw_ver;
    RelativeLayout rl_startup_screen;
    LinearLayout ll_shut_down_and_enter_sub_menu_view;
    ImageView ic_see_info_reset;
    TextView txt_bottom_text_center;
    TextView txt_bottom_text_right;
    TextViewDrawableSize txt_row_bump_test;
    TextViewDrawableSize txt_row_calibration;
    TextViewDrawableSize txt_row_exit;
    TextViewDrawableSize txt_row_see_info;
    TextViewDrawableSize txt_row_zero_sensor;
    TextView txt_see_info_reset_counter;
    TextView txt_see_info_reset_right_top;
    TextView txt_see_info_reset_title;
    TextView txt_see_info_reset_zero_right;
    TextView txt_simulation_center;
    TextView txt_title_device;
    TextView txt_title_honeywell;
    View view_start_first;
    View view_start_second;
    String mHelpScreenTag = "";

    int longClickDuration = 3000;
    Handler mHandler;
    Handler mLEDHandler;
    Handler mShutDownHandler;
    boolean isButtonLongPress;
    boolean isDeviceOn;
    boolean IS_DEVICE_OFF_ENABLE;
    boolean IS_DEVICE_FROM_SHUTDOWN;
    boolean IS_DEVICE_ON_COUNT_DOWN_SHOW;
    boolean IS_HANDLER_REMOVE;

    int mDeviceCountDown = 3;

    boolean IS_DEVICE_START_UP_SCREEN;

    boolean IS_DEVICE_START_UP_SENSOR_STABLE;
    boolean IS_DEVICE_SENSOR_WARMPUP;

    boolean IS_START_UP_SKIP_VIEW;

    boolean IS_DEVICE_MAIN_DISPLAY;

    int mainViewHeight;

    int mainViewWidth;

    boolean IS_DEVICE_MENU_DISPLAY;

    boolean IS_SUB_MENU_ENTER_COUNT;

    boolean IS_DEVICE_SUB_MENU_DISPLAY;

    boolean IS_SEE_INFO_SKIP;

    boolean IS_FROM_SEE_INFO_START_UP;
    boolean IS_SEE_INFO_RESET_READING;

    boolean IS_SEE_INFO_RESET_READING_COUNT_DOWN;

    boolean IS_Bump_Test_Menu_Display;

    boolean IS_SHOW_BUMP_TEST_COUNTER;

    boolean IS_NEXT_BUMP_VIEW;
    boolean IS_APPLY_GAS;

    boolean IS_START_AUTO_ZERO_VIEW;
    boolean IS_AUTO_ZERO_ACK;
    boolean IS_AUTO_ZERO_ABORT;
    boolean IS_AUTO_ZERO_COUNT_VIEW;

    int mBumpTestRowCount;

    int mSimulationRowCount;

    boolean IS_CAL_SENSOR_PASSED;

    MediaPlayer mLEDSoundPlayer;

    boolean iSFromMainMenu;
    /*
     * Handle touch events
     * Long hold to start/shutdown device
     * Double tap on the main display opens the menu rows
     * */
    int tap_count;
    Long start_time;

    int mBottomCount = 0;

    int mSeeInfoScreenCount =0;

    int mStartUpScreenCount = 0;

    int mBumpTestScreen = 0;

    int mCalibrationScreenCount = 0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if(tap_count == 0){
                start_time = System.currentTimeMillis();
            }
            isButtonLongPress = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isButtonLongPress) {
                        if (IS_DEVICE_OFF_ENABLE) {
                            IS_DEVICE_OFF_ENABLE = false;


                            showLED();
                            mLEDSoundPlayer = MediaPlayer.create(getContext(), com.honeywell.raesystems.bwultra.R.raw.device_shutdown);
                            mLEDSoundPlayer.start();

                            mDeviceCountDown = 3;
                            shutDownDevice();
                        } else {
                            if (!isDeviceOn && !IS_DEVICE_ON_COUNT_DOWN_SHOW) {
                                mDeviceCountDown = 3;
                                startDevice();
                            } else {
                                if (IS_DEVICE_START_UP_SENSOR_STABLE) {
                                    if(mStartUpScreenCount == 9){
                                        startUpAutoZero();
                                    }
                                } else {
                                    if (IS_DEVICE_MENU_DISPLAY) {

                                        enterDeviceSubMenu();
                                    } else if (IS_SEE_INFO_RESET_READING) {
                                        mHandler.removeCallbacksAndMessages(null);
                                        startSeeInfoRestCount();
                                    }
                                    else if (IS_Bump_Test_Menu_Display){
                                        mDeviceCountDown = 3;
                                        bumpTestCounter();
                                    }

                                }


                            }
                        }
                    }
                }
            }, longClickDuration);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A finger lifted before the long-press delay ends must not run the shutdown action
            // that mShutDownHandler has queued, so every pending shutdown step is dropped first.
            mShutDownHandler.removeCallbacksAndMessages(null);

            // The posted long-press runnable stays queued once the startup sequence has begun,
            // because IS_HANDLER_REMOVE is false then and clearing mHandler here would also wipe
            // the timed startup screens posted on the same handler.
            if(IS_HANDLER_REMOVE){
                mHandler.removeCallbacksAndMessages(null);
            }
            // Clearing the flag makes an already-posted long-press runnable do nothing when it
            // fires, even if it was not removed above.
            isButtonLongPress = false;

            // Lifting the finger during a shutdown long press cancels the shutdown. The lights,
            // sound and overlay are cleared, and the display goes back to the screen that was
            // showing before.
            if (IS_DEVICE_FROM_SHUTDOWN) {
                mLEDHandler.removeCallbacksAndMessages(null);

                hideAllLED();
                // This assumes mLEDSoundPlayer was created by the long-press branch that starts
                // the shutdown; that branch is the one that leads to the shutdown state.
                if(mLEDSoundPlayer.isPlaying()) {
                    mLEDSoundPlayer.stop();
                }

                IS_DEVICE_OFF_ENABLE = false;
                IS_DEVICE_FROM_SHUTDOWN = false;
                mDeviceCountDown = 3;
                ll_shut_down_and_enter_sub_menu_view.setBackgroundColor(Color.TRANSPARENT);

                ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);

                if(IS_DEVICE_SENSOR_WARMPUP){
                    showSensorWarmup();
                }else {
                    showMainDisplay();
                }

            }
            else
            {
                if(IS_DEVICE_START_UP_SENSOR_STABLE){
                    if(IS_START_UP_SKIP_VIEW){
                        mHandler.removeCallbacksAndMessages(null);
                        mStartUpScreenCount++;
                        showStartUpSecond();
                    }else {
                        mHandler.removeCallbacksAndMessages(null);
                        showStartUpSecond();
                    }
                }else
                {
                    if(IS_DEVICE_MAIN_DISPLAY){
                        // Two short presses count as a double tap only when both fall within 400
                        // ms of the first press; start_time is set only when tap_count is 0. For
                        // example, a press at t and a release at t+350 makes tap_count 1, and a
                        // second release before t+400 opens the menu.
                        if(System.currentTimeMillis()-start_time < 400){
                            tap_count++;
                            if(tap_count == 2){
                                // tap_count is reset before the menu opens, so a third tap starts
                                // a new count instead of firing again.
                                tap_count = 0;
                                // Opening from the main display always selects the first row,
                                // since row 0 is the starting position for showSimulationRow.
                                mSimulationRowCount = 0;
                                iSFromMainMenu = true;
                                showSimulationRow();
                            }
                        }else {
                            tap_count = 0;
                        }
                    }else {

                        if(IS_DEVICE_MENU_DISPLAY){
                            tap_count = 0;

                            // After a long press has entered a sub menu through
                            // enterDeviceSubMenu, the row count was already advanced; taking one
                            // away here keeps the next short press from skipping a row.
                            if(IS_SUB_MENU_ENTER_COUNT){
                                IS_SUB_MENU_ENTER_COUNT = false;
                                mSimulationRowCount--;
                            }
                            showSimulationRow();

                        }else {

                            if(IS_DEVICE_SUB_MENU_DISPLAY){


                                // mSimulationRowCount picks the active sub menu: 1 for see info, 2
                                // for bump test, 3 for zero sensor, and 4 for calibration,
                                // matching the order of the rows.
                                if(mSimulationRowCount == 1){
                                    if(IS_SEE_INFO_SKIP){
                                        // Screen 12 is the last see-info screen, so a short press
                                        // there returns to the main display.
                                        if(mSeeInfoScreenCount == 12){
                                            showMainDisplay();
                                        }else {


                                            // A short press during the reset countdown aborts the
                                            // reset. It shows a failure message for 1000 ms and
                                            // then goes on to the next see-info screen.
                                            if(IS_SEE_INFO_RESET_READING_COUNT_DOWN){
                                                mHandler.removeCallbacksAndMessages(null);

                                                txt_bottom_text_center.setVisibility(View.INVISIBLE);
                                                txt_bottom_text_right.setVisibility(View.INVISIBLE);
                                                ic_see_info_reset.setVisibility(View.INVISIBLE);
                                                txt_see_info_reset_zero_right.setVisibility(View.INVISIBLE);
                                                txt_see_info_reset_right_top.setVisibility(View.INVISIBLE);
                                                txt_see_info_reset_counter.setVisibility(View.INVISIBLE);

                                                txt_see_info_reset_title.setText("Readings reset\nfailed");
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mSeeInfoScreenCount++;
                                                        showSeeInformation();
                                                    }
                                                },1000);


                                            }
                                            else {
                                                // The first release after see info is entered from
                                                // startup is swallowed, so that the press which led
                                                // here does not also advance the screen.
                                                if(!IS_FROM_SEE_INFO_START_UP){
                                                    mSeeInfoScreenCount++;
                                                    mHandler.removeCallbacksAndMessages(null);

                                                    showSeeInformation();
                                                }else {
                                                    IS_FROM_SEE_INFO_START_UP = false;
                                                }

                                            }



                                        }
                                    }else if(IS_SEE_INFO_RESET_READING){

                                    }
                                    else {

                                    }
                                }
                                else if(mSimulationRowCount == 2){
                                    if(IS_SHOW_BUMP_TEST_COUNTER) {

                                        // Leaving the bump counter returns to bump screen 1.
                                        // mBumpTestRowCount is taken down by one so that
                                        // showBumpTest shows the same row again.
                                        mBumpTestScreen = 1;
                                        IS_SHOW_BUMP_TEST_COUNTER = false;
                                        mBumpTestRowCount--;

                                        showBumpTest();
                                    }else if(IS_Bump_Test_Menu_Display){
                                        showBumpTestRow();
                                    }else if(IS_APPLY_GAS) {
                                        applyGas();
                                    }else if(IS_NEXT_BUMP_VIEW) {
                                        IS_NEXT_BUMP_VIEW = false;
                                        showNextBumpTest();
                                    }
                                }
                                else if(mSimulationRowCount == 3){
                                    if(IS_AUTO_ZERO_ABORT) {
                                        abortAutoZero(false);
                                    }else if(IS_AUTO_ZERO_ACK) {
                                        showMainDisplay();
                                    }
                                }
                                else if(mSimulationRowCount == 4){
                                    if(IS_CAL_SENSOR_PASSED){
                                        mCalibrationScreenCount++;
                                        showCalibrationScreen();
                                    }
                                }
                            }else {
                                // A short press while the 3,2,1 power-on countdown is showing
                                // cancels the power-on.
                                if(IS_DEVICE_ON_COUNT_DOWN_SHOW){
                                    IS_DEVICE_ON_COUNT_DOWN_SHOW = false;
                                    stopDevice();
                                }else {
                                    if(IS_START_AUTO_ZERO_VIEW){
                                        if(IS_AUTO_ZERO_ABORT){
                                            mDeviceCountDown = 3;
                                            // The abort path sets startup screen 10 and bottom
                                            // count 29; the count-view path below uses screen 9
                                            // instead, so the two paths resume the startup flow at
                                            // different points.
                                            mBottomCount = 29;
                                            mStartUpScreenCount = 10;
                                            abortAutoZero(true);
                                        }else if(IS_AUTO_ZERO_COUNT_VIEW){
                                            mHandler.removeCallbacksAndMessages(null);
                                            IS_AUTO_ZERO_COUNT_VIEW = false;
                                            mDeviceCountDown = 3;
                                            mBottomCount = 29;
                                            mStartUpScreenCount = 9;
                                            showStartUpSecond();
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }

        }
        // Every event is consumed so that DOWN and UP both arrive at this listener.
        return true;
    }

    /*
     *Start device - Show countdown 3,2,1 */

    public void startDevice() {
        txt_simulation_center.setVisibility(View.VISIBLE);
        txt_simulation_center.setText(String.valueOf(mDeviceCountDown));
        IS_DEVICE_ON_COUNT_DOWN_SHOW = true;
        IS_HANDLER_REMOVE = true;
        // The method posts itself again each second, so a start at 3 shows 3, 2 and 1 and then the
        // startup screen after about 3000 ms. Because IS_HANDLER_REMOVE is true, lifting the
        // finger clears this chain.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceCountDown == 1) {
                    showDeviceStartUpScreen();
                } else {
                    mDeviceCountDown = mDeviceCountDown - 1;
                    startDevice();
                }
            }
        }, 1000);
    }

    /*
     * Clears the arrow from every menu row and shows it on the given row
     * */
    public void displayIcon(TextViewDrawableSize txt_icon_view){
        // Dimensions are converted from pixels back to dp by dividing by the density, so these
        // values are in dp but are passed to setPadding, which takes pixels.
        int dp_row_padding_left = (int) (FragmentBwUltraSimulation.this.getResources().getDimension(R.dimen.txt_row_padding_left) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_height = (int) (FragmentBwUltraSimulation.this.getResources().getDimension(R.dimen.ic_txt_drawable_height) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_width = (int) (FragmentBwUltraSimulation.this.getResources().getDimension(R.dimen.ic_txt_drawable_width) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_padding_left = (int) (FragmentBwUltraSimulation.this.getResources().getDimension(R.dimen.ic_txt_drawable_padding_left) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_compound_padding_left = (int) (FragmentBwUltraSimulation.this.getResources().getDimension(R.dimen.ic_txt_drawable_compound_padding_left) / getResources().getDisplayMetrics().density);
        txt_row_see_info.setCompoundDrawablePadding(0);
        // Every row is reset to have no arrow before the chosen row gets one, so only one row ever
        // shows the arrow.
        txt_row_see_info.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_see_info.setPadding(dp_row_padding_left, 0, 0, 0);
        txt_row_bump_test.setCompoundDrawablePadding(0);
        txt_row_bump_test.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_bump_test.setPadding(dp_row_padding_left, 0, 0, 0);
        txt_row_zero_sensor.setCompoundDrawablePadding(0);
        txt_row_zero_sensor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_zero_sensor.setPadding(dp_row_padding_left, 0, 0, 0);
        txt_row_calibration.setCompoundDrawablePadding(0);
        txt_row_calibration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_calibration.setPadding(dp_row_padding_left, 0, 0, 0);
        txt_row_exit.setCompoundDrawablePadding(0);
        // The exit row uses the non-relative setter, while the others use the relative one.
        txt_row_exit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_exit.setPadding(dp_row_padding_left, 0, 0, 0);
        txt_icon_view.setCompoundDrawableWidth(dp_ic_txt_drawable_width);
        txt_icon_view.setCompoundDrawableHeight(dp_ic_txt_drawable_height);
        txt_icon_view.setPadding(dp_ic_txt_drawable_padding_left,0,0,0);
        txt_icon_view.setCompoundDrawablePadding(dp_ic_txt_drawable_compound_padding_left);
        txt_icon_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_row,0,0,0);
    }

    /*
     * Device startup screen
     * First screen
     * */
    public void showDeviceStartUpScreen(){
        mHelpScreenTag = "";
        // The view is measured here to give each startup half a quarter of the screen: half its
        // width and half its height. This needs the view to be laid out already.
        mainViewHeight = rl_main_simulation_view.getHeight()/2;
        mainViewWidth = rl_main_simulation_view.getWidth()/2;
        txt_simulation_center.setVisibility(View.GONE);
        IS_DEVICE_START_UP_SCREEN = true;
        IS_DEVICE_ON_COUNT_DOWN_SHOW = false;
        mDeviceCountDown = 3;
        isDeviceOn = true;
        rl_startup_screen.setVisibility(View.VISIBLE);
        IS_HANDLER_REMOVE = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLED();
                // This player is not kept in a field, so the touch handler cannot stop it.
                MediaPlayer.create(getContext(), R.raw.device_on).start();
                view_start_first.setVisibility(View.VISIBLE);
                view_start_second.setVisibility(View.VISIBLE);
                view_start_first.setLayoutParams(new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight));
                RelativeLayout.LayoutParams view2Params = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                // The two quarter panels start at opposite corners, one top-left and one
                // bottom-right. The 2000 ms step moves them to top-right and bottom-left.
                view2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                view_start_second.setLayoutParams(view2Params);
            }
        }, 100);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams view1Params1 = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                RelativeLayout.LayoutParams view2Params1 = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                view2Params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                view_start_first.setLayoutParams(view2Params1);
                view1Params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view_start_second.setLayoutParams(view1Params1);
            }
        }, 2000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the repeating light animation that showLED started at 100 ms before the
                // lights are hidden.
                mLEDHandler.removeCallbacksAndMessages(null);

                hideAllLED();
                view_start_first.setVisibility(View.GONE);
                view_start_second.setVisibility(View.GONE);
                txt_title_honeywell.setVisibility(View.VISIBLE);
                txt_title_device.setVisibility(View.VISIBLE);
            }
        }, 3000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_title_honeywell.setVisibility(View.GONE);
                txt_title_device.setVisibility(View.GONE);
                rl_start_up_fw_ver.setVisibility(View.VISIBLE);
            }
        }, 4000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_start_up_fw_ver.setVisibility(View.GONE);

                // Screen 9 is the one the long press in onTouch checks for before startUpAutoZero
                // runs.
                mStartUpScreenCount = 9;
                showSensorWarmup();
            }
        }, 7000);
    }

}

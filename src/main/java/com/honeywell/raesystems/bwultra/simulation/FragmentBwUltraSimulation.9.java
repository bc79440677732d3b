package com.honeywell.raesystems.bwultra.simulation;

import android.graphics.Typeface;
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

/**
 * Fragment that plays a scripted BW Ultra walkthrough. Calibration and bump test each advance
 * through numbered screens held in mCalibrationScreenCount and mBumpTestScreen, stepped by delayed
 * Runnables.
 */
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {
    RelativeLayout rl_main_simulation_view, rl_startup_screen;
    RelativeLayout rl_top_icon_row, rl_cal_view_row_first, rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four, rl_cal_view_row_five;
    RelativeLayout rl_hold_to_accept, rl_next_calibration_view;
    LinearLayout ll_simulation_row_first, ll_simulation_row_second, ll_simulation_row_third, ll_simulation_row_four, ll_simulation_row_five,ll_main_simulation_screen, ll_main_simulation_row_view;
    LinearLayout span_gas_linear_layout,bump_test_linear_layout;
    LinearLayout ll_simulation_menu_list;
    LinearLayout ll_check_image_row_one, ll_check_image_row_second, ll_check_image_row_third, ll_check_image_row_four, ll_check_image_row_five;
    LinearLayout ll_sensor_view_with_check_mark;
    ImageView ic_hand_image, ic_check_row_four, ic_check_row_five, ic_simulation_bottom_view_hand, ic_hold_img;
    ImageView ic_apply_gas_help_screen;
    TextView txt_bottom_text_center, txt_bottom_text_right, txt_bottom_up;
    TextView txt_cal_o2_reading, txt_cal_lel_reading, txt_cal_co_reading, txt_cal_co2_reading, txt_cal_h2s_reading,txt_span_gas_values;
    TextView txt_sensor_warm_up_timer, txt_sensor_warning_up;
    TextView txt_menu_list_title;
    TextViewDrawableSize txt_row_see_info, txt_row_bump_test, txt_row_zero_sensor, txt_row_calibration, txt_row_exit;
    Handler mHandler, mBottomHandler,mBumpTestHandler;
    int mBottomCount = 0, mBumpTestScreen=0, mCalibrationScreenCount = 0;
    Animation mBlinkAnimation;
    private Animation mZoomInAnimation, mZoomOutAnimation;
    String mHelpScreenTag = "";

    boolean IS_CAL_SENSOR_PASSED, IS_HANDLER_REMOVE, IS_Bump_Test_Menu_Display, IS_DEVICE_MENU_DISPLAY;

    /**
     * CALIBRATION SCREEN
     */
    public void showCalibrationScreen() {

        // Both flags are reset on every call, including the timed re-entries. IS_CAL_SENSOR_PASSED
        // is therefore true only while the counter sits at 1.
        IS_HANDLER_REMOVE = false;
        IS_CAL_SENSOR_PASSED = false;


        showSimulationBottomView();
        ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
        txt_bottom_up.setVisibility(View.INVISIBLE);
        /**
         * Step 0: zeroing on the simulation reading screen
         * Sensor view - O2, LEL, CO, CO2, H2S
         */
        if (mCalibrationScreenCount == 0) {
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);
            rl_top_icon_row.setVisibility(View.INVISIBLE);
            /**
             * all sensor rows visible,
             * center text blinking
             */

            ll_simulation_row_four.setVisibility(View.VISIBLE);
            ll_simulation_row_first.setVisibility(View.VISIBLE);
            ll_simulation_row_second.setVisibility(View.VISIBLE);
            ll_simulation_row_third.setVisibility(View.VISIBLE);
            ll_simulation_row_five.setVisibility(View.VISIBLE);

            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("zeroing...");
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            // Each timed step bumps the counter and calls showCalibrationScreen again. That
            // re-entry reruns the shared setup at the top, so every step starts with the bottom
            // hand and up text hidden and both flags cleared.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Stop the zeroing blink before re-entering, since the next screen reuses
                    // txt_bottom_text_center.
                    txt_bottom_text_center.clearAnimation();
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 5000);
        }


        /**
         * Step 1: zeroing passed
         * Check image rows visible, waiting for acknowledgement
         */

        else if (mCalibrationScreenCount == 1) {
            // This step posts no callback, so the sequence stays on screen 1 until some other code
            // increments mCalibrationScreenCount and calls showCalibrationScreen.
            IS_CAL_SENSOR_PASSED = true;

            ll_main_simulation_screen.setVisibility(View.INVISIBLE);
            rl_startup_screen.setVisibility(View.VISIBLE);

            ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
            txt_sensor_warm_up_timer.setVisibility(View.VISIBLE);
            txt_sensor_warning_up.setVisibility(View.VISIBLE);

            txt_sensor_warning_up.setText("Zeroing");
            txt_sensor_warm_up_timer.setTypeface(null, Typeface.NORMAL);
            txt_sensor_warm_up_timer.setText("Passed");

            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);

            // Row four is marked checked here and again in step 6.
            ic_check_row_four.setBackgroundResource(R.drawable.ic_check);
            txt_bottom_text_center.setVisibility(View.VISIBLE);

            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
            txt_bottom_text_center.setText("to acknowledge");

        }

        /**
         * Step 2: apply gas prompt on row five,
         * back side flip animation and apply gas help image
         */

        else if (mCalibrationScreenCount == 2) {

            txt_sensor_warm_up_timer.setVisibility(View.GONE);
            txt_sensor_warning_up.setText("Apply Gas");

            ll_check_image_row_one.setVisibility(View.INVISIBLE);
            ll_check_image_row_second.setVisibility(View.INVISIBLE);
            ll_check_image_row_third.setVisibility(View.INVISIBLE);
            ll_check_image_row_four.setVisibility(View.INVISIBLE);


            ll_check_image_row_five.setVisibility(View.VISIBLE);
            // Row five shows the error square until step 9 replaces it with a check.
            ic_check_row_five.setBackgroundResource(R.drawable.ic_squre_image_error);

            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);

            txt_bottom_text_center.setText("to skip");

            /**
             * Help screen image and back sensor view flip
             */

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    mBWUltraFlip(true, true, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 2000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBWUltraFlip(false, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 7000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.setImageResource(R.drawable.bw_applygas);
                    ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
                }
            }, 10000);

            // The advance at 15 s must stay the largest delay. Otherwise step 3 starts while this
            // step's flips or help image are still pending.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 15000);

        }

        /**
         * Step 3: check image rows one to four visible,
         * row five hidden
         */

        else if (mCalibrationScreenCount == 3) {
            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);

            ll_check_image_row_one.setVisibility(View.VISIBLE);
            ll_check_image_row_second.setVisibility(View.VISIBLE);
            ll_check_image_row_third.setVisibility(View.VISIBLE);
            ll_check_image_row_four.setVisibility(View.VISIBLE);
            ll_check_image_row_five.setVisibility(View.INVISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 5000);

        }

        /**
         * Step 4: calibrating rows one to four,
         * setting static calibration values
         */
        else if (mCalibrationScreenCount == 4) {

            txt_span_gas_values.setText("");
            span_gas_linear_layout.setVisibility(View.VISIBLE);
            rl_cal_view_row_five.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setText("calibrating...");
            // The blink started here is not cleared by steps 5 or 6 until the explicit
            // clearAnimation in step 6.
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            rl_cal_view_row_first.setVisibility(View.VISIBLE);
            rl_cal_view_row_second.setVisibility(View.VISIBLE);
            rl_cal_view_row_third.setVisibility(View.VISIBLE);
            rl_cal_view_row_four.setVisibility(View.VISIBLE);

            //o2, lel, co, co2, h2s
            setCalibSensorReading("19.2", "41", "62", "69", "");

            // These delays are also measured from step entry. The advance at 6 s must come after
            // the last reading at 5 s, or the final values land on the next screen.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("19.0", "43", "67", "69", "");
                }
            }, 1000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("18.8", "45", "72", "69", "");
                }
            }, 2000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("18.6", "46", "77", "69", "");
                }
            }, 3000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("18.4", "47", "80", "69", "");
                }
            }, 4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("17.8", "52", "104", "69", "");
                }
            }, 5000);


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 6000);

        }


        /**
         * Step 5: turn off gas, bottom counter,
         * remove gas help image and flip animation
         */

        else if (mCalibrationScreenCount == 5) {
            rl_cal_view_row_first.setVisibility(View.INVISIBLE);
            rl_cal_view_row_second.setVisibility(View.INVISIBLE);
            rl_cal_view_row_third.setVisibility(View.INVISIBLE);
            rl_cal_view_row_four.setVisibility(View.INVISIBLE);

            txt_span_gas_values.setVisibility(View.VISIBLE);
            txt_span_gas_values.setText("turn off gas...");

            txt_bottom_text_right.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("waiting...");
            // time should be set for waiting
            mBottomCount = 300;
            showBottomViewCounter();

            // The remove-gas image appears at 2 s. The flip runs at 7 s and flips back at 10 s,
            // all measured from step entry.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.setImageResource(R.drawable.bw_remove_gas);
                    ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
                }
            }, 2000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    mBWUltraFlip(true, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 7000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBWUltraFlip(false, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 10000);


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This removes everything queued on mBottomHandler, not only the counter, so
                    // nothing else may rely on that handler during this step.
                    mBottomHandler.removeCallbacksAndMessages(null);
                    txt_bottom_text_right.setVisibility(View.INVISIBLE);
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 15000);

        }


        /**
         * Step 6: row four checked,
         * apply gas prompt for row five
         */
        else if (mCalibrationScreenCount == 6) {
            span_gas_linear_layout.setVisibility(View.INVISIBLE);

            ll_check_image_row_one.setVisibility(View.INVISIBLE);
            ll_check_image_row_second.setVisibility(View.INVISIBLE);
            ll_check_image_row_third.setVisibility(View.INVISIBLE);
            ll_check_image_row_four.setVisibility(View.INVISIBLE);

            ll_check_image_row_five.setVisibility(View.VISIBLE);
            txt_sensor_warning_up.setText("Apply Gas");
            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
            ic_check_row_four.setBackgroundResource(R.drawable.ic_check);
            txt_bottom_text_center.setVisibility(View.VISIBLE);

            ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);

            // Set static hand and skip text
            txt_bottom_text_center.clearAnimation();
            txt_bottom_text_center.setText("to skip");

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 3000);
        }

        /**
         * Step 7: calibrating row five
         */

        else if (mCalibrationScreenCount == 7) {
            span_gas_linear_layout.setVisibility(View.VISIBLE);
            txt_span_gas_values.setText("");
            rl_cal_view_row_five.setVisibility(View.VISIBLE);

            rl_cal_view_row_first.setVisibility(View.INVISIBLE);
            rl_cal_view_row_second.setVisibility(View.INVISIBLE);
            rl_cal_view_row_third.setVisibility(View.INVISIBLE);
            rl_cal_view_row_four.setVisibility(View.INVISIBLE);

            txt_bottom_text_center.setText("calibrating...");
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            // Only the fifth field changes at first. At 4 s and 5 s the other four fields are
            // filled with the final values from step 4.
            setCalibSensorReading("", "", "", "", "16.9");

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("", "", "", "", "18.4");
                }
            }, 1000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("", "", "", "", "19.8");
                }
            }, 2000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("", "", "", "", "20.9");
                }
            }, 3000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("18.4", "47", "80", "69", "21.9");
                }
            }, 4000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCalibSensorReading("17.8", "52", "104", "69", "22.8");
                }
            }, 5000);


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 6000);
        }

        /**
         * Step 8: turn off gas and wait,
         * remove gas help image
         */

        else if (mCalibrationScreenCount == 8) {
            rl_cal_view_row_first.setVisibility(View.INVISIBLE);
            rl_cal_view_row_second.setVisibility(View.INVISIBLE);
            rl_cal_view_row_third.setVisibility(View.INVISIBLE);
            rl_cal_view_row_four.setVisibility(View.INVISIBLE);
            rl_cal_view_row_five.setVisibility(View.INVISIBLE);

            txt_span_gas_values.setVisibility(View.VISIBLE);
            txt_span_gas_values.setText("turn off gas...");

            txt_bottom_text_right.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("waiting...");
            // time should be set for waiting
            mBottomCount = 300;
            showBottomViewCounter();

            // Only the remove-gas image is scheduled here, with no flip, and it appears at 5 s.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.setImageResource(R.drawable.bw_remove_gas);
                    ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
                }
            }, 5000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottomHandler.removeCallbacksAndMessages(null);
                    txt_bottom_text_right.setVisibility(View.INVISIBLE);
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 10000);
        }

        /**
         * Step 9: all rows checked, calibration passed
         *
         */
        else if (mCalibrationScreenCount == 9) {
            span_gas_linear_layout.setVisibility(View.INVISIBLE);
            ll_check_image_row_one.setVisibility(View.VISIBLE);
            txt_sensor_warning_up.setText("Calibration\nPassed");
            ll_check_image_row_second.setVisibility(View.VISIBLE);
            ll_check_image_row_third.setVisibility(View.VISIBLE);
            ll_check_image_row_four.setVisibility(View.VISIBLE);
            ll_check_image_row_five.setVisibility(View.VISIBLE);
            ic_check_row_five.setBackgroundResource(R.drawable.ic_check);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalibrationScreenCount++;
                    showCalibrationScreen();
                }
            }, 3000);

        } else if (mCalibrationScreenCount == 10) {

            // Step 10: next calibration view, then back to the main display
            ll_sensor_view_with_check_mark.setVisibility(View.INVISIBLE);
            rl_next_calibration_view.setVisibility(View.VISIBLE);
            // Hiding and then showing the bottom view resets it before the next calibration view.
            hideSimulationBottomView();
            showSimulationBottomView();

            // The sequence ends here. The counter is not reset, so another call stays on step 10.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    rl_next_calibration_view.setVisibility(View.INVISIBLE);
                    showMainDisplay();
                }
            }, 5000);
        }

    }


    /**
     * Arguments are in display order: O2, LEL, CO, CO2, H2S. Pass "" to blank a field.
     */
    public void setCalibSensorReading(String o2, String lel, String co, String co2, String h2s) {
        txt_cal_o2_reading.setText(o2);
        txt_cal_lel_reading.setText(lel);
        txt_cal_co_reading.setText(co);
        txt_cal_co2_reading.setText(co2);
        txt_cal_h2s_reading.setText(h2s);
    }
    @Override
    public void onAnimationStart(Animation animation) {
        ic_apply_gas_help_screen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The help image is shown on any animation start and hidden only when the zoom out ends.
        // Zoom in therefore chains to zoom out after a 2 s hold, and the image disappears on its
        // own.
        if (animation == mZoomOutAnimation) {
            ic_apply_gas_help_screen.setVisibility(View.GONE);
         } else if (animation == mZoomInAnimation) {

            // This is posted on mHandler, so clearing mHandler's callbacks mid-animation leaves
            // the image on screen with no zoom out.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.startAnimation(mZoomOutAnimation);
                }
            }, 2000);
        }
    }




    /**
     * mBumpTestScreen selects the screen. Screen 0 advances itself after 4 s, and screen 1 posts
     * nothing. Any value above 1 only runs showAutoHelpScreen.
     */
    public void showBumpTest(){

                        /*
                            Bump Test Start
                         */
        IS_DEVICE_MENU_DISPLAY = false;
        // The tag is cleared on every call and set only on screen 0. showAutoHelpScreen therefore
        // sees "Bump_test_started" only during screen 0.
        mHelpScreenTag="";
        if (mBumpTestScreen == 0) {

            mHelpScreenTag="Bump_test_started";
            bump_test_linear_layout.setVisibility(View.VISIBLE);
            // This uses mBumpTestHandler, so clearing mHandler does not stop the bump test.
            mBumpTestHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mBumpTestScreen++;
                    showBumpTest();
                }
            }, 4000);
        } else if (mBumpTestScreen == 1) {
            rl_hold_to_accept.setVisibility(View.VISIBLE);
            IS_Bump_Test_Menu_Display = true;

            bump_test_linear_layout.setVisibility(View.INVISIBLE);
            ll_simulation_menu_list.setVisibility(View.VISIBLE);

            txt_menu_list_title.setText("Did you see and hear\nthe alarms?");
            txt_row_see_info.setVisibility(View.INVISIBLE);
            txt_row_bump_test.setText("Pass");
            txt_row_zero_sensor.setText("Fail");
            // Calibration and exit rows are GONE, not INVISIBLE, so the remaining Pass and Fail
            // rows take up the freed space.
            txt_row_calibration.setVisibility(View.GONE);
            txt_row_exit.setVisibility(View.GONE);
            ic_hold_img.setVisibility(View.VISIBLE);
            // As in step 10, hide then show resets the bottom view before the waiting text is set.
            hideSimulationBottomView();
            showSimulationBottomView();
            txt_bottom_text_right.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("waiting..");
            showBumpTestRow();
            showBumpTestSoundAndLED();
        }
        // This runs after either branch, so each screen entry triggers the help screen check.
        showAutoHelpScreen();
    }


}

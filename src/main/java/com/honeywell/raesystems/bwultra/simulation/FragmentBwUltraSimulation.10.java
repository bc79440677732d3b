package com.honeywell.raesystems.bwultra.simulation;

import android.graphics.Color;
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
 * Drives the bump-test part of the device simulation as a chain of delayed steps on shared
 * Handlers; cancelling callbacks on a Handler stops every later step queued on it.
 */
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    RelativeLayout rl_main_simulation_view, rl_simulation_bottom_view, rl_startup_screen,
            rl_complete_start_up, rl_auto_zero_view, rl_start_up_pump_view, rl_next_calibration_view,
            rl_cal_view_row_first, rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four,
            rl_cal_view_row_five;

    LinearLayout ll_simulation_menu_list, ll_main_simulation_screen, ll_shut_down_and_enter_sub_menu_view,
            bump_test_linear_layout, span_gas_linear_layout;

    TextViewDrawableSize txt_row_bump_test;

    TextViewDrawableSize txt_row_zero_sensor;

    TextView txt_sensor_warning_up, txt_bottom_text_right, txt_auto_zero_right,
            txt_auto_zero_text_right_top, txt_bottom_text_bottom, txt_start_up_pump,
            txt_span_gas_values, txt_bottom_text_center, txt_auto_zero, txt_auto_zero_text_center,
            txt_cal_o2_reading, txt_cal_lel_reading, txt_cal_co2_reading, txt_cal_co_reading,
            txt_cal_h2s_reading,txt_100_0, txt2_100_0, txt_1_8_0, txt_50_0, txt_25_0;

    ImageView ic_start_up_pump, ic_simulation_bottom_view_hand, ic_hand_image,
            ic_apply_gas_help_screen;

    ImageView img1_span_gas_volume, img2_span_gas_volume, img3_span_gas_volume,
            img4_span_gas_volume, img5_span_gas_volume;

    Handler mLEDHandler, mHandler,mBottomHandler,mBumpSoundHandler;
    boolean IS_DEVICE_START_UP_SENSOR_STABLE,
            IS_HANDLER_REMOVE, IS_SHOW_BUMP_TEST_COUNTER,IS_APPLY_GAS, IS_Bump_Test_Menu_Display;


    int mBumpTestRowCount;

    private Animation mZoomInAnimation;
    int mDeviceCountDown = 3;
    int mBottomCount = 0;
    String mHelpScreenTag = "";


    /**
     * Use this method for focus the row like simulation while click the on row.
     */
    public void showBumpTestRow() {

        // Stops the pending bottom-view updates before showBottomViewCounter restarts them, so two
        // counters never run at once.
        mBottomHandler.removeCallbacksAndMessages(null);
        // Sets the bottom counter to 119 before the bottom view restarts.
        mBottomCount = 119;
        rl_auto_zero_view.setVisibility(View.INVISIBLE);
        mDeviceCountDown = 3;

        txt_row_bump_test.setBackgroundColor(Color.TRANSPARENT);
        txt_row_bump_test.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_zero_sensor.setBackgroundColor(Color.TRANSPARENT);
        txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.simulation_text_color));

        // Wraps the selection so repeated taps alternate between the two rows: 0, 1, 0, 1, ...
        if (mBumpTestRowCount == 2) {
            mBumpTestRowCount = 0;
        }

        // Both rows are reset to the plain style above, so exactly one row is highlighted after
        // this block.
        if (mBumpTestRowCount == 0) {
            mHelpScreenTag = "Pass_&_fail_ alarm_menu";
            txt_row_bump_test.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_bump_test.setTextColor(getResources().getColor(R.color.black));
            displayIcon(txt_row_bump_test);
        } else if (mBumpTestRowCount == 1) {
            mHelpScreenTag = "Pass_&_fail_ alarm_menu";
            txt_row_zero_sensor.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.black));
            displayIcon(txt_row_zero_sensor);
        }
        showBottomViewCounter();
        // Incremented after highlighting, so the value now points at the next row to select;
        // bumpTestCounter relies on this offset.
        mBumpTestRowCount++;
        showAutoHelpScreen();
    }


    /**
     * Counts down once per second, then shows the passed or failed audio-visual test.
     */
    public void bumpTestCounter() {
        // Drops any pending bottom-view tick so it cannot redraw over the countdown; this method
        // re-enters itself each second, so the cancel repeats on every tick.
        mBottomHandler.removeCallbacksAndMessages(null);
        IS_SHOW_BUMP_TEST_COUNTER = true;
        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
        // Clearing mHandler here also cancels the previous tick's runnable, so only one countdown
        // chain is ever pending.
        mHandler.removeCallbacksAndMessages(null);
        ll_simulation_menu_list.setVisibility(View.GONE);
        ll_main_simulation_screen.setVisibility(View.GONE);
        rl_complete_start_up.setVisibility(View.GONE);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
        bump_test_linear_layout.setVisibility(View.GONE);
        rl_next_calibration_view.setVisibility(View.GONE);

        rl_startup_screen.setVisibility(View.VISIBLE);

        txt_auto_zero_right.setText("Keep holding");

        // showBumpTestRow has already incremented mBumpTestRowCount, so 1 means the first row was
        // chosen last (Pass) and any other value, normally 2, means the second row (Fail).
        if (mBumpTestRowCount == 1)
            txt_auto_zero.setText("Pass");
        else
            txt_auto_zero.setText("Fail");

        txt_auto_zero_text_right_top.setVisibility(View.INVISIBLE);
        IS_DEVICE_START_UP_SENSOR_STABLE = false;
        rl_auto_zero_view.setVisibility(View.VISIBLE);
        txt_auto_zero_text_center.setVisibility(View.VISIBLE);
        // Starts at 3 and is shown before the delay, so the screen reads 3, 2, 1 over about three
        // seconds before the result.
        txt_auto_zero_text_center.setText(String.valueOf(mDeviceCountDown));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 1 the countdown ends instead of showing 0; the counter is reset to 3 so the
                // next bump test starts from the same value.
                if (mDeviceCountDown == 1) {
                    IS_HANDLER_REMOVE = false;
                    IS_SHOW_BUMP_TEST_COUNTER = false;
                    rl_auto_zero_view.setVisibility(View.INVISIBLE);
                    mDeviceCountDown = 3;
                    IS_Bump_Test_Menu_Display = false;
                    hideAllLED();
                    mHelpScreenTag = "";
                    mLEDHandler.removeCallbacksAndMessages(null);
                    mBumpSoundHandler.removeCallbacksAndMessages(null);

                    // Same row check as above: the outcome screen matches the Pass or Fail label
                    // shown during the countdown.
                    if (mBumpTestRowCount == 1)
                        audioVisualTest();
                    else
                        audioVisualTestFailed();
                } else {
                    // Decrement before recursing so the next call displays the new value and
                    // schedules the next one-second tick.
                    mDeviceCountDown = mDeviceCountDown - 1;
                    bumpTestCounter();
                }
            }
        }, 1000);
    }

    /**
     * Shows the failed result for one second, then moves on to the next bump test.
     */
    public void audioVisualTestFailed() {
        ll_main_simulation_screen.setVisibility(View.GONE);
        rl_startup_screen.setVisibility(View.VISIBLE);
        rl_start_up_pump_view.setVisibility(View.VISIBLE);
        txt_start_up_pump.setVisibility(View.VISIBLE);
        ic_start_up_pump.setVisibility(View.VISIBLE);
        txt_start_up_pump.setText("Audio-Visual Test\nFailed");
        ic_start_up_pump.setImageResource(R.drawable.cross_single);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNextBumpTest();
            }
        }, 1000);
    }


    /**
     * Shows the passed result for one second, then moves to the span gas values screen.
     */
    public void audioVisualTest() {

        mHelpScreenTag = "Audio_visual";
        ll_main_simulation_screen.setVisibility(View.GONE);

        rl_startup_screen.setVisibility(View.VISIBLE);

        rl_start_up_pump_view.setVisibility(View.VISIBLE);
        txt_start_up_pump.setVisibility(View.VISIBLE);
        ic_start_up_pump.setVisibility(View.VISIBLE);
        txt_start_up_pump.setText("Audio-Visual Test\nPassed");
        ic_start_up_pump.setImageResource(R.drawable.ic_tick_img);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spanGasVolume();
            }
        }, 1000);

        showAutoHelpScreen();
    }

    /**
     * Lists the span gas values for every sensor row and, after five seconds, moves on to applying
     * gas unless the chain is cancelled first.
     */
    public void spanGasVolume() {
        mHelpScreenTag = "Span_gas_values";
        txt_span_gas_values.setText("Span Gas Values");
        span_gas_linear_layout.setVisibility(View.VISIBLE);

        rl_cal_view_row_first.setVisibility(View.VISIBLE);
        rl_cal_view_row_second.setVisibility(View.VISIBLE);
        rl_cal_view_row_third.setVisibility(View.VISIBLE);
        rl_cal_view_row_four.setVisibility(View.VISIBLE);
        rl_cal_view_row_five.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setVisibility(View.VISIBLE);

        img1_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.span));
        txt_1_8_0.setVisibility(View.VISIBLE);

        img2_span_gas_volume.setVisibility(View.VISIBLE);
        img2_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.span));
        txt_50_0.setVisibility(View.VISIBLE);

        img3_span_gas_volume.setVisibility(View.VISIBLE);
        img3_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.span));
        txt_100_0.setVisibility(View.VISIBLE);

        img4_span_gas_volume.setVisibility(View.VISIBLE);
        img4_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.span));
        txt_25_0.setVisibility(View.VISIBLE);

        img5_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.span));
        txt2_100_0.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
        txt_bottom_text_bottom.setText("to acknowledge");
        txt_cal_o2_reading.setVisibility(View.INVISIBLE);
        txt_cal_lel_reading.setVisibility(View.INVISIBLE);
        txt_cal_co2_reading.setVisibility(View.INVISIBLE);
        txt_cal_co_reading.setVisibility(View.INVISIBLE);
        txt_cal_h2s_reading.setVisibility(View.INVISIBLE);
        txt_bottom_text_center.setVisibility(View.GONE);
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        txt_sensor_warning_up.setVisibility(View.GONE);
        txt_bottom_text_right.setVisibility(View.GONE);

        showSimulationBottomView();
        // Set just before the five-second wait and cleared when applyGas runs, so it is true only
        // while the span gas values screen is waiting.
        IS_APPLY_GAS = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyGas();
            }
        }, 5000);
    }

    /**
     * Schedules the apply-gas animation on mHandler: flip to the back at 5 s, flip back and start
     * the zoom help image at 13 s, then readings at 18 s, all measured from this call.
     */
    public void applyGas() {
        // Cancels the pending call from spanGasVolume so applyGas runs only once if it was also
        // triggered by another path.
        mHandler.removeCallbacksAndMessages(null);
        mHelpScreenTag = "Apply_Gas";
        IS_APPLY_GAS = false;
        txt_span_gas_values.setText("Apply Gas");
        rl_cal_view_row_first.setVisibility(View.INVISIBLE);
        rl_cal_view_row_second.setVisibility(View.INVISIBLE);
        rl_cal_view_row_third.setVisibility(View.INVISIBLE);
        // Only the fourth row stays visible, since it is the one showing a live reading while gas
        // is applied.
        rl_cal_view_row_four.setVisibility(View.VISIBLE);
        rl_cal_view_row_five.setVisibility(View.INVISIBLE);

        img4_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt_cal_co2_reading.setVisibility(View.VISIBLE);
        txt_cal_co2_reading.setText("16.9");
        txt_25_0.setVisibility(View.GONE);
        // Clearing mHandler anywhere before 18 s skips the remaining flips and the readings step.
        txt_bottom_text_bottom.setText("to skip");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHelpScreenTag = "";
                rl_main_simulation_view.setVisibility(View.INVISIBLE);
                mBWUltraFlip(true, true, R.drawable.bwultra_back_without_pipe, true);
            }
        }, 5000);
        // Both 13-second runnables fire in post order on the same looper: the flip back runs
        // first, then the help image animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBWUltraFlip(false, false, R.drawable.bwultra_back_without_pipe, true);
            }
        }, 13000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ic_apply_gas_help_screen.setImageResource(R.drawable.bw_applygas);
                ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
            }
        }, 13000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyGasReading();
            }
        }, 18000);

        showAutoHelpScreen();
    }
}

package com.honeywell.raesystems.bwultra.simulation;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

/**
 * Simulated start-up screen driven by timed steps; mStartUpScreenCount selects the step and each
 * step posts the next one on mHandler.
 */
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    boolean IS_HANDLER_REMOVE;
    boolean IS_START_UP_SKIP_VIEW;
    boolean IS_DEVICE_OFF_ENABLE;
    boolean IS_AUTO_ZERO_ABORT;
    boolean IS_START_AUTO_ZERO_VIEW;
    boolean IS_DEVICE_START_UP_SCREEN;
    boolean IS_DEVICE_START_UP_SENSOR_STABLE;
    boolean IS_DEVICE_MAIN_DISPLAY;
    int mStartUpScreenCount = 0;
    String mHelpScreenTag = "";

    RelativeLayout rl_fragment_multiraesimulation, rl_main_simulation_view, rl_simulation_bottom_view, rl_top_icon_row, rl_complete_start_up,
            rl_start_up_pump_view;
    LinearLayout ll_simulation_row_first, ll_simulation_row_second, ll_simulation_row_third, ll_simulation_row_four, ll_simulation_row_five, ll_shut_down_and_enter_sub_menu_view;
    LinearLayout ll_sensor_view_with_check_mark, ll_pump_block_bw_flip_image,ll_main_simulation_row_view;
    ImageView ic_simulation_bottom_view_heartbeat, ic_simulation_bottom_view_bump_test, ic_simulation_bottom_view_calibration_passed, ic_simulation_bottom_view_hand;
    ImageView ic_start_up_pump, ic_main_bw_image;
    TextView txt_row_four_sensor_reading, txt_row_five_sensor_reading;
    TextView txt_bottom_text_center, txt_bottom_text_right, txt_bottom_text_bottom, txt_sensor_warning_up;
    TextView txt_start_up_pump, txt_bottom_up, txt_bw_ultra;
    View view_start_first, view_start_second;

    RelativeLayout rl_startup_screen, rl_auto_zero_view, rl_next_calibration_view;
    LinearLayout ll_main_simulation_screen;
    ImageView ic_hand_image, ic_check_row_four;
    TextView txt_auto_zero, txt_auto_zero_right, txt_auto_zero_text_right_top, txt_auto_zero_text_center;
    Handler mHandler, mBottomHandler;
    Animation mBlinkAnimation;

    int mBottomCount = 0;
    int tap_count;

    /*
     * Drives the start-up sequence of the simulated BW Ultra screen, stepping through
     * the pump test, sensor self-test, auto-zero and calibration screens by counter.
     */
    public void showStartUpSecond() {
        // Cleared here and set to "Main_display" only in the last step, so for the whole sequence
        // no help screen tag is set.
        mHelpScreenTag = "";
        // Every step re-enters with these flags set; the last step (count 13) is the only one that
        // clears IS_START_UP_SKIP_VIEW and sets IS_DEVICE_OFF_ENABLE back to true.
        IS_START_UP_SKIP_VIEW = true;
        IS_DEVICE_START_UP_SENSOR_STABLE = true;
        // Turning off is disabled for the whole start-up; only step 13 enables it again.
        IS_DEVICE_OFF_ENABLE = false;

        // Step 0 schedules three callbacks at 5 s, 10 s and 12 s from now; the one at 12 s
        // advances to step 1, so this screen stays up for 12 s.
        if (mStartUpScreenCount == 0) {
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
            // Hide then show resets the bottom bar before this step sets its own children; the
            // same pair opens most later steps.
            hideSimulationBottomView();
            showSimulationBottomView();
            //show pump test screen
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_right.setVisibility(View.VISIBLE);

            txt_start_up_pump.setText("Pump test\nBlock inlet");
            ic_start_up_pump.setImageResource(R.drawable.ic_pump_blue);
            txt_bottom_text_center.setText("Waiting...");
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            // Counter start value handed to showBottomViewCounter; steps 1 and 10 cancel
            // mBottomHandler, which stops a running count before the screen changes.
            mBottomCount = 120;
            showBottomViewCounter();
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            // At 5 s the device image is flipped to its back with the inlet shown blocked; at 10 s
            // it is flipped back.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                    mBWUltraFlip(true, true, R.drawable.bwultra_back_without_pipe, false);
                }
            }, 1000 * 5);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    ic_hand_image.setVisibility(View.INVISIBLE);
                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                    mBWUltraFlip(false, false, 0, false);
                }
            }, 1000 * 10);

            // Advance by incrementing then re-entering; removing mHandler callbacks at any point
            // stops the chain, because nothing else moves it forward.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 12);
        }

        else if (mStartUpScreenCount == 1) {
            // Drops the bottom counter still running from step 0 before it is restarted at 120
            // below.
            mBottomHandler.removeCallbacksAndMessages(null);
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            // The flip image shown in step 0 is hidden here and in every later step, because the
            // screens share one layout.
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_main_bw_image.setVisibility(View.VISIBLE);
            // Makes the whole fragment view visible again after step 0 hid rl_main_simulation_view
            // during the flip.
            rl_fragment_multiraesimulation.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_right.setVisibility(View.VISIBLE);
            txt_start_up_pump.setText("Pump test\nUnblock inlet");
            txt_bottom_text_center.setText("Waiting...");
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            mBottomCount = 120;
            showBottomViewCounter();
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        //second pump test pass
        else if (mStartUpScreenCount == 2) {
            // Stops the counter from step 1; this step does not call showSimulationBottomView, so
            // the bottom bar stays hidden.
            mBottomHandler.removeCallbacksAndMessages(null);
            hideSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            ic_start_up_pump.setImageResource(R.drawable.ic_pump_pass_blue);
            txt_start_up_pump.setText("Pump test\nPassed");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }
        else if (mStartUpScreenCount == 3) {
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            // The pump icon is hidden here and only shown again in step 10, which also changes its
            // image and size.
            ic_start_up_pump.setVisibility(View.INVISIBLE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            txt_start_up_pump.setText("LEL sensor\nCorrection Factor\n1.0");
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("powering on...");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 4) {
            // Steps 4 to 7 switch from the start-up layout to the main rows and show sample
            // readings with an alarm icon each: TWA, STEL, low, high.
            txt_start_up_pump.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);

            hideSimulationBottomView();
            showSimulationBottomView();
            // Top icons stay hidden until step 13 shows them.
            rl_top_icon_row.setVisibility(View.INVISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ll_simulation_row_first.setVisibility(View.INVISIBLE);
            ll_simulation_row_second.setVisibility(View.INVISIBLE);
            // Written as two joined literals; the displayed text is "10.0".
            txt_row_four_sensor_reading.setText("10" + ".0");
            txt_row_five_sensor_reading.setText("0" + ".5");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            // Sizes come from dp values in integer resources, converted to pixels for this device
            // density.
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_stel_twa_height));
            ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_stel_twa_width));
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_twa_alarm_blue);
            rl_simulation_bottom_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.simulation_background));
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_up.setVisibility(View.INVISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }


        else if (mStartUpScreenCount == 5) {
            txt_start_up_pump.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);

            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            hideSimulationBottomView();
            showSimulationBottomView();
            // Steps 4 and 5 hide the first two rows; steps 6 and 7 show them.
            ll_simulation_row_first.setVisibility(View.INVISIBLE);
            ll_simulation_row_second.setVisibility(View.INVISIBLE);
            txt_row_four_sensor_reading.setText("15" + ".0");
            txt_row_five_sensor_reading.setText("1" + ".0");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_stel_twa_height));
            ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_stel_twa_width));
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_stel_alarm_blue);
            rl_simulation_bottom_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.simulation_background));
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_up.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 6) {
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);

            hideSimulationBottomView();
            showSimulationBottomView();
            ll_simulation_row_first.setVisibility(View.VISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ll_simulation_row_second.setVisibility(View.VISIBLE);
            txt_row_four_sensor_reading.setText("10" + ".0");
            txt_row_five_sensor_reading.setText("2" + ".0");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_high_alarm_height));
            // Width also uses the high-alarm height resource, so the icon is square at that size.
            ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_high_alarm_height));
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.low_alarm_blue);
            rl_simulation_bottom_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.simulation_background));
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_up.setVisibility(View.INVISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 7) {
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);

            hideSimulationBottomView();
            showSimulationBottomView();
            ll_simulation_row_first.setVisibility(View.VISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ll_simulation_row_second.setVisibility(View.VISIBLE);
            txt_row_four_sensor_reading.setText("15" + ".0");
            txt_row_five_sensor_reading.setText("5" + ".0");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_high_alarm_height));
            ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_high_alarm_height));
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_high_alarm_blue);
            rl_simulation_bottom_view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.simulation_background));
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_up.setVisibility(View.INVISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        } else if (mStartUpScreenCount == 8) {
            // Back to the start-up layout: the colour change made by setRowTextColorBlack in steps
            // 4 to 7 is undone first.
            setRowTextColorNormal();
            rl_startup_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            ll_main_simulation_row_view.setVisibility(View.GONE);

            hideSimulationBottomView();
            showSimulationBottomView();

            ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
            txt_sensor_warning_up.setVisibility(View.INVISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_check_row_four.setBackgroundResource(R.drawable.ic_check);
            txt_start_up_pump.setVisibility(View.VISIBLE);
            txt_start_up_pump.setText("Sensor self-test\nPassed");
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("powering on...");
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.INVISIBLE);
            // Steps 4 to 7 gave the bar a plain background colour; this puts the top border
            // background back.
            rl_simulation_bottom_view.setBackgroundResource(R.drawable.layout_border_top);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 9) {
            hideSimulationBottomView();
            showSimulationBottomView();
            txt_start_up_pump.setVisibility(View.INVISIBLE);
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_auto_zero_view.setVisibility(View.VISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            txt_auto_zero_text_center.setVisibility(View.INVISIBLE);
            txt_auto_zero_text_right_top.setVisibility(View.VISIBLE);
            txt_auto_zero.setText("To start auto-zero\nfresh air environment\nrequired");
            txt_auto_zero_right.setText("to Zero sensor");
            txt_auto_zero_text_right_top.setText("HOLD");
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("waiting...");
            // Counts from 29 while this step waits 30 s before moving on, so the next step starts
            // about when the count ends.
            mBottomCount = 29;
            showBottomViewCounter();

            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_text_right.setVisibility(View.VISIBLE);

            // The longest wait in the sequence; the auto-zero prompt is not answered, so the next
            // step shows zeroing as skipped.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 30);
        }
        else if (mStartUpScreenCount == 10) {
            // Clears the auto-zero flags and views so the skip result is shown whether or not
            // auto-zero was begun.
            ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            IS_AUTO_ZERO_ABORT = false;
            IS_START_AUTO_ZERO_VIEW = false;
            // Stops the 29 s counter from step 9 in case this step runs before it ends.
            mBottomHandler.removeCallbacksAndMessages(null);
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_auto_zero_view.setVisibility(View.GONE);
            // Same call as two lines up; the second call has no further effect.
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            ic_start_up_pump.setVisibility(View.VISIBLE);
            txt_start_up_pump.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            // Resized for the wide warning image; the new size stays on this view for later runs
            // of the sequence.
            ic_start_up_pump.getLayoutParams().height = pxFromDp(getContext(), 40);
            ic_start_up_pump.getLayoutParams().width = pxFromDp(getContext(), 80);
            ic_start_up_pump.setImageResource(R.drawable.ic_warning_img);
            txt_start_up_pump.setText("Zeroing\nSkipped");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }
        else if (mStartUpScreenCount == 11) {
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_main_simulation_screen.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.GONE);
            rl_next_calibration_view.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_text_center.setText("powering on...");

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 12) {
            // Bottom bar stays hidden while the completion screen shows.
            hideSimulationBottomView();
            rl_next_calibration_view.setVisibility(View.GONE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            rl_complete_start_up.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 4);
        }

        else if (mStartUpScreenCount == 13) {
            ll_simulation_row_first.setVisibility(View.VISIBLE);
            ll_simulation_row_second.setVisibility(View.VISIBLE);
            ll_simulation_row_four.setVisibility(View.VISIBLE);
            ll_simulation_row_third.setVisibility(View.VISIBLE);
            ll_simulation_row_five.setVisibility(View.VISIBLE);
            txt_row_four_sensor_reading.setText("0");
            txt_row_five_sensor_reading.setText("0.0");
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            rl_top_icon_row.setVisibility(View.VISIBLE);
            // The heartbeat icon blinks from here on; its image and size are set lower down in
            // this step.
            ic_simulation_bottom_view_heartbeat.startAnimation(mBlinkAnimation);
            showTopIconRow(false);
            IS_DEVICE_OFF_ENABLE = true;
            // Tap count is reset so taps made during start-up do not carry into the main display.
            tap_count = 0;
            mStartUpScreenCount = 0;
            IS_START_UP_SKIP_VIEW = false;
            IS_DEVICE_START_UP_SCREEN = false;
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
            IS_DEVICE_MAIN_DISPLAY = true;
            // Set when the sequence ends; read elsewhere.
            IS_HANDLER_REMOVE = true;
            setRowTextColorNormal();
            // Tag for the main display, set before showAutoHelpScreen is called at the end of this
            // step.
            mHelpScreenTag = "Main_display";
            showSimulationBottomView();
            view_start_first.setVisibility(View.GONE);
            view_start_second.setVisibility(View.GONE);
            rl_complete_start_up.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_calibration_passed.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_bump_test.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            // Bottom bar icons change size between screens, so each is given its main-display size
            // here.
            ic_simulation_bottom_view_bump_test.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_bump_test_height));
            ic_simulation_bottom_view_bump_test.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_bump_test_width));
            ic_simulation_bottom_view_calibration_passed.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_cal_pass_height));
            ic_simulation_bottom_view_calibration_passed.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_cal_pass_width));
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_height));
            ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_width));
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.heartbeat_blue);
            showAutoHelpScreen();
        }
    }

}

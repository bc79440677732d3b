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

/**
 * Simulation fragment. Holds the sensor warm-up sequence, which counts the timer down
 * step by step and then switches the screen to the "sensors stable" state.
 */
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    Handler mHandler;
    boolean IS_DEVICE_SENSOR_WARMPUP = false;
    boolean IS_DEVICE_START_UP_SENSOR_STABLE = false;
    boolean IS_DEVICE_OFF_ENABLE = false;
    RelativeLayout rl_start_up_fw_ver;

    // Warm up Screen
    LinearLayout ll_sensor_view_with_check_mark;
    ImageView ic_hold_img, ic_check_row_four;
    TextView txt_sensor_warm_up_timer, txt_sensor_warning_up;
    int mSensorWarmupCount = 0;
    int mStartUpScreenCount = 0;
    String mHelpScreenTag = "";

    // Sensor Bottom View
    TextView txt_bottom_text_bottom, txt_bottom_up;
    ImageView ic_simulation_bottom_view_hand, ic_simulation_bottom_view_calibration_passed, ic_simulation_bottom_view_bump_test, ic_simulation_bottom_view_heartbeat, ic_hand_image;


    /**
     * Each call shows the warm-up screen and advances one step, keyed on mSensorWarmupCount: step
     * 0 shows "00:30:00" at once, steps 1 to 5 each wait 1000 ms and tick one second down,
     * reaching "00:29:55", and step 6 waits 200 ms and switches to "Sensors Stable". About 5.2
     * seconds pass from first call to the stable state.
     */
    public void showSensorWarmup() {
        mHelpScreenTag = "";
        IS_DEVICE_SENSOR_WARMPUP = true;
        hideSimulationBottomView();
        showSimulationBottomView();
        IS_DEVICE_OFF_ENABLE = true;
        ic_simulation_bottom_view_calibration_passed.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_bump_test.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_heartbeat.setVisibility(View.INVISIBLE);
        rl_start_up_fw_ver.setVisibility(View.GONE);
        ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
        txt_bottom_up.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_hold);
        txt_bottom_up.setText("HOLD");
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setText("to power off");
        txt_sensor_warm_up_timer.setTypeface(null, Typeface.BOLD);
        // The counter is never reset here, so a second warm-up run starts where the last one
        // stopped; after step 6 a further call only redraws the screen and schedules nothing.
        if (mSensorWarmupCount == 0) {
            txt_sensor_warm_up_timer.setText("00:30:00");
            mSensorWarmupCount++;
            // Recurses at once rather than posting, so the first second of the countdown starts
            // straight after "00:30:00" is set.
            showSensorWarmup();
        } else if (mSensorWarmupCount == 1) {
            // Each posted Runnable calls back into this method, so every step reapplies the whole
            // screen setup before the next tick; removing that setup would leave earlier views in
            // whatever state the previous step left.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txt_sensor_warm_up_timer.setText("00:29:59");
                    mSensorWarmupCount++;
                    showSensorWarmup();
                }
            }, 1000);
        } else if (mSensorWarmupCount == 2) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txt_sensor_warm_up_timer.setText("00:29:58");
                    mSensorWarmupCount++;
                    showSensorWarmup();
                }
            }, 1000);
        } else if (mSensorWarmupCount == 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txt_sensor_warm_up_timer.setText("00:29:57");
                    mSensorWarmupCount++;
                    showSensorWarmup();
                }
            }, 1000);
        } else if (mSensorWarmupCount == 4) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txt_sensor_warm_up_timer.setText("00:29:56");
                    mSensorWarmupCount++;
                    showSensorWarmup();
                }
            }, 1000);
        } else if (mSensorWarmupCount == 5) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txt_sensor_warm_up_timer.setText("00:29:55");
                    mSensorWarmupCount++;
                    showSensorWarmup();
                }
            }, 1000);
        } else if (mSensorWarmupCount == 6) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Leaving warm-up clears the warm-up and power-off flags and sets the stable
                    // flag together, so no other handler sees both warm-up and stable set at once.
                    mStartUpScreenCount = 0;
                    IS_DEVICE_SENSOR_WARMPUP = false;
                    IS_DEVICE_START_UP_SENSOR_STABLE = true;
                    IS_DEVICE_OFF_ENABLE = false;
                    txt_sensor_warm_up_timer.setText("");
                    // The tag is set before showAutoHelpScreen runs, which may depend on it; every
                    // warm-up step resets it to empty.
                    mHelpScreenTag = "sensor_stable";
                    txt_sensor_warning_up.setText("Sensors Stable");
                    ic_check_row_four.setBackgroundResource(R.drawable.ic_check);
                    ic_hold_img.setVisibility(View.INVISIBLE);
                    ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
                    txt_bottom_text_bottom.setText("to acknowledge");
                    txt_bottom_up.setVisibility(View.INVISIBLE);
                    showAutoHelpScreen();
                }
            }, 200);
        }
    }

}

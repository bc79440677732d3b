package com.honeywell.raesystems.bwultra.simulation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

/**
 * Simulated device screen. Every timed step is posted on one of several Handlers, so clearing a
 * Handler cancels that whole chain of pending steps: mHandler for simulation steps,
 * mShutDownHandler for the power-off countdown, mBottomHandler for the bottom counter and
 * mLEDHandler for the LED blink.
 */
public class FragmentBwUltraSimulation extends Fragment  implements View.OnTouchListener, Animation.AnimationListener {


    RelativeLayout rl_simulation_bottom_view;
    ImageView ic_simulation_bottom_view_hand;
    ImageView ic_simulation_bottom_view_bump_test;
    ImageView ic_simulation_bottom_view_calibration_passed;
    ImageView ic_simulation_bottom_view_heartbeat;
    TextView txt_bottom_text_center;
    TextView txt_bottom_text_right;
    TextView txt_bottom_text_bottom;
    TextView txt_bottom_up;

    LinearLayout ll_shut_down_and_enter_sub_menu_view;
    RelativeLayout rl_top_icon_row;
    TextView txt_top_row_date;
    ImageView ic_top_row_bluetooth_icon;
    ImageView ic_top_row_pump;

    //shut down button view

    TextView txt_shut_down_title;
    TextView txt_shut_text_right;
    TextView txt_shut_down_counter;

    LinearLayout ll_main_simulation_row_view;
    RelativeLayout rl_cal_view_row_first;
    RelativeLayout rl_cal_view_row_second;
    RelativeLayout rl_cal_view_row_third;
    RelativeLayout rl_cal_view_row_four;
    ImageView ic_check_row_four;


    TextView txt_row_five_sensor_reading;
    TextView txt_row_five_sensor_unit;
    TextView txt_row_five_sensor_name;

    RelativeLayout rl_cal_view_row_five;
    TextView txt_row_four_sensor_reading;
    TextView txt_row_four_sensor_unit;
    TextView txt_row_four_sensor_name;

    TextView txt_row_third_sensor_reading;
    TextView txt_row_third_sensor_unit;
    TextView txt_row_third_sensor_name;
    TextView txt_row_second_sensor_reading;
    TextView txt_row_second_sensor_unit;
    TextView txt_row_second_sensor_name;

    TextView txt_row_first_sensor_reading;
    TextView txt_row_first_sensor_unit;
    TextView txt_row_first_sensor_name;
    RelativeLayout rl_startup_screen;
    LinearLayout span_gas_linear_layout;
    RelativeLayout rl_complete_start_up;

    LinearLayout ll_main_simulation_screen;
    LinearLayout ll_simulation_menu_list;
    LinearLayout ll_sensor_view_with_check_mark;
    LinearLayout ll_simulation_row_first;
    LinearLayout ll_simulation_row_second;
    LinearLayout ll_simulation_row_third;
    LinearLayout ll_simulation_row_four;
    LinearLayout ll_simulation_row_five;

    TextView txt_sensor_warm_up_timer;
    TextView txt_sensor_warning_up;


    RelativeLayout rl_start_up_pump_view;
    ImageView ic_start_up_pump;
    ImageView ic_hand_image;
    TextView txt_start_up_pump;

    Handler mShutDownHandler;
    Handler mBottomHandler;
    Handler mHandler;
    int mainViewHeight;
    int mDeviceCountDown = 3;
    int mBottomCount = 0;
    int mStartUpScreenCount = 0;

    boolean IS_DEVICE_OFF_ENABLE;
    boolean IS_HANDLER_REMOVE;
    boolean IS_DEVICE_FROM_SHUTDOWN;
    boolean IS_AUTO_ZERO_ACK;
    boolean IS_AUTO_ZERO_ABORT;
    Handler mLEDHandler;


    ImageView ic_led_img;
    ImageView ic_led_img2;
    ImageView ic_led_img3;
    ImageView ic_led_img4;
    ImageView ic_led_img5;
    ImageView ic_led_img6;
    ImageView ic_shut_view_hand ;
    boolean isRightLedVisible;


    Animation mBlinkAnimation;


    String mHelpScreenTag = "";


    /**
     * Power-off countdown. Each one-second tick calls this method again, which redraws the counter
     * and clears mHandler so no simulation step fires mid-shutdown. With mDeviceCountDown at 3 the
     * counter shows 3, 2, 1, then "Off", and MainActivity starts about 3.1 s after the first call.
     * The count is never reset here, so a later call starts from whatever value is left.
     */
    public void shutDownDevice() {
        // Runs on every tick, not only the first, so any step posted on mHandler in between is
        // also dropped.
        mHandler.removeCallbacksAndMessages(null);
        ic_simulation_bottom_view_heartbeat.clearAnimation();
        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.VISIBLE);
        ll_shut_down_and_enter_sub_menu_view.setBackgroundColor(getResources().getColor(R.color.simulation_background));
        txt_shut_down_counter.setText(String.valueOf(mDeviceCountDown));
        txt_shut_text_right.setText("keep holding");
        txt_shut_down_title.setText("powering off...");
        // Set before the first tick, so it is already true while the countdown is still running.
        IS_DEVICE_FROM_SHUTDOWN = true;
        mShutDownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 1 the method stops re-posting and the recursion ends. The counter is never
                // shown as 0.
                if (mDeviceCountDown == 1) {
                    mHandler.removeCallbacksAndMessages(null);
                    txt_shut_down_counter.setText("Off");
                    IS_DEVICE_OFF_ENABLE = false;
                    // Short delay so "Off" is drawn before the activity switch.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }
                    }, 100);

                } else {
                    mDeviceCountDown--;
                    shutDownDevice();
                }
            }
        }, 1000);
    }


    /**
     * Shows mBottomCount and counts it down once per second until it reaches 0. Starting at 5, it
     * shows 5, 4, 3, 2, 1, 0 over five seconds, and the tick that finds 0 posts nothing more. Only
     * clearing mBottomHandler stops it early.
     */
    public void showBottomViewCounter() {

        txt_bottom_text_right.setText(String.valueOf(mBottomCount));
        mBottomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBottomCount > 0) {
                    mBottomCount--;
                    showBottomViewCounter();
                }
            }
        }, 1000);
    }

    /**
     * The bottom panel takes a third of mainViewHeight, pinned to the bottom: 900 px gives (900 *
     * 2) / 6 = 300 px. Integer division rounds down, and the height is 0 if mainViewHeight has not
     * been set yet.
     */
    public void showSimulationBottomView() {
        rl_simulation_bottom_view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (mainViewHeight * 2) / 6);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_simulation_bottom_view.setLayoutParams(params);
    }

    /**
     * Hides every child of the bottom panel and stops the blinking text. Callers run this before
     * showSimulationBottomView so each new panel starts with no leftover icons or text.
     */
    public void hideSimulationBottomView() {
        rl_simulation_bottom_view.setVisibility(View.GONE);
        ic_simulation_bottom_view_calibration_passed.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_bump_test.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_heartbeat.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
        txt_bottom_up.setVisibility(View.INVISIBLE);
        txt_bottom_text_center.setVisibility(View.INVISIBLE);
        txt_bottom_text_center.clearAnimation();
        txt_bottom_text_right.setVisibility(View.INVISIBLE);
        txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
    }

    /**
     * The first background set on row five is overwritten a few lines later, so all five rows end
     * up with the simulation_text_color background and black text.
     */
    public void setRowTextColorBlack() {
        ll_simulation_row_five.setBackgroundColor(Color.BLACK);
        ll_simulation_row_first.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
        ll_simulation_row_second.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
        ll_simulation_row_third.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
        ll_simulation_row_four.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
        ll_simulation_row_five.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));

        txt_row_first_sensor_reading.setTextColor(getResources().getColor(R.color.black));
        txt_row_first_sensor_unit.setTextColor(getResources().getColor(R.color.black));
        txt_row_first_sensor_name.setTextColor(getResources().getColor(R.color.black));

        txt_row_second_sensor_reading.setTextColor(getResources().getColor(R.color.black));
        txt_row_second_sensor_unit.setTextColor(getResources().getColor(R.color.black));
        txt_row_second_sensor_name.setTextColor(getResources().getColor(R.color.black));

        txt_row_third_sensor_reading.setTextColor(getResources().getColor(R.color.black));
        txt_row_third_sensor_unit.setTextColor(getResources().getColor(R.color.black));
        txt_row_third_sensor_name.setTextColor(getResources().getColor(R.color.black));

        txt_row_four_sensor_reading.setTextColor(getResources().getColor(R.color.black));
        txt_row_four_sensor_unit.setTextColor(getResources().getColor(R.color.black));
        txt_row_four_sensor_name.setTextColor(getResources().getColor(R.color.black));

        txt_row_five_sensor_reading.setTextColor(getResources().getColor(R.color.black));
        txt_row_five_sensor_unit.setTextColor(getResources().getColor(R.color.black));
        txt_row_five_sensor_name.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Reverses setRowTextColorBlack: transparent rows with simulation_text_color text.
     */
    public void setRowTextColorNormal() {
        ll_simulation_row_first.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_second.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_third.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_four.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_five.setBackgroundColor(Color.TRANSPARENT);

        txt_row_first_sensor_reading.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_first_sensor_unit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_first_sensor_name.setTextColor(getResources().getColor(R.color.simulation_text_color));

        txt_row_second_sensor_reading.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_second_sensor_unit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_second_sensor_name.setTextColor(getResources().getColor(R.color.simulation_text_color));

        txt_row_third_sensor_reading.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_third_sensor_unit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_third_sensor_name.setTextColor(getResources().getColor(R.color.simulation_text_color));

        txt_row_four_sensor_reading.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_four_sensor_unit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_four_sensor_name.setTextColor(getResources().getColor(R.color.simulation_text_color));

        txt_row_five_sensor_reading.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_five_sensor_unit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_five_sensor_name.setTextColor(getResources().getColor(R.color.simulation_text_color));
    }



    /**
     * Starts the zeroing sequence. All later steps are posted on mHandler, so abortAutoZero or
     * shutDownDevice can cancel them. Timing from this call: "zeroing..." blinks,
     * showAutoZeroRemoveGas runs at 3 s, "Passed" appears at 5 s and the next screen at 8 s.
     */
    public void showZeroSensorMenu(boolean IsFROMStartUp) {
        IS_HANDLER_REMOVE = false;
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.VISIBLE);
        rl_top_icon_row.setVisibility(View.INVISIBLE);
        rl_top_icon_row.setVisibility(View.INVISIBLE);
        ll_simulation_row_four.setVisibility(View.VISIBLE);
        hideSimulationBottomView();
        showSimulationBottomView();
        txt_bottom_text_center.setVisibility(View.VISIBLE);
        // Zeroed readings for rows four and five.
        txt_row_four_sensor_reading.setText("0.0");
        txt_row_five_sensor_reading.setText("0");

        txt_bottom_text_center.setText("zeroing...");
        txt_bottom_text_center.startAnimation(mBlinkAnimation);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAutoZeroRemoveGas(IsFROMStartUp);
            }
        }, 3000);

    }

    /**
     * Both steps are posted at once. Their delays of 2000 and 5000 ms both count from this call,
     * so the "Passed" screen stays up for 3 s.
     */
    public void showAutoZeroRemoveGas(final boolean IsFROMStartUp) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSimulationBottomView();
                showSimulationBottomView();
                // Marks this step for the help screen.
                mHelpScreenTag = "zero_passed";
                ll_simulation_menu_list.setVisibility(View.GONE);
                ll_main_simulation_row_view.setVisibility(View.GONE);
                rl_cal_view_row_first.setVisibility(View.INVISIBLE);
                rl_cal_view_row_second.setVisibility(View.INVISIBLE);
                rl_cal_view_row_third.setVisibility(View.INVISIBLE);
                rl_cal_view_row_four.setVisibility(View.INVISIBLE);
                rl_cal_view_row_five.setVisibility(View.INVISIBLE);
                rl_startup_screen.setVisibility(View.VISIBLE);
                span_gas_linear_layout.setVisibility(View.GONE);
                rl_complete_start_up.setVisibility(View.INVISIBLE);
                ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setText("Zeroing");
                txt_sensor_warm_up_timer.setTypeface(null, Typeface.NORMAL);
                txt_sensor_warm_up_timer.setText("Passed");
                ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
                txt_bottom_text_center.setVisibility(View.VISIBLE);
                ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
                txt_bottom_text_center.setText("to acknowledge");
            }
        }, 2000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSimulationBottomView();
                showSimulationBottomView();
                // The startup flow goes on to calibration. Otherwise the simulation goes back to
                // the main display.
                if (IsFROMStartUp) {
                    showNextCalibrationStartUP();
                } else {
                    showMainDisplay();
                }

            }
        }, 5000);
    }

    /**
     * Cancels every pending zeroing step on mHandler and mBottomHandler before showing "Zeroing
     * Skipped". From this call, "Failed" shows at 1 s and the flow continues at 5 s.
     */
    public void abortAutoZero(final boolean IsFROMStartUp) {
        ll_main_simulation_row_view.setVisibility(View.INVISIBLE);
        txt_bottom_text_center.clearAnimation();
        mBottomHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        // Reset here so a later abort can be detected again.
        IS_AUTO_ZERO_ABORT = false;
        ic_shut_view_hand.setImageResource(R.drawable.ic_press_button_blue);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
        rl_startup_screen.setVisibility(View.VISIBLE);
        rl_start_up_pump_view.setVisibility(View.VISIBLE);
        ic_start_up_pump.setVisibility(View.VISIBLE);
        txt_start_up_pump.setVisibility(View.VISIBLE);
        txt_start_up_pump.setText("Zeroing\nSkipped");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set only once the "Failed" screen is shown, not at the moment of the abort.
                IS_AUTO_ZERO_ACK = true;
                rl_start_up_pump_view.setVisibility(View.GONE);
                hideSimulationBottomView();
                showSimulationBottomView();
                ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setText("Zeroing");
                txt_sensor_warm_up_timer.setTypeface(null, Typeface.NORMAL);
                txt_sensor_warm_up_timer.setText("Failed");
                ic_check_row_four.setBackgroundResource(R.drawable.ic_cross_blue_icon);
                ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
                txt_bottom_text_center.setVisibility(View.VISIBLE);
                ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
                txt_bottom_text_center.setText("to acknowledge");
            }
        }, 1000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_sensor_view_with_check_mark.setVisibility(View.GONE);
                if (!IsFROMStartUp) {
                    showMainDisplay();
                } else {
                    // Sets the startup step that showStartUpSecond resumes from after a skipped
                    // zero.
                    mStartUpScreenCount = 11;

                    showStartUpSecond();

                }
            }
        }, 5000);
    }

    /**
     * true shows only the date. false shows only the Bluetooth and pump icons.
     */
    public void showTopIconRow(boolean showDate) {
        if (showDate) {
            txt_top_row_date.setVisibility(View.VISIBLE);
            ic_top_row_bluetooth_icon.setVisibility(View.INVISIBLE);
            ic_top_row_pump.setVisibility(View.INVISIBLE);
        } else {
            txt_top_row_date.setVisibility(View.INVISIBLE);
            ic_top_row_bluetooth_icon.setVisibility(View.VISIBLE);
            ic_top_row_pump.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Plays the device_on sound 500 ms later. A new MediaPlayer is created on every call. If the
     * fragment is detached before the delay ends, getContext() may return null.
     */
    public void soundLED() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.create(getContext(), R.raw.device_on).start();
            }
        }, 500);
    }

    /**
     * Same as soundLED, with the shut_down sound after 600 ms.
     */
    public void soundLED2() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.create(getContext(), R.raw.shut_down).start();
            }
        }, 600);
    }

    /**
     * The right set (1, 3, 4) and the left set (2, 5, 6) are complementary, so each call shows
     * exactly one set of dots.
     */
    public void ledRightRedDotVisible() {
        ic_led_img.setVisibility(View.VISIBLE);
        ic_led_img3.setVisibility(View.VISIBLE);
        ic_led_img4.setVisibility(View.VISIBLE);
        ic_led_img2.setVisibility(View.INVISIBLE);
        ic_led_img5.setVisibility(View.INVISIBLE);
        ic_led_img6.setVisibility(View.INVISIBLE);
    }

    public void ledLeftRedDotVisible() {
        ic_led_img2.setVisibility(View.VISIBLE);
        ic_led_img5.setVisibility(View.VISIBLE);
        ic_led_img6.setVisibility(View.VISIBLE);
        ic_led_img.setVisibility(View.INVISIBLE);
        ic_led_img3.setVisibility(View.INVISIBLE);
        ic_led_img4.setVisibility(View.INVISIBLE);
    }

    public void hideAllLED() {
        ic_led_img2.setVisibility(View.INVISIBLE);
        ic_led_img5.setVisibility(View.INVISIBLE);
        ic_led_img6.setVisibility(View.INVISIBLE);
        ic_led_img.setVisibility(View.INVISIBLE);
        ic_led_img3.setVisibility(View.INVISIBLE);
        ic_led_img4.setVisibility(View.INVISIBLE);
    }

    // Alternates the LED dots every 300 ms until mLEDHandler is cleared.
    public void showLED() {
        mLEDHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Flips the flag first, so the first tick always shows the right-hand dots.
                if (isRightLedVisible == false) {
                    isRightLedVisible = true;
                    ledRightRedDotVisible();
                } else {
                    isRightLedVisible = false;
                    ledLeftRedDotVisible();
                }
                showLED();
            }
        }, 300);
    }

}

package com.honeywell.raesystems.bwultra.simulation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    ImageView img1_span_gas_volume;
    ImageView img2_span_gas_volume;
    ImageView img3_span_gas_volume;
    ImageView img5_span_gas_volume;
    ImageView ic_main_bw_image;
    ImageView ic_hand_image;
    ImageView ic_image_pipe;
    ImageView ic_see_info_icon;

    LinearLayout ll_main_simulation_screen;
    LinearLayout span_gas_linear_layout;
    RelativeLayout rl_start_up_pump_view;
    RelativeLayout rl_startup_screen;
    RelativeLayout rl_main_simulation_view;
    RelativeLayout rl_top_icon_row;
    RelativeLayout rl_ll_main_simulation_next_cal_view;

    TextView txt_sensor_warning_up;
    TextView txt_bw_ultra;


    String mNaText = "N/A";

    private Animation mZoomInAnimation;

    String mH2SText = "SO\u2082";
    String mLELText = "LEL";
    String mCOText = "CO";
    String mCO2Text = "H\u2082S";
    String mO2Text =    "O\u2082";

    String mH2SUnit = "ppm";
    String mLELUnit = "%LEL";
    String mCOUnit = "ppm";
    String mCO2TUnit = "ppm";
    String mO2Unit = "%VOL";


    TextView txt_bottom_text_center, txt_bottom_text_right, txt_bottom_text_bottom;
    ImageView ic_simulation_bottom_view_hand;
    ImageView ic_apply_gas_help_screen;

    RelativeLayout rl_cal_view_row_first, rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four, rl_cal_view_row_five;

    TextView txt_1_8_0, txt_50_0, txt_100_0, txt2_100_0;

    Handler mHandler;
    Handler mBottomHandler;
    int mBottomCount = 0;
    TextView txt_span_gas_values;

    TextView txt_cal_o2_reading,
            txt_cal_lel_reading,
            txt_cal_co_reading,
            txt_cal_co2_reading,
            txt_cal_h2s_reading;

    LinearLayout ll_sensor_view_with_check_mark;

    String mHelpScreenTag  = "";

    /**
     * Drives one scripted run of readings on a timeline from the moment of the call: readings
     * every 1 s from 2 s to 11 s, the turn-gas-off stage at 15 s and the results screen at 30 s.
     * All steps are posted on mHandler, so removing its callbacks stops the rest of the script.
     */
    public void applyGasReading(){
        mHelpScreenTag = "";

        rl_cal_view_row_first.setVisibility(View.VISIBLE);
        rl_cal_view_row_second.setVisibility(View.VISIBLE);
        rl_cal_view_row_third.setVisibility(View.VISIBLE);
        rl_cal_view_row_four.setVisibility(View.INVISIBLE);
        rl_cal_view_row_five.setVisibility(View.VISIBLE);



        img1_span_gas_volume.setVisibility(View.VISIBLE);
        img1_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt_1_8_0.setVisibility(View.INVISIBLE);

        img2_span_gas_volume.setVisibility(View.VISIBLE);
        img2_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt_50_0.setVisibility(View.INVISIBLE);

        img3_span_gas_volume.setVisibility(View.VISIBLE);
        img3_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt_100_0.setVisibility(View.INVISIBLE);

        img5_span_gas_volume.setVisibility(View.VISIBLE);
        img5_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt2_100_0.setVisibility(View.INVISIBLE);

        txt_cal_o2_reading.setVisibility(View.VISIBLE);
        txt_cal_lel_reading.setVisibility(View.VISIBLE);
        txt_cal_co_reading.setVisibility(View.VISIBLE);
        txt_cal_co2_reading.setVisibility(View.VISIBLE);
        txt_cal_h2s_reading.setVisibility(View.VISIBLE);



        // The fourth value is always empty here; that reading field gets no value during the run
        // while the other four climb.
        setCalibSensorReading("20.9", "7", "10","","2.5");


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCalibSensorReading("20.9", "11", "15","","3.7");
            }
        },2000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCalibSensorReading("20.9", "15", "20","","5.0");
            }
        },3000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Check marks land one slot at a time, in the order 3 (4 s), 2 (6 s), 5 (8 s) and
                // 1 (11 s).
                img3_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_check));


                setCalibSensorReading("20.9", "19", "25","","6.5");
            }
        },4000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setCalibSensorReading("20.4", "22", "31","","8.0");
            }
        },5000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                img2_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_check));

                setCalibSensorReading("20.2", "25", "36","","9.4");
            }
        },6000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setCalibSensorReading("19.7", "30", "46","","11.9");
            }
        },7000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                img5_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_check));

                setCalibSensorReading("19.5", "32", "50","","13.1");
            }
        },8000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setCalibSensorReading("18.6", "39", "73","","18.6");
            }
        },9000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setCalibSensorReading("18.6", "39", "74","","18.7");
            }
        },10000);


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                img1_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_check));
                setCalibSensorReading("18.6", "39", "75","","18.8");
            }
        },11000);


        // At 15 s the calibration rows are hidden and the gas-off stage begins; its inner steps
        // run 3 s, 7 s and 12 s later, so the back-to-front flip finishes at about 27 s, before
        // the 30 s results step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                rl_cal_view_row_first.setVisibility(View.GONE);
                rl_cal_view_row_second.setVisibility(View.GONE);
                rl_cal_view_row_third.setVisibility(View.GONE);
                rl_cal_view_row_four.setVisibility(View.GONE);
                rl_cal_view_row_five.setVisibility(View.GONE);
                rl_startup_screen.setVisibility(View.VISIBLE);
                txt_span_gas_values.setText("turn gas off...");
                // Hiding and then showing the bottom view resets it before its new text is set.
                hideSimulationBottomView();
                showSimulationBottomView();
                txt_bottom_text_center.setVisibility(View.VISIBLE);
                txt_bottom_text_center.setText("waiting...");
                txt_bottom_text_right.setVisibility(View.VISIBLE);
                // The bottom counter is started at 120 for the waiting stage.
                mBottomCount = 120;
                showBottomViewCounter();
                mHandler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        ic_apply_gas_help_screen.setImageResource(R.drawable.bw_remove_gas);
                        ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
                    }
                },3000);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_main_simulation_view.setVisibility(View.INVISIBLE);
                        // The main view is hidden before the flip and is only made visible again
                        // by the reverse flip's end listener.
                        mBWUltraFlip(true, false, R.drawable.bwultra_back_without_pipe, true);
                    }
                }, 7000);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBWUltraFlip(false, false, R.drawable.bwultra_back_without_pipe, true);

                    }
                }, 12000);

            }
        },15000);

        // Posted at 30 s from the start and not nested in the 15 s step, so its timing does not
        // depend on that step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                hideSimulationBottomView();
                showSimulationBottomView();
                // Stops the bottom counter started at the 15 s step so it no longer updates the
                // bottom view behind the results screen.
                mBottomHandler.removeCallbacksAndMessages(null);

                span_gas_linear_layout.setVisibility(View.INVISIBLE);
                rl_startup_screen.setVisibility(View.VISIBLE);
                rl_start_up_pump_view.setVisibility(View.INVISIBLE);
                ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setText("Bump Test Results");

                ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
                txt_bottom_text_bottom.setVisibility(View.VISIBLE);
                ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
                txt_bottom_text_bottom.setText("to acknowledge");

                // The flag stays true for the 7 s that the results screen is shown and is cleared
                // just before moving on to the next screen.
                IS_NEXT_BUMP_VIEW = true;

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IS_NEXT_BUMP_VIEW = false;
                        showNextBumpTest();
                    }
                },7000);

            }
        },30000);

    }


    /**
     * Shows the next-bump-test screen with every gas value set to the N/A text, then returns to
     * the main display after 5 s.
     */
    public void showNextBumpTest(){

        mHelpScreenTag = "";

        hideSimulationBottomView();
        showSimulationBottomView();

        rl_start_up_pump_view.setVisibility(View.INVISIBLE);
        ll_sensor_view_with_check_mark.setVisibility(View.INVISIBLE);
        rl_startup_screen.setVisibility(View.GONE);

        rl_top_icon_row.setVisibility(View.INVISIBLE);
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ic_see_info_icon.setVisibility(View.INVISIBLE);

        rl_ll_main_simulation_next_cal_view.setVisibility(View.VISIBLE);

        // Arguments go in groups of label, value and unit for each gas in the order O2, LEL, CO,
        // mCO2Text, mH2SText; the labels used are whatever those fields hold.
        setTextOnSeeInfoScreen("Next bump test",  mO2Text, mNaText, mO2Unit,     mLELText, mNaText, mLELUnit,   mCOText,  mNaText, mCOUnit,    mCO2Text, mNaText, mCO2TUnit, mH2SText, mNaText,  mH2SUnit );

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMainDisplay();
            }
        },5000);

    }


    boolean IS_NEXT_BUMP_VIEW = false;

    Animation mTopToBottomAnimation;

    Animation mBottomToTopAnimation;

    Animation mRighToLeftAnimation;

    // Flips the device image to its back (shouldRotate) or back to the front, swapping the image half-way through the turn.
    public void mBWUltraFlip(boolean shouldRotate, final boolean show, final Integer resId, final Boolean pipeAnimationStart) {
        if (shouldRotate) {
            // The flip is three parallel tracks on one set: an 800 ms turn plus a 400 ms shrink to
            // 0.60 and a 400 ms grow back that starts at 400 ms, so the image is smallest exactly
            // when it is edge-on at 90 degrees.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(ic_main_bw_image, "rotationY", 0f, 180f);
            oa1.setDuration(800);

            ObjectAnimator oa1X1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", 1f, 0.60f);
            ObjectAnimator oa1Y1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", 1f, 0.60f);

            ObjectAnimator oa1X2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", .60f, 1f);
            ObjectAnimator oa1Y2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", .60f, 1f);

            oa1X2.setStartDelay(400);
            oa1Y2.setStartDelay(400);

            oa1X1.setDuration(400);
            oa1Y1.setDuration(400);

            oa1X2.setDuration(400);
            oa1Y2.setDuration(400);

            AnimatorSet set = new AnimatorSet();

            set.play(oa1X1).with(oa1Y1).
                    with(oa1).
                    with(oa1X2).with(oa1Y2);

            // Swapping the drawable at 395 ms, just before the 400 ms edge-on point, hides the
            // change while the image is thinnest; moving this delay far from half of the 800 ms
            // turn makes the swap visible.
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    ic_main_bw_image.setImageResource(resId);

                    if (show) {

                        if (pipeAnimationStart) {
                            ic_image_pipe.setVisibility(View.VISIBLE);
                            ic_image_pipe.startAnimation(mTopToBottomAnimation);
                            txt_bw_ultra.setVisibility(View.INVISIBLE);
                        } else {
                            ic_hand_image.setVisibility(View.VISIBLE);
                            ic_hand_image.startAnimation(mRighToLeftAnimation);
                            txt_bw_ultra.setVisibility(View.VISIBLE);
                        }

                        // The listener is attached to mTopToBottomAnimation only after the
                        // animations above have been started, so it takes effect for later runs of
                        // that animation rather than for this one.
                        mTopToBottomAnimation.setAnimationListener(new Animation.AnimationListener() {

                            public void onAnimationStart(Animation arg0) {
                                if(pipeAnimationStart){
                                    ic_image_pipe.setVisibility(View.VISIBLE);
                                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                                }
                                else{
                                    ic_hand_image.setVisibility(View.VISIBLE);
                                }
                            }

                            public void onAnimationRepeat(Animation arg0) { }

                            public void onAnimationEnd(Animation arg0) { }
                        });


                    } else {

                        if (pipeAnimationStart) {
                            ic_image_pipe.startAnimation(mBottomToTopAnimation);
                        } else {
                            ic_hand_image.startAnimation(mRighToLeftAnimation);
                        }

                        // This listener also replaces any listener set on mTopToBottomAnimation by
                        // an earlier flip, because an Animation holds a single listener.
                        mTopToBottomAnimation.setAnimationListener(new Animation.AnimationListener() {

                            public void onAnimationStart(Animation arg0) { }

                            public void onAnimationEnd(Animation arg0) {
                                if(pipeAnimationStart){
                                    ic_image_pipe.setVisibility(View.INVISIBLE);
                                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                                }
                                else{
                                    ic_hand_image.setVisibility(View.INVISIBLE);
                                }

                            }

                            public void onAnimationRepeat(Animation arg0) { }

                        });

                    }
                }
            }, 395L);

            set.start();

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        } else {
            // The reverse flip continues from 180 to 360 degrees, so the image ends facing front
            // with rotationY at 360 rather than being reset to 0.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(ic_main_bw_image, "rotationY", 180f, 360f);
            oa1.setDuration(800);
            ObjectAnimator oa1X1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", 1f, 0.60f);
            ObjectAnimator oa1Y1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", 1f, 0.60f);

            ObjectAnimator oa1X2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", .60f, 1f);
            ObjectAnimator oa1Y2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", .60f, 1f);

            oa1X2.setStartDelay(400);
            oa1Y2.setStartDelay(400);

            oa1X1.setDuration(400);
            oa1Y1.setDuration(400);

            oa1X2.setDuration(400);
            oa1Y2.setDuration(400);

            AnimatorSet set = new AnimatorSet();

            set.play(oa1X1).with(oa1Y1).
                    with(oa1).
                    with(oa1X2).with(oa1Y2);

            // The front image is restored and the pipe hidden at the same edge-on moment as in the
            // forward flip.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    ic_main_bw_image.setImageResource(R.drawable.bwultra_front);
                    ic_image_pipe.setVisibility(View.INVISIBLE);
                }
            }, 395L);


            set.start();

            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // The main simulation view is only shown again once the whole set has finished, so
                // it never appears over a half-turned device image.
                @Override
                public void onAnimationEnd(Animator animation) {
                    rl_main_simulation_view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }


    Handler mBumpSoundHandler;
    Handler mLEDHandler;
    MediaPlayer mediaPlayer;

    /**
     * Repeats forever in a 5 s LED phase and a 4 s sound phase, because each sound phase ends by
     * calling this method again; it stops only when mBumpSoundHandler's callbacks are removed.
     */
    public void showBumpTestSoundAndLED(){
        showBumpTestLED();
        mBumpSoundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    // The LEDs are turned off and their pending step dropped so the lights do not
                    // keep changing while the sound plays.
                    hideAllLED();
                    mLEDHandler.removeCallbacksAndMessages(null);
                    // A new player is created for each round and released after 4 s; the local
                    // variable shadows the mediaPlayer field, which is left untouched.
                    final MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.bump_test_sound);

                    mediaPlayer.start();

                    mBumpSoundHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            showBumpTestSoundAndLED();
                        }
                    }, 4000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        },5000);
    }

    boolean isRightLedVisible;

    /**
     * Posts a single step 300 ms later that switches the lit dot between right and left using
     * isRightLedVisible; each call changes the dot once.
     */
    public void showBumpTestLED() {

        mLEDHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isRightLedVisible) {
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


    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    /**
     * Only the sound-and-LED loop handler is cleared on pause; steps already posted on mHandler,
     * mLEDHandler and mBottomHandler are left in place.
     */
    @Override
    public void onPause() {
        super.onPause();
        try{
            if (mBumpSoundHandler != null) {
                mBumpSoundHandler.removeCallbacksAndMessages(null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Runs a simulated gas-detector alarm screen for one scenario, chosen by the int extra "name" on
 * the launching intent. onCreate inflates the layout, initialize binds the views, settoolbar binds
 * the toolbar, and alarmpos_click fills the five sensor rows, highlights and blinks the rows or
 * icons for the scenario, and starts the LED and sound loops. Two Handlers on the main thread
 * carry all the timing: mLEDHandler runs the 300 ms LED flip loop, and alarmHandler carries the
 * sound repeat, the delayed bottom-bar sizing and the one-second power-off countdown. alarmSound
 * also runs from onStart and onResume, and each call replaces the current player. onPause clears
 * alarmHandler and releases the player; onDestroy clears mLEDHandler.
 */
package com.honeywell.raesystems.bwultra.alarms;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

/**
 * Everything runs on the main thread, so the handler runnables and lifecycle callbacks share these
 * fields without locking.
 */
public class New_Alarm_State extends AppCompatActivity {

    ImageView home_icon, help_icon;
    TextView toolbar_title;
    Context mContext;
    ImageView ic_top_row_bluetooth_icon, ic_top_row_pump;
    LinearLayout ll_main_simulation_screen;
    TextView txt_bottom_up;
    RelativeLayout rl_fragment_multiraesimulation, rl_main_simulation_view;
    LinearLayout ll_main_simulation_row_view, ll_parent_alarm_state, ll_alarm_view;
    LinearLayout ll_simulation_row_first, ll_simulation_row_second, ll_simulation_row_third, ll_simulation_row_four, ll_simulation_row_five;
    TextView txt_row_first_sensor_reading, txt_row_first_sensor_name, txt_row_first_sensor_unit;
    TextView txt_row_second_sensor_reading, txt_row_second_sensor_name, txt_row_second_sensor_unit;
    TextView txt_row_third_sensor_reading, txt_row_third_sensor_name, txt_row_third_sensor_unit;
    TextView txt_row_four_sensor_reading, txt_row_four_sensor_name, txt_row_four_sensor_unit;
    TextView txt_row_five_sensor_reading, txt_row_five_sensor_name, txt_row_five_sensor_unit;
    TextView txt_top_row_time, txt_top_row_date;
    RelativeLayout rl_top_icon_row, rl_simulation_bottom_view;
    LinearLayout new_alarm_state_normal_ll, new_alarm_state_pump_ll;
    ImageView ic_simulation_bottom_view_calibration_passed, ic_simulation_bottom_view_bump_test;
    ImageView ic_simulation_bottom_view_heartbeat, ic_simulation_bottom_view_hand;
    ImageView ic_led_img1_top_left, ic_led_img2_top_right, ic_led_img3_top_down_left, ic_led_img4_bottom_up_left, ic_led_img5_top_down_right;
    ImageView ic_led_img6_bottom_up_right, ic_normal_deactivation_hold_img;
    ImageView ic_top_row_battery_icon, ic_icon_h, ic_pump_fail, ic_critical_battery_low, ic_disable_img;
    TextView txt_bottom_text_center, txt_bottom_text_right, txt_bottom_text_bottom;
    TextView txt_normal_deactivation_counter, txt_normal_deactivation_powering, txt_normal_deactivation_keep_holding, txt_critical_battery_pawering;

    private int startIndex, endIndex, currentIndex, image;

    /**
     * Static, so it is shared by every instance of this activity. Each initialize call overwrites
     * it with a newly constructed player.
     */
    private static MediaPlayer mplayer;
    String alarmlist;
    private Vibrator vb;
    /**
     * Delay in ms used when alarmSound posts mAlarmRepeat. alarmpos_click sets it to 0 and the
     * runnable sets it to 1000 before each repeat.
     */
    int soundInterval = 0;
    private int[] imageArray;
    private ImageView imagetop, imageleft, imageright;

    Handler alarmHandler;
    Handler mLEDHandler;
    /**
     * mainViewHeight holds half of rl_main_simulation_view's height. It is written only inside the
     * delayed runnable of showSimulationBottomView.
     */
    int mainViewHeight, mainViewWidth;
    /**
     * Player for the tone now sounding. alarmSound and alarmDeviceOffSound release it and make a
     * new one. The countdown, onPause, back and Up all release it without creating another.
     */
    MediaPlayer mediaPlayer;
    /**
     * The one pending repeat of alarmSound. Each call removes it before posting it again, so only
     * one sound loop runs however many times alarmSound is called.
     */
    Runnable mAlarmRepeat = new Runnable() {
        @Override
        public void run() {
            soundInterval = 1000;
            alarmSound();
        }
    };
    String mDaysText = "days", mDays = "144", mEmptyText = "";
    /**
     * Labels and units for setText. Every scenario puts O₂, LEL, CO, H₂S and SO₂ in rows one to
     * five, in that order.
     */
    String mSO2Text = "SO₂", mLELText = "LEL", mCOText = "CO", mH2SText = "H₂S", mO2Text = "O₂",
            mSO2Unit = "ppm", mLELUnit = "%LEL", mCOUnit = "ppm", mH2SUnit = "ppm", mO2Unit = "%VOL";
    /**
     * isLeftLedVisible flips on every LED tick. isDeviceOffAlarm decides whether alarmSound loops
     * the alarm tone or plays the shutdown tone once.
     */
    boolean isLeftLedVisible, isDeviceOffAlarm;
    /**
     * One animation object is started on several views at once, so they fade together. initialize
     * configures it.
     */
    Animation mBlinkAnimation;
    /**
     * Number shown first by poweringCounter. It is decremented and never reset, so a second
     * countdown in the same instance would start at 1.
     */
    int mDeviceCountDown = 3;

    /**
     * Pauses the shared static player if it is playing, otherwise starts it. mplayer is assigned
     * only in initialize, so an instance must have gone through onCreate before this is called.
     */
    public static void soundplay(Context context) {
        if (mplayer.isPlaying()) {
            mplayer.pause();
        } else {
            mplayer.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initialize, because every findViewById there looks in
        // this content view.
        setContentView(R.layout.low_alarm_state);
        initialize();
        // settoolbar must run before alarmpos_click, which writes the scenario name into
        // toolbar_title, the view that settoolbar binds.
        settoolbar();
        alarmpos_click();


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume", "onResume: ");
        // After a pause this restarts sound, because onPause removed the pending repeat and
        // released the player. On first launch it replaces the player that alarmpos_click and
        // onStart have already started.
        alarmSound();
    }

    public void initialize() {
        // Handlers built with no looper bind to the calling thread's looper. Here that is the main
        // thread, so every runnable posted on them may touch views.
        alarmHandler = new Handler();
        mLEDHandler = new Handler();
        mplayer = new MediaPlayer();

        // Fades from transparent to opaque in 500 ms, then reverses forever, so one full blink
        // lasts about one second after a 20 ms start offset.
        mBlinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        mBlinkAnimation.setDuration(500); //You can manage the blinking time with this parameter
        mBlinkAnimation.setStartOffset(20);
        mBlinkAnimation.setRepeatMode(Animation.REVERSE);
        mBlinkAnimation.setRepeatCount(Animation.INFINITE);

        rl_fragment_multiraesimulation = (RelativeLayout) findViewById(R.id.rl_fragment_multiraesimulation);

        ic_icon_h = (ImageView) findViewById(R.id.ic_icon_h);
        rl_main_simulation_view = (RelativeLayout) findViewById(R.id.rl_main_simulation_view);
        ic_top_row_bluetooth_icon = (ImageView) findViewById(R.id.ic_top_row_bluetooth_icon);
        ic_top_row_pump = (ImageView) findViewById(R.id.ic_top_row_pump);
        ic_top_row_battery_icon = (ImageView) findViewById(R.id.ic_top_row_battery_icon);

        ll_main_simulation_row_view = (LinearLayout) findViewById(R.id.ll_main_simulation_row_view);
        ll_alarm_view = (LinearLayout) findViewById(R.id.ll_alarm_view);

        txt_row_first_sensor_reading = (TextView) findViewById(R.id.txt_row_first_sensor_reading);
        txt_row_first_sensor_name = (TextView) findViewById(R.id.txt_row_first_sensor_name);
        txt_row_first_sensor_unit = (TextView) findViewById(R.id.txt_row_first_sensor_unit);

        txt_row_second_sensor_reading = (TextView) findViewById(R.id.txt_row_second_sensor_reading);
        txt_row_second_sensor_name = (TextView) findViewById(R.id.txt_row_second_sensor_name);
        txt_row_second_sensor_unit = (TextView) findViewById(R.id.txt_row_second_sensor_unit);

        txt_row_third_sensor_reading = (TextView) findViewById(R.id.txt_row_third_sensor_reading);
        txt_row_third_sensor_name = (TextView) findViewById(R.id.txt_row_third_sensor_name);
        txt_row_third_sensor_unit = (TextView) findViewById(R.id.txt_row_third_sensor_unit);

        txt_row_four_sensor_reading = (TextView) findViewById(R.id.txt_row_four_sensor_reading);
        txt_row_four_sensor_name = (TextView) findViewById(R.id.txt_row_four_sensor_name);
        txt_row_four_sensor_unit = (TextView) findViewById(R.id.txt_row_four_sensor_unit);

        txt_row_five_sensor_reading = (TextView) findViewById(R.id.txt_row_five_sensor_reading);
        txt_row_five_sensor_name = (TextView) findViewById(R.id.txt_row_five_sensor_name);
        txt_row_five_sensor_unit = (TextView) findViewById(R.id.txt_row_five_sensor_unit);

        txt_top_row_time = (TextView) findViewById(R.id.txt_top_row_time);
        txt_top_row_date = (TextView) findViewById(R.id.txt_top_row_date);

        ll_main_simulation_screen = (LinearLayout) findViewById(R.id.ll_main_simulation_screen);
        ll_simulation_row_first = (LinearLayout) findViewById(R.id.ll_simulation_row_first);
        ll_simulation_row_second = (LinearLayout) findViewById(R.id.ll_simulation_row_second);
        ll_simulation_row_third = (LinearLayout) findViewById(R.id.ll_simulation_row_third);
        ll_simulation_row_four = (LinearLayout) findViewById(R.id.ll_simulation_row_four);
        ll_simulation_row_five = (LinearLayout) findViewById(R.id.ll_simulation_row_five);

        rl_top_icon_row = (RelativeLayout) findViewById(R.id.rl_top_icon_row);
        rl_simulation_bottom_view = (RelativeLayout) findViewById(R.id.rl_simulation_bottom_view);

        ic_disable_img = (ImageView) findViewById(R.id.ic_disable_img);
        ic_simulation_bottom_view_calibration_passed = (ImageView) findViewById(R.id.ic_simulation_bottom_view_calibration_passed);
        ic_simulation_bottom_view_bump_test = (ImageView) findViewById(R.id.ic_simulation_bottom_view_bump_test);
        ic_simulation_bottom_view_heartbeat = (ImageView) findViewById(R.id.ic_simulation_bottom_view_heartbeat);

        ic_led_img1_top_left = (ImageView) findViewById(R.id.ic_led_img1_top_left);
        ic_led_img3_top_down_left = (ImageView) findViewById(R.id.ic_led_img3_top_down_left);
        ic_led_img4_bottom_up_left = (ImageView) findViewById(R.id.ic_led_img4_bottom_up_left);

        ic_led_img2_top_right = (ImageView) findViewById(R.id.ic_led_img2_top_right);
        ic_led_img5_top_down_right = (ImageView) findViewById(R.id.ic_led_img5_top_down_right);
        ic_led_img6_bottom_up_right = (ImageView) findViewById(R.id.ic_led_img6_bottom_up_right);

        ic_simulation_bottom_view_hand = (ImageView) findViewById(R.id.ic_simulation_bottom_view_hand);
        txt_bottom_up = (TextView) findViewById(R.id.txt_bottom_up);
        txt_bottom_text_center = (TextView) findViewById(R.id.txt_bottom_text_center);
        txt_bottom_text_right = (TextView) findViewById(R.id.txt_bottom_text_right);
        txt_bottom_text_bottom = (TextView) findViewById(R.id.txt_bottom_text_bottom);

        //New alarm state ids initialized
        ll_parent_alarm_state = (LinearLayout) findViewById(R.id.new_alarm_state_ll);
        new_alarm_state_normal_ll = (LinearLayout) findViewById(R.id.new_alarm_state_normal_ll);
        new_alarm_state_pump_ll = (LinearLayout) findViewById(R.id.new_alarm_state_pump_ll);

        txt_critical_battery_pawering = (TextView) findViewById(R.id.txt_critical_battery_pawering);

        ic_critical_battery_low = (ImageView) findViewById(R.id.ic_critical_battery_low);

        ic_pump_fail = (ImageView) findViewById(R.id.ic_pump_fail);

        txt_normal_deactivation_counter = (TextView) findViewById(R.id.txt_normal_deactivation_counter);
        txt_normal_deactivation_powering = (TextView) findViewById(R.id.txt_normal_deactivation_powering);
        ic_normal_deactivation_hold_img = (ImageView) findViewById(R.id.ic_normal_deactivation_hold_img);
        txt_normal_deactivation_keep_holding = (TextView) findViewById(R.id.txt_normal_deactivation_keep_holding);

        // The black background applies unless the BACKGROUND_COLOR preference is true.
        if (!AppConst.getPrefBoolean(getApplicationContext(), "BACKGROUND_COLOR")) {
            ll_alarm_view.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Shows the current count, then after one second either steps down and calls itself again or
     * finishes. From 3 it shows 3, 2 and 1 at one-second steps, and the finishing branch runs
     * about three seconds after the first call. Each step is on alarmHandler, so onPause cancels
     * the remaining steps.
     */
    public void poweringCounter() {
        txt_normal_deactivation_counter.setVisibility(View.VISIBLE);
        txt_normal_deactivation_counter.setText(String.valueOf(mDeviceCountDown));
        alarmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is checked before it is decremented, so 1 stays on screen for a full
                // second before the power-off views are hidden.
                if (mDeviceCountDown == 1) {
                    hideLED();
                    // Releasing here stops whatever tone is playing when the countdown ends.
                    mediaPlayer.release();
                    txt_normal_deactivation_counter.setVisibility(View.INVISIBLE);
                    txt_normal_deactivation_powering.setVisibility(View.INVISIBLE);
                    ic_normal_deactivation_hold_img.setVisibility(View.INVISIBLE);
                    txt_normal_deactivation_keep_holding.setVisibility(View.INVISIBLE);
                    // Clearing mLEDHandler is what ends the self-rescheduling showLED loop; onDestroy
                    // clears it too.
                    mLEDHandler.removeCallbacksAndMessages(null);
                } else {
                    mDeviceCountDown--;
                    poweringCounter();
                }
            }
        }, 1000);
    }

    /**
     * Each call starts one self-rescheduling chain on mLEDHandler that flips the LED groups every
     * 300 ms, so a full left-right cycle takes 600 ms. A second call would start a second chain
     * and double the flip rate. Each branch of alarmpos_click calls it once.
     */
    public void showLED() {
        mLEDHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reading and toggling the flag in the same tick makes successive ticks alternate
                // left, right, left.
                if (!isLeftLedVisible) {
                    isLeftLedVisible = true;
                    ledLeftRedDotVisible();
                } else {
                    isLeftLedVisible = false;
                    ledRightRedDotVisible();
                }
                // Reposting from inside the runnable keeps the loop alive. Only clearing
                // mLEDHandler's queue stops it.
                showLED();
            }
        }, 300);
    }

    /**
     * Shows images 1, 3 and 4 (the left group) and hides the right group.
     */
    public void ledLeftRedDotVisible() {
        ic_led_img1_top_left.setVisibility(View.VISIBLE);
        ic_led_img3_top_down_left.setVisibility(View.VISIBLE);
        ic_led_img4_bottom_up_left.setVisibility(View.VISIBLE);

        ic_led_img2_top_right.setVisibility(View.INVISIBLE);
        ic_led_img5_top_down_right.setVisibility(View.INVISIBLE);
        ic_led_img6_bottom_up_right.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows images 2, 5 and 6 (the right group) and hides the left group.
     */
    public void ledRightRedDotVisible() {
        ic_led_img2_top_right.setVisibility(View.VISIBLE);
        ic_led_img5_top_down_right.setVisibility(View.VISIBLE);
        ic_led_img6_bottom_up_right.setVisibility(View.VISIBLE);

        ic_led_img1_top_left.setVisibility(View.INVISIBLE);
        ic_led_img3_top_down_left.setVisibility(View.INVISIBLE);
        ic_led_img4_bottom_up_left.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns all six LED images off. The countdown calls it when it finishes, after the flip loop
     * has left one group visible.
     */
    public void hideLED() {
        ic_led_img2_top_right.setVisibility(View.INVISIBLE);
        ic_led_img5_top_down_right.setVisibility(View.INVISIBLE);
        ic_led_img6_bottom_up_right.setVisibility(View.INVISIBLE);

        ic_led_img1_top_left.setVisibility(View.INVISIBLE);
        ic_led_img3_top_down_left.setVisibility(View.INVISIBLE);
        ic_led_img4_bottom_up_left.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mplayer.release();
        vb.cancel();
        mLEDHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sizes the bottom bar to about one sixth of the main view's height, aligned to the parent's
     * bottom. The 100 ms delay gives the layout pass time to measure rl_main_simulation_view,
     * because getHeight reads 0 before the view is measured.
     */
    public void showSimulationBottomView() {

        alarmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mainViewHeight = rl_main_simulation_view.getHeight() / 2;
                rl_simulation_bottom_view.setVisibility(View.VISIBLE);

                // Both divisions are integer divisions. A 1200 px view gives 600, then 600 * 2 / 6
                // = 200 px. A 1001 px view gives 500, then 1000 / 6 = 166 px.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mainViewHeight * 2 / 6);
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rl_simulation_bottom_view.setLayoutParams(param);
            }
        }, 100);


    }

    /**
     * Stops, resets and releases any previous player, then creates a new one for the current mode.
     * For a normal alarm it reschedules itself on alarmHandler. The first repeat waits
     * soundInterval (0 after alarmpos_click), and every later repeat waits 1000 ms.
     */
    public void alarmSound() {
        Log.i("onResume", "onResume: 5252");
        // The old player is released before a new one is created, so repeated calls do not pile up
        // players. If the player is already released, stop can throw IllegalStateException, and
        // the catch lets the method go on to create the new player.
        if(mediaPlayer != null){
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The flag is read at each call, so a flag changed between repeats switches the next tone.
        if(isDeviceOffAlarm){
            mediaPlayer = MediaPlayer.create(New_Alarm_State.this, R.raw.device_shutdown);
        }else{
            mediaPlayer = MediaPlayer.create(New_Alarm_State.this, R.raw.alarm_sound);
        }

        vb = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // With vibration on in Settings (DEVICE_VIBRATE stored false), every call vibrates for
        // 100 ms, so a looping alarm pulses once per repeat.
        if (!AppConst.getPrefBoolean(getApplicationContext(), "DEVICE_VIBRATE"))
            vb.vibrate(100);
        mediaPlayer.start();
        // Removing before posting keeps at most one repeat queued, however many callers reach this
        // method.
        alarmHandler.removeCallbacks(mAlarmRepeat);
        // The shutdown tone is not rescheduled, so it plays once per call.
        if (!isDeviceOffAlarm) {
            alarmHandler.postDelayed(mAlarmRepeat, soundInterval);

        }
    }
    /**
     * Plays the shutdown tone once with a 100 ms vibration. Unlike alarmSound it ignores the
     * DEVICE_VIBRATE preference and does not touch mAlarmRepeat.
     */
    public void alarmDeviceOffSound() {
        if(mediaPlayer != null){
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer = MediaPlayer.create(New_Alarm_State.this, R.raw.device_shutdown);
        vb = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vb.vibrate(100);
        mediaPlayer.start();
    }

    /**
     * Collapses the bottom bar with GONE so it takes no layout space, and hides each of its
     * children. clearAnimation is needed because a running animation keeps drawing the centre
     * text.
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
     * Reads the scenario from the launching intent and builds the screen. The intent must carry
     * extras, because getExtras returns null without them. A missing "name" key reads as 0, which
     * selects the first scenario. A value outside 0 to 10 matches no branch, so the screen gets
     * its base layout and bottom bar but no LED loop and no sound from here, although onStart and
     * onResume still call alarmSound.
     */
    public void alarmpos_click() {
        Bundle bundle = getIntent().getExtras();
        // With 0 here, the first repeat that alarmSound posts runs on the next main-thread turn.
        // Later repeats wait 1000 ms.
        soundInterval = 0;

        int pos_value = bundle.getInt("name");
        toolbar_title.setText(bundle.getString("alarmname"));

        ic_icon_h.setVisibility(View.GONE);
        // Clearing the flag first means the alarmSound call in each branch plays the looping alarm
        // tone.
        isDeviceOffAlarm = false;

        // These calls reset the shared top row and five sensor rows to their visible base state.
        // Each branch then changes only what its scenario needs.
        ic_top_row_bluetooth_icon.setVisibility(View.GONE);
        ic_top_row_pump.setVisibility(View.VISIBLE);
        ic_top_row_battery_icon.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.VISIBLE);
        txt_row_first_sensor_reading.setVisibility(View.VISIBLE);
        txt_row_first_sensor_name.setVisibility(View.VISIBLE);
        txt_row_first_sensor_unit.setVisibility(View.VISIBLE);
        txt_row_second_sensor_reading.setVisibility(View.VISIBLE);
        txt_row_second_sensor_name.setVisibility(View.VISIBLE);
        txt_row_second_sensor_unit.setVisibility(View.VISIBLE);
        txt_row_third_sensor_reading.setVisibility(View.VISIBLE);
        txt_row_third_sensor_name.setVisibility(View.VISIBLE);
        txt_row_third_sensor_unit.setVisibility(View.VISIBLE);
        txt_row_four_sensor_reading.setVisibility(View.VISIBLE);
        txt_row_four_sensor_name.setVisibility(View.VISIBLE);
        txt_row_four_sensor_unit.setVisibility(View.VISIBLE);
        txt_row_five_sensor_reading.setVisibility(View.VISIBLE);
        txt_row_five_sensor_name.setVisibility(View.VISIBLE);
        txt_row_five_sensor_unit.setVisibility(View.VISIBLE);
        txt_top_row_time.setVisibility(View.VISIBLE);
        txt_top_row_date.setVisibility(View.GONE);
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_simulation_row_first.setVisibility(View.VISIBLE);
        ll_simulation_row_second.setVisibility(View.VISIBLE);
        ll_simulation_row_third.setVisibility(View.VISIBLE);
        ll_simulation_row_four.setVisibility(View.VISIBLE);
        ll_simulation_row_five.setVisibility(View.VISIBLE);
        rl_top_icon_row.setVisibility(View.VISIBLE);
        // The pump-fail scenario (10) skips the bottom bar. Showing it would queue a 100 ms
        // runnable that makes the bar visible again after hideSimulationBottomView has hidden it.
        if (pos_value != 10) {
            showSimulationBottomView();
        }

        // A highlighted row gets the simulation_text_color background, black text and the shared
        // blink on its name, reading and unit. This scenario and the next highlight row one, the
        // O₂ row.
        if (pos_value == 0) {//Low alarm
            showLED();
            alarmSound();
            setText(mO2Text, "19.5", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "0", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_low_alarm_blue);


            ll_simulation_row_first.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_first_sensor_reading.setTextColor(Color.BLACK);
            txt_row_first_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_name.setTextColor(Color.BLACK);
            txt_row_first_sensor_name.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_unit.setTextColor(Color.BLACK);
            txt_row_first_sensor_unit.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 1) { //High Alarm
            showLED();
            alarmSound();
            setText(mO2Text, "23.5", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "0", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_high_alarm_blue);
            ll_simulation_row_first.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_first_sensor_reading.setTextColor(Color.BLACK);
            txt_row_first_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_name.setTextColor(Color.BLACK);
            txt_row_first_sensor_name.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_unit.setTextColor(Color.BLACK);
            txt_row_first_sensor_unit.startAnimation(mBlinkAnimation); //to start blink

        } else if (pos_value == 2) { //TWA Alarm
            showLED();
            alarmSound();
            setText(mO2Text, "20.9", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "10", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_twa_alarm_blue);
            ll_simulation_row_four.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_four_sensor_reading.setTextColor(Color.BLACK);
            txt_row_four_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_four_sensor_unit.setTextColor(Color.BLACK);
            txt_row_four_sensor_unit.startAnimation(mBlinkAnimation); //to start blink
            txt_row_four_sensor_name.setTextColor(Color.BLACK);
            txt_row_four_sensor_name.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 3) { //STEL Alarm
            showLED();
            alarmSound();
            setText(mO2Text, "20.9", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "15", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_stel_alarm_blue);
            ll_simulation_row_four.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_four_sensor_reading.setTextColor(Color.BLACK);
            txt_row_four_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_four_sensor_unit.setTextColor(Color.BLACK);
            txt_row_four_sensor_unit.startAnimation(mBlinkAnimation); //to start blink
            txt_row_four_sensor_name.setTextColor(Color.BLACK);
            txt_row_four_sensor_name.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 4) { //double alarm
            showLED();
            alarmSound();
            setText(mO2Text, "18.0", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "25", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_high_alarm_blue);

            ll_simulation_row_first.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            ll_simulation_row_four.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_four_sensor_reading.setTextColor(Color.BLACK);
            txt_row_four_sensor_reading.startAnimation(mBlinkAnimation); //to start blink

            txt_row_first_sensor_reading.setTextColor(Color.BLACK);
            txt_row_first_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_name.setTextColor(Color.BLACK);
            txt_row_first_sensor_name.startAnimation(mBlinkAnimation); //to start blink
            txt_row_first_sensor_unit.setTextColor(Color.BLACK);
            txt_row_first_sensor_unit.startAnimation(mBlinkAnimation); //to start blink

            txt_row_four_sensor_unit.setTextColor(Color.BLACK);
            txt_row_four_sensor_unit.startAnimation(mBlinkAnimation); //to start blink
            txt_row_four_sensor_name.setTextColor(Color.BLACK);
            txt_row_four_sensor_name.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 5) {//sensor disabled alarm
            showLED();
            alarmSound();
            setText(mO2Text, "20.9", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "0", mH2SUnit, mSO2Text, "0", mSO2Unit);

            ic_simulation_bottom_view_calibration_passed.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_bump_test.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            txt_row_second_sensor_reading.setText("x");
            txt_row_second_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            // Row three's name and unit are GONE while its reading is only INVISIBLE, so the
            // reading still holds its space while ic_disable_img is shown.
            txt_row_third_sensor_name.setVisibility(View.GONE);
            txt_row_third_sensor_reading.setVisibility(View.INVISIBLE);
            ic_disable_img.setVisibility(View.VISIBLE);
            txt_row_third_sensor_unit.setVisibility(View.GONE);

        } else if (pos_value == 6) {//overlimit alarm
            showLED();
            alarmSound();
            setText(mO2Text, "20.9", mO2Unit, mLELText, "+OL", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "0", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.ic_over_limitalarm_blue);
            ll_simulation_row_second.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_second_sensor_reading.setTextColor(Color.BLACK);
            txt_row_second_sensor_reading.startAnimation(mBlinkAnimation); //to start blink
            txt_row_second_sensor_unit.setTextColor(Color.BLACK);
            txt_row_second_sensor_unit.startAnimation(mBlinkAnimation); //to start blink
            txt_row_second_sensor_name.setTextColor(Color.BLACK);
            txt_row_second_sensor_name.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 7) {//device OFF
            showLED();
            alarmSound();
            // The flag is set after alarmSound has already started the alarm tone and posted a
            // repeat. The next alarmSound call, whether from onStart, onResume or that repeat,
            // plays the shutdown tone once and removes any pending repeat.
            isDeviceOffAlarm = true;
            new_alarm_state_normal_ll.setVisibility(View.VISIBLE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            // settoolbar runs again here and binds the toolbar fields again, and it hides the home
            // and help icons again.
            settoolbar();
            poweringCounter();
            rl_simulation_bottom_view.setBackgroundColor(getResources().getColor(R.color.simulation_background));
        } else if (pos_value == 8) {//battery low
            showLED();
            alarmSound();
            setText(mO2Text, "20.9", mO2Unit, mLELText, "0", mLELUnit, mCOText, "0", mCOUnit, mH2SText, "0", mH2SUnit, mSO2Text, "0", mSO2Unit);
            ic_simulation_bottom_view_calibration_passed.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_bump_test.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);


            ic_top_row_battery_icon.setImageResource(R.drawable.ic_battery_low_blue);
            ic_top_row_battery_icon.startAnimation(mBlinkAnimation); //to start blink
        } else if (pos_value == 9) {//critical battery low alarm
            showLED();
            alarmSound();
            ll_parent_alarm_state.setVisibility(View.VISIBLE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            txt_critical_battery_pawering.setVisibility(View.INVISIBLE);
            // setAnimation attaches the shared blink to the view without the immediate restart
            // that startAnimation gives.
            ic_critical_battery_low.setAnimation(mBlinkAnimation);
            txt_bottom_text_center.setText("powering off");
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setAnimation(mBlinkAnimation);
            settoolbar();
        } else if (pos_value == 10) {//pump fail alarm
            showLED();
            alarmSound();
            new_alarm_state_pump_ll.setVisibility(View.VISIBLE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            settoolbar();

            ic_pump_fail.startAnimation(mBlinkAnimation);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            // The text is set while the view is invisible, so it does not appear until something
            // makes the view visible.
            txt_bottom_text_center.setText("powering off...");
            hideSimulationBottomView();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("onStart", "onStart: ");
        // onStart comes between onCreate and onResume, so on launch alarmSound runs three times in
        // a row. Each call replaces the player and leaves one repeat queued.
        alarmSound();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This clears every pending alarmHandler message: the sound repeat, any remaining
        // countdown steps and the delayed bottom-bar sizing. The LED loop runs on mLEDHandler and
        // keeps running.
        alarmHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        vb.cancel();

    }

    /**
     * Takes five name, reading and unit triples in row order, one to five, and writes each one
     * straight into that row's TextViews.
     */
    public void setText(String row_first_sensor_name, String row_first_sensor_reading, String row_first_sensor_unit,
                        String row_second_sensor_name, String row_second_sensor_reading, String row_second_sensor_unit,
                        String row_third_sensor_name, String row_third_sensor_reading, String row_third_sensor_unit,
                        String row_four_sensor_name, String row_four_sensor_reading, String row_four_sensor_unit,
                        String row_five_sensor_name, String row_five_sensor_reading, String row_five_sensor_unit
    ) {
        txt_row_first_sensor_name.setText(row_first_sensor_name);
        txt_row_first_sensor_reading.setText(row_first_sensor_reading);
        txt_row_first_sensor_unit.setText(row_first_sensor_unit);

        txt_row_second_sensor_name.setText(row_second_sensor_name);
        txt_row_second_sensor_reading.setText(row_second_sensor_reading);
        txt_row_second_sensor_unit.setText(row_second_sensor_unit);

        txt_row_third_sensor_name.setText(row_third_sensor_name);
        txt_row_third_sensor_reading.setText(row_third_sensor_reading);
        txt_row_third_sensor_unit.setText(row_third_sensor_unit);

        txt_row_four_sensor_name.setText(row_four_sensor_name);
        txt_row_four_sensor_reading.setText(row_four_sensor_reading);
        txt_row_four_sensor_unit.setText(row_four_sensor_unit);

        txt_row_five_sensor_name.setText(row_five_sensor_name);
        txt_row_five_sensor_reading.setText(row_five_sensor_reading);
        txt_row_five_sensor_unit.setText(row_five_sensor_unit);
    }

    /**
     * Installs the layout's toolbar as the action bar with a back navigation icon, and binds the
     * title and icon fields.
     */
    public void settoolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);

        toolbar_title = (TextView) toolbar.findViewById(R.id.title);
        home_icon = (ImageView) toolbar.findViewById(R.id.home_icon);
        help_icon = (ImageView) toolbar.findViewById(R.id.help_icon);

        home_icon.setVisibility(View.GONE);
        help_icon.setVisibility(View.GONE);
        // The built-in title is turned off because the title is shown in the toolbar's own title
        // TextView.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The steps that follow still release
        // the player and clear alarmHandler, then set the slide exit transition.
        super.onBackPressed();
        mediaPlayer.release();
        alarmHandler.removeCallbacksAndMessages(null);
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's navigation (Up) button. Pressing it tears down the
        // same way as back, and other items fall through to the superclass.
        if (id == android.R.id.home) {
            finish();
            alarmHandler.removeCallbacksAndMessages(null);
            mediaPlayer.release();
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Simulates a portable gas detector's display on one fragment, driven by touches on a single mode
 * button. onTouch treats each press as either a long press of 3000 ms or a short release, and
 * picks the action from the IS_* flags, which record which screen is up. Each screen is a method
 * that sets view visibility and text, then posts delayed steps on mHandler; each step bumps a
 * per-flow counter (startup, see information, calibration, bump test) and calls the same method
 * again, so the counters and flags together form the state machine. A flow is cancelled by
 * clearing the handler its steps sit on, and separate handlers carry the bottom-bar countdown, the
 * LED dots, the shutdown countdown and the bump alarm sound. initializeView must bind every view
 * and handler before the first touch arrives.
 */
package com.honeywell.raesystems.bwultra.simulation;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.utill.TextViewDrawableSize;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

// Fragment for the BW Ultra simulation screens.
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener , Animation.AnimationListener{

    /**
     * Set by initializeView to the view passed to onViewCreated; once it is non-null, onCreateView
     * hands this same view back instead of inflating a new one.
     */
    View rootView;
    /**
     * Two blocks that showDeviceStartUpScreen sizes to a quarter of the main view each and moves
     * between opposite corners during the power-on animation.
     */
    View view_start_first, view_start_second;
    /**
     * Text views shared by the startup, shutdown, auto-zero, see-information reset and calibration
     * screens. A text set by one flow stays until another flow writes over it, so each screen sets
     * every text it relies on rather than trusting what the last screen left.
     */
    TextView txt_bw_ultra, txt_auto_zero, txt_bottom_text_right, txt_bottom_text_center,
            txt_bottom_text_bottom, txt_see_info_title, txt_title_honeywell, txt_title_device,
            txt_shut_down_title, txt_shut_down_counter, txt_shut_text_right, txt_simulation_center,
            txt_menu_list_title, txt_start_up_pump, txt_bottom_up, txt_sensor_warning_up, txt_sensor_warm_up_timer,
            txt_auto_zero_text_right_top, txt_auto_zero_text_center, txt_auto_zero_right,
            txt_cal_h2s_reading, txt_cal_lel_reading, txt_cal_co_reading, txt_cal_co2_reading,
            txt_cal_o2_reading , txt_see_info_reset_title, txt_see_info_reset_right_top, txt_see_info_reset_zero_right,
            txt_see_info_reset_counter;
    /**
     * The five sensor rows of the main display, each made of a name, a reading and a unit. The
     * startup alarm screens and the zeroing screen write their own readings into rows four and
     * five.
     */
    TextView txt_row_first_sensor_name, txt_row_second_sensor_name, txt_row_third_sensor_name,
            txt_row_four_sensor_name, txt_row_five_sensor_name, txt_row_first_sensor_reading,
            txt_row_first_sensor_unit, txt_row_second_sensor_reading, txt_row_second_sensor_unit,
            txt_row_third_sensor_reading, txt_row_third_sensor_unit, txt_row_four_sensor_reading,
            txt_row_four_sensor_unit, txt_row_five_sensor_reading, txt_row_five_sensor_unit;
    /**
     * The same five-row layout inside the see-information panel; setTextOnSeeInfoScreen fills all
     * fifteen of these, plus the title, in one call.
     */
    TextView txt_see_info_row_first_sensor_name, txt_see_info_row_second_sensor_name, txt_see_info_row_third_sensor_name,
            txt_see_info_row_four_sensor_name, txt_see_info_row_five_sensor_name, txt_see_info_row_first_sensor_reading,
            txt_see_info_row_first_sensor_unit, txt_see_info_row_second_sensor_reading, txt_see_info_row_second_sensor_unit,
            txt_see_info_row_third_sensor_reading, txt_see_info_row_third_sensor_unit, txt_see_info_row_four_sensor_reading,
            txt_see_info_row_four_sensor_unit, txt_see_info_row_five_sensor_reading, txt_see_info_row_five_sensor_unit;
    /**
     * Labels of the span gas and bump test screens; spanGasVolume shows the value labels, and
     * applyGas and applyGasReading hide them as each row turns into a live reading.
     */
    TextView txt_H2S, txt_LEL, txt_CO, txt_VOC, txt_oxygen, txt_ppm, txt_h2s_ppm, txt_voc_ppm,
            txt_oxy_vol, txt_span_gas_values, txt_100_0, txt_50_0, txt_25_0, txt_1_8_0, txt2_100_0,
        txt_lel, txt1_bump_test, txt3_bump_test, txt_top_row_date, txt_top_row_time;

    /**
     * Menu rows that can draw a resizable left arrow; displayIcon clears the arrow from all five
     * and draws it on the selected row. The bump test reuses the second and third rows as Pass and
     * Fail.
     */
    TextViewDrawableSize txt_row_calibration, txt_row_zero_sensor, txt_row_bump_test, txt_row_exit, txt_row_see_info;

    /**
     * Containers toggled to switch screens; most flows show one of ll_main_simulation_screen,
     * rl_startup_screen or ll_simulation_menu_list and hide the others.
     */
    LinearLayout ll_simulation_menu_list, ll_main_simulation_row_view, ll_shut_down_and_enter_sub_menu_view,
            ll_sensor_view_with_check_mark, ll_simulation_row_first, ll_simulation_row_second, ll_simulation_row_third,
            ll_simulation_row_four, ll_simulation_row_five, ll_check_image_row_one, ll_check_image_row_second,
            ll_check_image_row_third, ll_check_image_row_four, ll_check_image_row_five, span_gas_linear_layout,
            bump_test_linear_layout, ll_see_info_row_first, ll_see_info_row_second, ll_see_info_row_third,
            ll_see_info_row_four, ll_see_info_row_five, ll_main_simulation_screen, ll_pump_block_bw_flip_image;

    /**
     * rl_startup_screen holds the startup sub-views (pump, auto-zero, firmware, next calibration,
     * completion); later flows such as zeroing, calibration and the bump test reuse them for their
     * own messages.
     */
    RelativeLayout  rl_main_simulation_view, rl_simulation_bottom_view, rl_fragment_multiraesimulation,
                    rl_hold_to_accept, rl_complete_start_up, rl_startup_screen, rl_top_icon_row, rl_start_up_pump_view,
            rl_cal_view_row_first, rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four,
            rl_cal_view_row_five, rl_see_info_pairing_view, rl_see_info_reset_view,
            rl_next_calibration_view, rl_ll_main_simulation_next_cal_view, rl_auto_zero_view,
            rl_start_up_fw_ver;
    /**
     * ic_led_img to ic_led_img6 are the six LED dots, split into a left and a right set by
     * ledLeftRedDotVisible and ledRightRedDotVisible; ic_main_bw_image is the device picture that
     * flipBwUltraImage rotates and swaps.
     */
    ImageView  ic_top_row_battery_icon, ic_top_row_bluetooth_icon, ic_hand_image, ic_mode_button,ic_icon_h,
            ic_main_bw_image,ic_simulation_bottom_view_hand, ic_start_up_pump, ic_top_row_pump,ic_simulation_bottom_view_heartbeat,
            ic_see_info_icon, ic_see_info_reset, ic_simulation_bottom_view_bump_test, ic_simulation_bottom_view_calibration_passed,
            ic_check_row_four, ic_check_row_five, ic_hold_img, ic_shut_view_hand, ic_auto_zero_view_hand,
            ic_auto_zero_center, ic_see_info_reset_center, img1_span_gas_volume, img2_span_gas_volume,
            img_bump_test_ui, img3_span_gas_volume, img4_span_gas_volume, img5_span_gas_volume, ic_led_img, ic_led_img2, ic_led_img3, ic_led_img4, ic_led_img5
            , ic_led_img6, ic_image_pipe, ic_apply_gas_help_screen;

    /**
     * Hold time in milliseconds before a press counts as long. onTouch posts the long-press step
     * with this delay and removes it on release, so a release after 2999 ms is still handled as a
     * short press.
     */
    int longClickDuration = 3000;

    //whether device is on or off
    boolean isDeviceOn = false;
    /**
     * True from ACTION_DOWN until ACTION_UP; the long-press step checks it before doing anything.
     */
    boolean isButtonLongPress = false;
    // the long-press step of the current press, dropped when the finger lifts
    Runnable mLongPress;
    /**
     * Which LED set is lit; showLED and showBumpTestLED both flip it on each tick. Starting at
     * false makes the very first tick light the left set.
     */
    boolean isLeftLedVisible;

    /**
     * Zoom animations for the gas help picture. Their listener is this fragment, whose
     * onAnimationEnd chains the zoom-in into a zoom-out and hides the picture when the zoom-out
     * ends.
     */
    private Animation mZoomInAnimation , mZoomOutAnimation;
    /**
     * Pipe and hand animations, started by flipBwUltraImage; mBlinkAnimation is the pulsing fade
     * used on the bottom text and on the heartbeat icon, built in initializeView.
     */
    Animation mTopToBottomAnimation, mBottomToTopAnimation, mRightToLeftAnimation, mBlinkAnimation;
    /**
     * mediaPlayer holds the sub-menu entry sound and is released before enterDeviceSubMenu creates
     * the next one; mLEDSoundPlayer holds the shutdown sound and is stopped by onTouch if the
     * press ends during the shutdown countdown.
     */
    MediaPlayer mediaPlayer, mLEDSoundPlayer;
    /**
     * Short taps counted on the main display; two taps released within 400 ms of the first
     * touch-down open the menu.
     */
    int tap_count;
    /**
     * Half the height and half the width of rl_main_simulation_view, measured in
     * showDeviceStartUpScreen. Both are 0 until then, and showSimulationBottomView sizes the
     * bottom bar from mainViewHeight.
     */
    int mainViewHeight , mainViewWidth ;
    /**
     * Time of the touch-down that begins a tap sequence; onTouch sets it only while tap_count is
     * 0, so the second tap of a pair is measured from the first touch-down.
     */
    Long start_time;
    /**
     * mDeviceCountDown is the one counter behind every 3, 2, 1 hold countdown (power on, shutdown,
     * sub-menu entry, auto-zero, readings reset, bump test), so only one of them can run at a time
     * and each path sets it back to 3. mSimulationRowCount and mBumpTestRowCount hold the selected
     * row plus one after each highlight step.
     */
    int mDeviceCountDown = 3, mSimulationRowCount, mBumpTestRowCount;
    /**
     * The display labels and the units on the next line are matched by position.
     */
    String mNaText = "N/A", mDaysText="days", mDays="144", mEmptyText ="", mSO2Text = "SO\u2082", mLELText = "LEL", mCOText = "CO",mH2SText = "H\u2082S", mO2Text = "O\u2082";
    String mSO2Unit = "ppm", mLELUnit = "%LEL", mCOUnit = "ppm", mH2SUnit = "ppm", mO2Unit = "%VOL";
    //handler for simulation screen bottom view tab
    Handler mBottomHandler, mSpanGasHandler, mBumpTestHandler, mBumpSoundHandler, mHandler,
            mLEDHandler, mShutDownHandler;
    int mBumpTestLEDTime = 1000;
    /**
     * mBottomCount is the number shown at the bottom right, lowered once a second by
     * showBottomViewCounter. mSensorWarmupCount, mSeeInfoScreenCount, mStartUpScreenCount,
     * mBumpTestScreen and mCalibrationScreenCount are the step numbers of their flows, each read
     * to pick the screen and raised by a posted step.
     */
    int mBottomCount = 0, mSensorWarmupCount = 0, mSeeInfoScreenCount = 0, mStartUpScreenCount = 0, mBumpTestScreen = 0, mCalibrationScreenCount = 0 , mZeroPassed = 0;

    /**
     * Page key passed to the help dialog; an empty tag makes showHelpScreen do nothing, which is
     * how screens without a help page keep the dialog away.
     */
    String mHelpScreenTag = "";
    /**
     * Screen flags read by onTouch to decide what a press means. IS_HANDLER_REMOVE decides whether
     * a release clears mHandler; IS_DEVICE_MAIN_DISPLAY, IS_DEVICE_MENU_DISPLAY and
     * IS_DEVICE_SUB_MENU_DISPLAY choose the short-press branch; IS_DEVICE_OFF_ENABLE turns a long
     * press into a shutdown. The rest each mark one screen or countdown that accepts a press.
     */
    boolean IS_DEVICE_ON_COUNT_DOWN_SHOW, IS_SHOW_BUMP_TEST_COUNTER, IS_APPLY_GAS,
            IS_HANDLER_REMOVE, IS_AUTO_ZERO_COUNT_VIEW, IS_NEXT_BUMP_VIEW, IS_SUB_MENU_ENTER_COUNT,
            IS_DEVICE_SUB_MENU_DISPLAY, IS_DEVICE_MENU_DISPLAY, IS_DEVICE_MAIN_DISPLAY, IS_CALIBRACTION_MENU,
            IS_DEVICE_OFF_ENABLE, IS_AUTO_ZERO_ACK, IS_AUTO_ZERO_ABORT, IS_START_AUTO_ZERO_VIEW,
            IS_DEVICE_SENSOR_WARMPUP, IS_DEVICE_START_UP_SENSOR_STABLE, IS_DEVICE_FROM_SHUTDOWN,
            IS_DEVICE_START_UP_SCREEN, IS_CAL_SENSOR_PASSED, IS_START_UP_SKIP_VIEW,
            IS_SEE_INFO_RESET_READING , IS_FROM_SEE_INFO_START_UP , IS_Bump_Test_Menu_Display,
            iSFromMainMenu , IS_SEE_INFO_RESET_READING_COUNT_DOWN, IS_SEE_INFO_SKIP  ;

    /**
     * Converts dp to pixels by scaling with the display density and truncating toward zero; 40 dp
     * at a density of 2.75 gives 110 px, and 35 dp at 1.5 gives 52 px, since 52.5 is cut down.
     */
    private static int pxFromDp(final Context context, final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned by initializeView, so only the first call inflates a layout; a
        // later call returns that cached view, with the state it was left in. Returning a view
        // that still has a parent would fail when the fragment attaches it again.
        if(rootView == null) {
            // Set only on the first creation; initializeView then opens the help dialog for this
            // page through showAutoHelpScreen.
            mHelpScreenTag = "main_simulation_view";
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_multiraesimulation, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views, handlers and listeners; this has to happen before any touch, since
        // onTouch posts on mHandler and reads the bound views.
        initializeView(view);
    }


    /**
     * Finds and stores the simulation widgets, creates the handlers and animations,
     * and wires the touch, help and animation listeners.
     */
    public void initializeView(View v) {
        // Stored first, so that later calls to onCreateView return this view.
        rootView = v;

        // Each no-argument Handler is tied to the looper of the thread that creates it, here the
        // main thread, so every posted step runs on the UI thread and may touch views. Keeping the
        // flows on separate handlers lets each one be cleared without touching the others.
        mHandler = new Handler();
        mShutDownHandler = new Handler();
        mLEDHandler = new Handler();
        mBottomHandler = new Handler();
        mBumpSoundHandler = new Handler();
        mBumpTestHandler = new Handler();
        mSpanGasHandler = new Handler();

        // Runs before the views are bound; it only needs mHelpScreenTag and the activity's
        // fragment manager.
        showAutoHelpScreen();

        rl_fragment_multiraesimulation =(RelativeLayout)rootView.findViewById(R.id.rl_fragment_multiraesimulation);
        // The black background is applied only when the stored "BACKGROUND_COLOR" flag reads
        // false; otherwise the layout's own background stays.
        if(!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR")){
            rl_fragment_multiraesimulation.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        // Loaded from resources for the apply-gas and remove-gas help picture; their listener is
        // attached further down.
        mZoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        mZoomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        // Fades from invisible to opaque in 500 ms, then reverses, without end, so the view pulses
        // about once a second until clearAnimation is called on it.
        mBlinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        mBlinkAnimation.setDuration(500);
        mBlinkAnimation.setStartOffset(20);
        mBlinkAnimation.setRepeatMode(Animation.REVERSE);

        mBlinkAnimation.setRepeatCount(Animation.INFINITE);
        rl_main_simulation_view       = (RelativeLayout) rootView.findViewById(R.id.rl_main_simulation_view);
        ic_main_bw_image       = (ImageView) rootView.findViewById(R.id.ic_main_bw_image);
        rl_ll_main_simulation_next_cal_view       = (RelativeLayout) rootView.findViewById(R.id.rl_ll_main_simulation_next_cal_view);
        ll_main_simulation_row_view       = (LinearLayout) rootView.findViewById(R.id.ll_main_simulation_row_view);
        bump_test_linear_layout       = (LinearLayout) rootView.findViewById(R.id.bump_test_linear_layout);
        span_gas_linear_layout       = (LinearLayout) rootView.findViewById(R.id.span_gas_linear_layout);

        img_bump_test_ui       = (ImageView) rootView.findViewById(R.id.img_bump_test_ui);

        txt_top_row_time       = (TextView)  rootView.findViewById(R.id.txt_top_row_time);
        txt_top_row_date       = (TextView)  rootView.findViewById(R.id.txt_top_row_date);
        txt_bottom_up          = (TextView)  rootView.findViewById(R.id.txt_bottom_up);
        txt1_bump_test         = (TextView)  rootView.findViewById(R.id.txt1_bump_test);
        txt_bw_ultra           = (TextView)  rootView.findViewById(R.id.txt_bw_ultra);
        txt3_bump_test         = (TextView)  rootView.findViewById(R.id.txt3_bump_test);
        txt_oxygen             = (TextView)  rootView.findViewById(R.id.txt_oxygen);
        ic_hand_image          = (ImageView)  rootView.findViewById(R.id.ic_hand_image);

        txt_oxy_vol            = (TextView)  rootView.findViewById(R.id.txt_oxy_vol);
        img2_span_gas_volume   = (ImageView) rootView.findViewById(R.id.img2_span_gas_volume);
        rl_fragment_multiraesimulation =(RelativeLayout) rootView.findViewById(R.id.rl_fragment_multiraesimulation);
        txt_50_0               = (TextView)  rootView.findViewById(R.id.txt_50_0);
        txt_LEL                = (TextView)  rootView.findViewById(R.id.txt_LEL);
        txt_lel                = (TextView)  rootView.findViewById(R.id.txt_lel);

        img3_span_gas_volume   = (ImageView) rootView.findViewById(R.id.img3_span_gas_volume);
        txt_100_0              = (TextView)  rootView.findViewById(R.id.txt_100_0);
        txt_CO                 = (TextView)  rootView.findViewById(R.id.txt_CO);
        txt_ppm                = (TextView)  rootView.findViewById(R.id.txt_ppm);

        img4_span_gas_volume   = (ImageView) rootView.findViewById(R.id.img4_span_gas_volume);
        txt_25_0               = (TextView)  rootView.findViewById(R.id.txt_25_0);
        txt_H2S                = (TextView)  rootView.findViewById(R.id.txt_H2S);
        txt_h2s_ppm            = (TextView)  rootView.findViewById(R.id.txt_h2s_ppm);

        img5_span_gas_volume   = (ImageView) rootView.findViewById(R.id.img5_span_gas_volume);
        txt2_100_0             = (TextView)  rootView.findViewById(R.id.txt2_100_0);
        txt_VOC                = (TextView)  rootView.findViewById(R.id.txt_VOC);
        txt_voc_ppm            = (TextView)  rootView.findViewById(R.id.txt_voc_ppm);

        txt_span_gas_values    = (TextView)  rootView.findViewById(R.id.txt_span_gas_values);
        txt_menu_list_title    = (TextView)  rootView.findViewById(R.id.txt_menu_list_title);
        // These row lookups search only inside ll_main_simulation_row_view, so that container has
        // to be bound before them, as it is above.
        txt_row_first_sensor_reading  = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_first_sensor_reading);
        txt_row_first_sensor_name     = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_first_sensor_name);
        txt_row_first_sensor_unit     = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_first_sensor_unit);

        txt_row_second_sensor_reading = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_second_sensor_reading);
        txt_row_second_sensor_name    = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_second_sensor_name);
        txt_row_second_sensor_unit    = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_second_sensor_unit);

        txt_row_third_sensor_reading  = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_third_sensor_reading);
        txt_row_third_sensor_name     = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_third_sensor_name);
        txt_row_third_sensor_unit     = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_third_sensor_unit);

        txt_row_four_sensor_reading   = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_four_sensor_reading);
        txt_row_four_sensor_name      = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_four_sensor_name);
        txt_row_four_sensor_unit      = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_four_sensor_unit);

        txt_row_five_sensor_reading   = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_five_sensor_reading);
        txt_row_five_sensor_name      = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_five_sensor_name);
        txt_row_five_sensor_unit      = (TextView)  ll_main_simulation_row_view.findViewById(R.id.txt_row_five_sensor_unit);

        txt_1_8_0                     = (TextView)  rootView.findViewById(R.id.txt_1_8_0);
        ic_icon_h                     = (ImageView) rootView.findViewById(R.id.ic_icon_h);
        img1_span_gas_volume          = (ImageView) rootView.findViewById(R.id.img1_span_gas_volume);
        ic_image_pipe                 = (ImageView) rootView.findViewById(R.id.ic_image_pipe);
        ic_apply_gas_help_screen      = (ImageView) rootView.findViewById(R.id.ic_apply_gas_help_screen);
        ic_top_row_bluetooth_icon     = (ImageView) rootView.findViewById(R.id.ic_top_row_bluetooth_icon);
        ic_top_row_pump               = (ImageView) rootView.findViewById(R.id.ic_top_row_pump);
        ic_top_row_battery_icon       = (ImageView) rootView.findViewById(R.id.ic_top_row_battery_icon);

        ic_simulation_bottom_view_calibration_passed  = (ImageView) rootView.findViewById(R.id.ic_simulation_bottom_view_calibration_passed);
        ic_simulation_bottom_view_heartbeat           = (ImageView) rootView.findViewById(R.id.ic_simulation_bottom_view_heartbeat);
        ic_simulation_bottom_view_hand                = (ImageView) rootView.findViewById(R.id.ic_simulation_bottom_view_hand);

        rl_top_icon_row    = (RelativeLayout) rootView.findViewById(R.id.rl_top_icon_row);
        ll_simulation_row_first  = (LinearLayout) ll_main_simulation_row_view.findViewById(R.id.ll_simulation_row_first);
        ll_simulation_row_second = (LinearLayout) ll_main_simulation_row_view.findViewById(R.id.ll_simulation_row_second);
        ll_simulation_row_third = (LinearLayout) ll_main_simulation_row_view.findViewById(R.id.ll_simulation_row_third);
        ll_simulation_row_four = (LinearLayout) ll_main_simulation_row_view.findViewById(R.id.ll_simulation_row_four);
        ll_simulation_row_five = (LinearLayout) ll_main_simulation_row_view.findViewById(R.id.ll_simulation_row_five);



        rl_simulation_bottom_view    = (RelativeLayout) rootView.findViewById(R.id.rl_simulation_bottom_view);
        ic_mode_button               = (ImageView) rootView.findViewById(R.id.ic_mode_button);

        txt_simulation_center        = (TextView) rootView.findViewById(R.id.txt_simulation_center);
        txt_title_honeywell          = (TextView) rootView.findViewById(R.id.txt_title_honeywell);
        txt_title_device             = (TextView) rootView.findViewById(R.id.txt_title_device);
        view_start_first             = rootView.findViewById(R.id.view_start_first);
        view_start_second            = rootView.findViewById(R.id.view_start_second);

        rl_start_up_fw_ver           = (RelativeLayout) rootView.findViewById(R.id.rl_start_up_fw_ver);
        ll_sensor_view_with_check_mark  = (LinearLayout) rootView.findViewById(R.id.ll_sensor_view_with_check_mark);
        txt_sensor_warm_up_timer     = (TextView) rootView.findViewById(R.id.txt_sensor_warm_up_timer);
        txt_sensor_warning_up     = (TextView) rootView.findViewById(R.id.text_sensor_warning_up);
        ic_check_row_four            = (ImageView) rootView.findViewById(R.id.ic_check_row_four);
        ic_check_row_five            = (ImageView) rootView.findViewById(R.id.ic_check_row_five);
        rl_start_up_pump_view        = (RelativeLayout) rootView.findViewById(R.id.rl_start_up_pump_view);
        ic_start_up_pump             = (ImageView) rootView.findViewById(R.id.ic_start_up_pump);
        txt_start_up_pump            = (TextView) rootView.findViewById(R.id.txt_start_up_pump);

        txt_bottom_text_center       = (TextView) rootView.findViewById(R.id.txt_bottom_text_center);
        txt_bottom_text_right        = (TextView) rootView.findViewById(R.id.txt_bottom_text_right);
        txt_bottom_text_bottom       = (TextView) rootView.findViewById(R.id.txt_bottom_text_bottom);

        ic_simulation_bottom_view_bump_test  = (ImageView) rootView.findViewById(R.id.ic_simulation_bottom_view_bump_test);
        ic_simulation_bottom_view_calibration_passed  = (ImageView) rootView.findViewById(R.id.ic_simulation_bottom_view_calibration_passed);
        rl_startup_screen  = (RelativeLayout) rootView.findViewById(R.id.rl_startup_screen);
        ll_main_simulation_screen  = (LinearLayout) rootView.findViewById(R.id.ll_main_simulation_screen);

        rl_next_calibration_view  = (RelativeLayout) rootView.findViewById(R.id.rl_next_calibration_view);
        rl_complete_start_up  = (RelativeLayout) rootView.findViewById(R.id.rl_complete_start_up);
        ll_pump_block_bw_flip_image = (LinearLayout) rootView.findViewById(R.id.ll_pump_block_bw_flip_image);
        rl_auto_zero_view  = (RelativeLayout) rootView.findViewById(R.id.rl_auto_zero_view);
        txt_auto_zero  = (TextView) rootView.findViewById(R.id.txt_auto_zero);
        txt_auto_zero_text_center  = (TextView) rootView.findViewById(R.id.txt_auto_zero_text_center);
        ic_auto_zero_view_hand = (ImageView) rootView.findViewById(R.id.ic_auto_zero_view_hand);
        ic_auto_zero_center    = (ImageView) rootView.findViewById(R.id.ic_auto_zero_center);
        txt_auto_zero_text_right_top  = (TextView) rootView.findViewById(R.id.txt_auto_zero_text_right_top);
        txt_auto_zero_right           = (TextView) rootView.findViewById(R.id.txt_auto_zero_right);
        ll_simulation_menu_list       = (LinearLayout) rootView.findViewById(R.id.ll_simulation_menu_list);
        // rl_hold_to_accept is shown by the bump test Pass/Fail screen and hidden again by
        // showSimulationRow.
        rl_hold_to_accept             = (RelativeLayout) rootView.findViewById(R.id.rl_hold_to_accept);

        txt_row_exit                   = (TextViewDrawableSize) rootView.findViewById(R.id.txt_row_exit);
        txt_row_see_info               = (TextViewDrawableSize) rootView.findViewById(R.id.txt_row_see_info);
        txt_row_bump_test              = (TextViewDrawableSize) rootView.findViewById(R.id.txt_row_bump_test);
        txt_row_zero_sensor            = (TextViewDrawableSize) rootView.findViewById(R.id.txt_row_zero_sensor);
        txt_row_calibration            = (TextViewDrawableSize) rootView.findViewById(R.id.txt_row_calibration);

        txt_shut_text_right            = (TextView) rootView.findViewById(R.id.txt_shut_text_right);
        ic_shut_view_hand               = (ImageView) rootView.findViewById(R.id.ic_shut_view_hand);
        txt_shut_down_counter          = (TextView) rootView.findViewById(R.id.txt_shut_down_counter);

        txt_shut_down_title            = (TextView) rootView.findViewById(R.id.txt_shut_down_title);
        ll_shut_down_and_enter_sub_menu_view  = (LinearLayout) rootView.findViewById(R.id.ll_shut_down_and_enter_sub_menu_view);

        // The see-information views are looked up inside rl_ll_main_simulation_next_cal_view,
        // which is bound above.
        ic_see_info_icon                 = (ImageView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ic_see_info_icon);
        txt_see_info_title               = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_title);
        txt_see_info_row_first_sensor_name    = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_first_sensor_name);
        txt_see_info_row_first_sensor_reading = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_first_sensor_reading);
        txt_see_info_row_first_sensor_unit    = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_first_sensor_unit);

        txt_see_info_row_second_sensor_name    = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_second_sensor_name);
        txt_see_info_row_second_sensor_reading = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_second_sensor_reading);
        txt_see_info_row_second_sensor_unit = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_second_sensor_unit);

        txt_see_info_row_third_sensor_name    = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_third_sensor_name);
        txt_see_info_row_third_sensor_reading = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_third_sensor_reading);
        txt_see_info_row_third_sensor_unit    = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_third_sensor_unit);

        txt_see_info_row_four_sensor_name     = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_four_sensor_name);
        txt_see_info_row_four_sensor_reading  = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_four_sensor_reading);
        txt_see_info_row_four_sensor_unit     = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_four_sensor_unit);

        txt_see_info_row_five_sensor_name     = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_five_sensor_name);
        txt_see_info_row_five_sensor_reading  = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_five_sensor_reading);
        txt_see_info_row_five_sensor_unit     = (TextView) rl_ll_main_simulation_next_cal_view.findViewById(R.id.txt_see_info_row_five_sensor_unit);

        ll_see_info_row_first                 = (LinearLayout) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ll_see_info_row_first);
        ll_see_info_row_second                = (LinearLayout) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ll_see_info_row_second);
        ll_see_info_row_third                = (LinearLayout) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ll_see_info_row_third);
        ll_see_info_row_four                = (LinearLayout) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ll_see_info_row_four);
        ll_see_info_row_five                = (LinearLayout) rl_ll_main_simulation_next_cal_view.findViewById(R.id.ll_see_info_row_five);

        rl_see_info_reset_view                = (RelativeLayout) rootView.findViewById(R.id.rl_see_info_reset_view);
        rl_see_info_pairing_view                = (RelativeLayout) rootView.findViewById(R.id.rl_see_info_pairing_view);

        txt_see_info_reset_title              = (TextView) rootView.findViewById(R.id.txt_see_info_reset_title);
        txt_see_info_reset_counter            = (TextView) rootView.findViewById(R.id.txt_see_info_reset_counter);
        ic_see_info_reset_center               = (ImageView) rootView.findViewById(R.id.ic_see_info_reset_center);
        ic_see_info_reset                 = (ImageView) rootView.findViewById(R.id.ic_see_info_reset);
        txt_see_info_reset_right_top          = (TextView) rootView.findViewById(R.id.txt_see_info_reset_right_top);
        txt_see_info_reset_zero_right         = (TextView) rootView.findViewById(R.id.txt_see_info_reset_zero_right);

        // The ids give the dot positions; the left set is ic_led_img, ic_led_img3 and ic_led_img4,
        // the right set ic_led_img2, ic_led_img5 and ic_led_img6.
        ic_led_img                       = (ImageView) rootView.findViewById(R.id.ic_led_img1_top_left);
        ic_led_img2                       = (ImageView) rootView.findViewById(R.id.ic_led_img2_top_right);
        ic_led_img3                       = (ImageView) rootView.findViewById(R.id.ic_led_img3_top_down_left);
        ic_led_img4                       = (ImageView) rootView.findViewById(R.id.ic_led_img4_bottom_up_left);
        ic_led_img5                       = (ImageView) rootView.findViewById(R.id.ic_led_img5_top_down_right);
        ic_led_img6                       = (ImageView) rootView.findViewById(R.id.ic_led_img6_bottom_up_right);

        ll_check_image_row_one            = (LinearLayout) rootView.findViewById(R.id.ll_check_image_row_one);
        ll_check_image_row_second         = (LinearLayout) rootView.findViewById(R.id.ll_check_image_row_second);

        ll_check_image_row_third          = (LinearLayout) rootView.findViewById(R.id.ll_check_image_row_third);
        ll_check_image_row_four           = (LinearLayout) rootView.findViewById(R.id.ll_check_image_row_four);
        ll_check_image_row_five           = (LinearLayout) rootView.findViewById(R.id.ll_check_image_row_five);

        rl_cal_view_row_first             = (RelativeLayout) rootView.findViewById(R.id.rl_cal_view_row_first);
        rl_cal_view_row_second            = (RelativeLayout) rootView.findViewById(R.id.rl_cal_view_row_second);

        rl_cal_view_row_third             = (RelativeLayout) rootView.findViewById(R.id.rl_cal_view_row_third);
        rl_cal_view_row_four              = (RelativeLayout) rootView.findViewById(R.id.rl_cal_view_row_four);
        rl_cal_view_row_five              = (RelativeLayout) rootView.findViewById(R.id.rl_cal_view_row_five);

        txt_cal_o2_reading                = (TextView) rootView.findViewById(R.id.txt_cal_o2_reading);
        txt_cal_lel_reading               = (TextView) rootView.findViewById(R.id.txt_cal_lel_reading);
        txt_cal_co_reading               = (TextView) rootView.findViewById(R.id.txt_cal_co_reading);
        txt_cal_co2_reading               = (TextView) rootView.findViewById(R.id.txt_cal_co2_reading);
        txt_cal_h2s_reading               = (TextView) rootView.findViewById(R.id.txt_cal_h2s_reading);
        ic_hold_img                     = (ImageView) rootView.findViewById(R.id.ic_hold_img);

        // The mode button is the only touch source; every press on the simulated device arrives in
        // onTouch.
        ic_mode_button.setOnTouchListener(this);

        // MainActivity.help_icon is a static view outside this fragment; its click opens the help
        // page for whatever mHelpScreenTag holds at that moment.
        MainActivity.help_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpScreen();
            }
        });
        // Both zoom animations report to this fragment's onAnimationStart and onAnimationEnd,
        // which tell them apart by reference.
        mZoomOutAnimation.setAnimationListener(this);
        mZoomInAnimation.setAnimationListener(this);
        // Loaded once here and reused by every call to flipBwUltraImage.
        mTopToBottomAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.pipe_top_to_bottem);
        mBottomToTopAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.pipe_bottom_to_top);
        mRightToLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_hand_right_to_left);
    }


    /**
     * The single input path. ACTION_DOWN schedules a long-press step after longClickDuration;
     * ACTION_UP cancels that step and the shutdown countdown, then treats the release as a short
     * press whose meaning depends on the screen flags.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Example of a double tap: touch-down at 0 ms sets start_time; release at 150 ms makes
            // tap_count 1; the second touch-down at 250 ms leaves start_time alone; release at 350
            // ms is under 400 ms, tap_count reaches 2 and the menu opens. A second release at 450
            // ms would instead reset tap_count to 0.
            if(tap_count == 0){
                start_time = System.currentTimeMillis();
            }
            isButtonLongPress = true;
            // Stored in mLongPress so that the release can remove this press's step without
            // clearing other work on mHandler.
            mHandler.postDelayed(mLongPress = new Runnable() {
                @Override
                public void run() {
                    if (isButtonLongPress) {
                        // Order of checks: shutdown when allowed, else power on when the device is
                        // off, else the startup auto-zero hold (only on startup screen 9), else
                        // sub-menu entry, the readings reset or the bump test choice.
                        if (IS_DEVICE_OFF_ENABLE) {
                            IS_DEVICE_OFF_ENABLE = false;


                            // The LED dots alternate and the shutdown sound plays while the 3, 2,
                            // 1 shutdown countdown runs.
                            showLED();
                            mLEDSoundPlayer = MediaPlayer.create(getContext(), R.raw.device_shutdown);
                            mLEDSoundPlayer.start();

                            // Starting at 3 makes shutDownDevice show 3, 2 and 1 a second apart.
                            mDeviceCountDown = 3;
                            shutDownDevice();
                        } else {
                            // IS_DEVICE_ON_COUNT_DOWN_SHOW is true during the power-on countdown
                            // and after stopDevice, so no new power-on can start in either window.
                            if (!isDeviceOn && !IS_DEVICE_ON_COUNT_DOWN_SHOW) {
                                mDeviceCountDown = 3;
                                startDevice();
                            } else {
                                if (IS_DEVICE_START_UP_SENSOR_STABLE) {
                                    // During startup only the auto-zero prompt, screen 9, reacts
                                    // to a hold; on every other startup screen a long press does
                                    // nothing.
                                    if(mStartUpScreenCount == 9){
                                        startUpAutoZero();
                                    }
                                } else {
                                    if (IS_DEVICE_MENU_DISPLAY) {

                                        enterDeviceSubMenu();
                                    } else if (IS_SEE_INFO_RESET_READING) {
                                        // Drops the pending 5 s page step so the information pages
                                        // do not move on underneath the reset countdown.
                                        mHandler.removeCallbacksAndMessages(null);
                                        startSeeInfoResetCount();
                                    }
                                    else if (IS_Bump_Test_Menu_Display){
                                        // Holding on the Pass/Fail menu starts a countdown from 3
                                        // that reports whichever row is highlighted.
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
            // Every release cancels the shutdown countdown, which runs only on mShutDownHandler.
            mShutDownHandler.removeCallbacksAndMessages(null);

            // Once the startup sequence has begun IS_HANDLER_REMOVE is false, because clearing
            // mHandler here would also wipe the timed startup screens posted on the same handler;
            // only this press's long-press runnable is removed then.
            if(IS_HANDLER_REMOVE){
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler.removeCallbacks(mLongPress);
            isButtonLongPress = false;

            // A release during the shutdown countdown aborts it. mLEDSoundPlayer is non-null here,
            // because shutDownDevice, the only code that sets IS_DEVICE_FROM_SHUTDOWN, is reached
            // only after the player is created. The screen then goes back to the warm-up step or
            // to the main display.
            if (IS_DEVICE_FROM_SHUTDOWN) {
                mLEDHandler.removeCallbacksAndMessages(null);

                hideAllLED();
                if(mLEDSoundPlayer.isPlaying()) {
                    mLEDSoundPlayer.stop();
                }

                // Both flags and the count go back to their idle values so the next hold can start
                // a fresh shutdown from 3.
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
                // Startup skip. IS_START_UP_SKIP_VIEW is false on the first press after "Sensors
                // Stable", which opens startup screen 0 with the counter unchanged; on later
                // screens it is true, so each press clears the pending timer and shows the next
                // screen. Screens 0 and 1 clear IS_DEVICE_START_UP_SENSOR_STABLE, so presses
                // during the pump test fall through and do nothing.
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
                    // A double tap on the main display opens the menu; mSimulationRowCount is
                    // zeroed so showSimulationRow highlights the first row.
                    if(IS_DEVICE_MAIN_DISPLAY){
                        if(System.currentTimeMillis()-start_time < 400){
                            tap_count++;
                            if(tap_count == 2){
                                // Reset at once so the next double tap counts from scratch.
                                tap_count = 0;
                                mSimulationRowCount = 0;
                                iSFromMainMenu = true;
                                showSimulationRow();
                            }
                        }else {
                            tap_count = 0;
                        }
                    }else {

                        // Each short press in the menu moves the highlight one row. If the press
                        // ended a sub-menu countdown, the release has already cleared mHandler
                        // (IS_HANDLER_REMOVE is true there), and stepping the counter back makes
                        // showSimulationRow draw the same row again: with "Zero Sensors" selected
                        // the counter is 3, becomes 2, and row 2 is highlighted.
                        if(IS_DEVICE_MENU_DISPLAY){
                            tap_count = 0;

                            if(IS_SUB_MENU_ENTER_COUNT){
                                IS_SUB_MENU_ENTER_COUNT = false;
                                mSimulationRowCount--;
                            }
                            showSimulationRow();

                        }else {

                            if(IS_DEVICE_SUB_MENU_DISPLAY){


                                // In a sub-menu mSimulationRowCount is the selected row plus one:
                                // 1 see information, 2 bump test, 3 zero sensors, 4 calibration.
                                if(mSimulationRowCount == 1){
                                    // On the last page, 12, a press returns to the main display;
                                    // on the others it skips one page, except in the two cases
                                    // below.
                                    if(IS_SEE_INFO_SKIP){
                                        if(mSeeInfoScreenCount == 12){
                                            showMainDisplay();
                                        }else {


                                            // Releasing during the reset countdown stops it, shows
                                            // "Readings reset failed" and moves to the next page
                                            // after 1 s.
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
                                                // IS_FROM_SEE_INFO_START_UP marks a release that
                                                // belongs to a hold already acted on: the hold that
                                                // opened this sub-menu, or the reset hold that has
                                                // just succeeded. That release only clears the flag,
                                                // so neither the first page nor the success message
                                                // is skipped.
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
                                    // Releasing during the Pass/Fail countdown returns to the
                                    // Pass/Fail menu: the countdown is already gone, because
                                    // IS_HANDLER_REMOVE is still true from the sub-menu entry, and
                                    // stepping mBumpTestRowCount back makes showBumpTestRow keep
                                    // the same row highlighted. Setting mBumpTestScreen to 1 skips
                                    // the 4 s start message.
                                    if(IS_SHOW_BUMP_TEST_COUNTER) {

                                        mBumpTestScreen = 1;
                                        IS_SHOW_BUMP_TEST_COUNTER = false;
                                        mBumpTestRowCount--;

                                        showBumpTest();
                                    }else if(IS_Bump_Test_Menu_Display){
                                        // A short press on the Pass/Fail menu moves the highlight;
                                        // the branches below skip the span gas page or the wait on
                                        // the results page.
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
                                    // A press advances calibration only from the "Zeroing Passed"
                                    // step, the one step that sets IS_CAL_SENSOR_PASSED.
                                    if(IS_CAL_SENSOR_PASSED){
                                        mCalibrationScreenCount++;
                                        showCalibrationScreen();
                                    }
                                }
                            }else {
                                // Releasing during the power-on countdown turns the device off;
                                // startDevice set IS_HANDLER_REMOVE, so the release has already
                                // cleared its countdown.
                                if(IS_DEVICE_ON_COUNT_DOWN_SHOW){
                                    IS_DEVICE_ON_COUNT_DOWN_SHOW = false;
                                    stopDevice();
                                }else {
                                    if(IS_START_AUTO_ZERO_VIEW){
                                        if(IS_AUTO_ZERO_ABORT){
                                            mDeviceCountDown = 3;
                                            mBottomCount = 29;
                                            mStartUpScreenCount = 10;
                                            abortAutoZero(true);
                                        }else if(IS_AUTO_ZERO_COUNT_VIEW){
                                            // Releasing during the startup auto-zero countdown
                                            // restores the auto-zero prompt, screen 9, with a
                                            // fresh bottom counter; mHandler is cleared here
                                            // because IS_HANDLER_REMOVE is false during startup
                                            // and the release did not clear it.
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
        // Consumes every event so the view keeps delivering the later events of this gesture,
        // including the ACTION_UP.
        return true;
    }


    /*
     *Start device - Show countdown 3,2,1 */

    public void startDevice() {
        // Shows the current count and, a second later, either opens the startup screen or
        // decrements and calls itself. From 3 the display shows 3, 2 and 1, and the startup screen
        // opens 3 s after the first call. IS_HANDLER_REMOVE lets a release cancel the countdown.
        txt_simulation_center.setVisibility(View.VISIBLE);
        txt_simulation_center.setText(String.valueOf(mDeviceCountDown));
        IS_DEVICE_ON_COUNT_DOWN_SHOW = true;
        IS_HANDLER_REMOVE = true;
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
        // Each dimension is read in pixels and divided by the display density, so the numbers
        // passed on are the resources' dp values; a 16 dp resource at density 2 reads as 32 px and
        // yields 16.
        int dp_row_padding_left = (int) (getResources().getDimension(R.dimen.txt_row_padding_left) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_height = (int) (getResources().getDimension(R.dimen.ic_txt_drawable_height) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_width = (int) (getResources().getDimension(R.dimen.ic_txt_drawable_width) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_padding_left = (int) (getResources().getDimension(R.dimen.ic_txt_drawable_padding_left) / getResources().getDisplayMetrics().density);
        int dp_ic_txt_drawable_compound_padding_left = (int) (getResources().getDimension(R.dimen.ic_txt_drawable_compound_padding_left) / getResources().getDisplayMetrics().density);
        // Every row is reset, the target included, so after this method exactly one row carries
        // the arrow.
        txt_row_see_info.setCompoundDrawablePadding(0);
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
        txt_row_exit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txt_row_exit.setPadding(dp_row_padding_left, 0, 0, 0);
        // The target gets its drawable size, padding and spacing before the arrow drawable is
        // attached by the last call.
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
        // Power-on animation, all on mHandler and timed from this call: at 100 ms the LEDs start
        // alternating, the sound plays and two quarter blocks sit top-left and bottom-right; at
        // 2000 ms they swap to top-right and bottom-left; at 3000 ms the LEDs stop and the titles
        // show; at 4000 ms the firmware view; at 7000 ms the sensor warm-up.
        mHelpScreenTag = "";
        // Measured here, after layout, so each block is a quarter of the main view; a 1080 by 1600
        // view gives 540 by 800 blocks. mainViewHeight also sizes the bottom bar from now on.
        mainViewHeight = rl_main_simulation_view.getHeight()/2;
        mainViewWidth = rl_main_simulation_view.getWidth()/2;
        txt_simulation_center.setVisibility(View.GONE);
        IS_DEVICE_START_UP_SCREEN = true;
        IS_DEVICE_ON_COUNT_DOWN_SHOW = false;
        mDeviceCountDown = 3;
        isDeviceOn = true;
        rl_startup_screen.setVisibility(View.VISIBLE);
        // Cleared so that releasing the power-on hold, which is still held at this point, does not
        // wipe the steps posted below; with IS_DEVICE_ON_COUNT_DOWN_SHOW also false, that release
        // does nothing at all.
        IS_HANDLER_REMOVE = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLED();
                // The player is created and started inline; no reference to it is kept.
                MediaPlayer.create(getContext(), R.raw.device_on).start();
                view_start_first.setVisibility(View.VISIBLE);
                view_start_second.setVisibility(View.VISIBLE);
                // The first block has no alignment rule and sits top-left; the second is pinned to
                // the bottom-right corner.
                view_start_first.setLayoutParams(new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight));
                RelativeLayout.LayoutParams view2Params = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                view2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view2Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                view_start_second.setLayoutParams(view2Params);
            }
        }, 100);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams secondViewParams = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                RelativeLayout.LayoutParams firstViewParams = new RelativeLayout.LayoutParams(mainViewWidth, mainViewHeight);
                firstViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                view_start_first.setLayoutParams(firstViewParams);
                secondViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view_start_second.setLayoutParams(secondViewParams);
            }
        }, 2000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The LED loop is stopped before the dots are hidden, so no pending tick lights a
                // set again afterwards.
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

                // Step 6 of the warm-up sets this counter to 0 before any startup screen reads it.
                mStartUpScreenCount = 9;
                showSensorWarmup();
            }
        }, 7000);
    }



    /**
     * Warm-up countdown stepped by mSensorWarmupCount: step 0 writes "00:30:00" and recurses at
     * once; steps 1 to 5 each wait 1 s, write the next second down to "00:29:55" and recurse; step
     * 6 waits 200 ms and shows "Sensors Stable". From step 0 the whole run takes about 5.2 s.
     * IS_DEVICE_OFF_ENABLE is true throughout, so a long press shuts the device down.
     */
    public void showSensorWarmup() {
        mHelpScreenTag = "";
        IS_DEVICE_SENSOR_WARMPUP = true;
        // Hiding and then showing resets every bottom-bar child to invisible and the bar itself to
        // visible at the current size, so each screen starts from a clean bar and turns on only
        // its own children. The same pair opens most screens below.
        hideSimulationBottomView();
        showSimulationBottomView();
        IS_DEVICE_OFF_ENABLE = true;
        ic_simulation_bottom_view_calibration_passed.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_bump_test.setVisibility(View.INVISIBLE);
        ic_simulation_bottom_view_heartbeat.setVisibility(View.INVISIBLE);
        rl_start_up_fw_ver.setVisibility(View.GONE);
        // The bar reads "HOLD to power off", matching the long-press shutdown this screen allows.
        ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
        txt_bottom_up.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_hold);
        txt_bottom_up.setText("HOLD");
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setText("to power off");
        txt_sensor_warm_up_timer.setTypeface(null, Typeface.BOLD);
        if (mSensorWarmupCount == 0) {
            txt_sensor_warm_up_timer.setText("00:30:00");
            mSensorWarmupCount++;
            showSensorWarmup();
        } else if (mSensorWarmupCount == 1) {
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
                    // From here a short press opens startup screen 0 through onTouch's startup
                    // branch; IS_DEVICE_OFF_ENABLE is cleared, so a long press no longer shuts
                    // down.
                    mStartUpScreenCount = 0;
                    IS_DEVICE_SENSOR_WARMPUP = false;
                    IS_DEVICE_START_UP_SENSOR_STABLE = true;
                    IS_DEVICE_OFF_ENABLE = false;
                    txt_sensor_warm_up_timer.setText("");
                    mHelpScreenTag = "sensor_stable";
                    txt_sensor_warning_up.setText("Sensors Stable");
                    // The check on the fourth row stays until another screen sets a different
                    // image on it.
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


    /*
     * Drives the start-up sequence of the simulated BW Ultra screen, stepping through
     * the pump test, sensor self-test, auto-zero and calibration screens by counter.
     */
    public void showStartUpSecond() {
        // Startup screens stepped by mStartUpScreenCount, each posting one step on mHandler that
        // raises the counter and calls back here: 12 s for the pump test, 30 s for the auto-zero
        // prompt, 4 s for most others. IS_START_UP_SKIP_VIEW and IS_DEVICE_START_UP_SENSOR_STABLE
        // let a short press clear the timer and move one screen ahead, and the cleared
        // IS_DEVICE_OFF_ENABLE keeps a long press from shutting down.
        mHelpScreenTag = "";
        IS_START_UP_SKIP_VIEW = true;
        IS_DEVICE_START_UP_SENSOR_STABLE = true;
        IS_DEVICE_OFF_ENABLE = false;

        if (mStartUpScreenCount == 0) {
            // Screen 0, pump test with the inlet blocked. Clearing
            // IS_DEVICE_START_UP_SENSOR_STABLE makes presses on this screen and the next one do
            // nothing.
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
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

            // The bottom counter starts at 120 and drops by one each second on mBottomHandler.
            mBottomCount = 120;
            showBottomViewCounter();
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            // At 5 s the device turns to its back with the hand animation, at 10 s it turns to the
            // front, and at 12 s screen 1 follows.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                    // Arguments: turn to the back, start the extra animation, show the back
                    // picture, and use the hand rather than the pipe.
                    flipBwUltraImage(true, true, R.drawable.bwultra_back_without_pipe, false);
                }
            }, 1000 * 5);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    ic_hand_image.setVisibility(View.INVISIBLE);
                    txt_bw_ultra.setVisibility(View.INVISIBLE);
                    flipBwUltraImage(false, false, 0, false);
                }
            }, 1000 * 10);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 12);
        }

        else if (mStartUpScreenCount == 1) {
            // The screen 0 counter is stopped before this screen restarts it at 120; otherwise two
            // chains would lower mBottomCount.
            mBottomHandler.removeCallbacksAndMessages(null);
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ic_main_bw_image.setVisibility(View.VISIBLE);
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
            // Screen 2 reports the pump test passed and stops the bottom counter. Unlike screens 0
            // and 1 it leaves IS_DEVICE_START_UP_SENSOR_STABLE set, so from here on a short press
            // skips to the next screen.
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
            // Screen 3 shows the correction factor message on the pump view, with the pump image
            // hidden.
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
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
            // Screens 4 to 7 show the alarm icons over an inverted main display: TWA, STEL, low
            // and high. Rows one and two stay hidden on screens 4 and 5 and return on 6 and 7.
            txt_start_up_pump.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.VISIBLE);
            ll_main_simulation_row_view.setVisibility(View.VISIBLE);

            hideSimulationBottomView();
            showSimulationBottomView();
            rl_top_icon_row.setVisibility(View.INVISIBLE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            ll_simulation_row_first.setVisibility(View.INVISIBLE);
            ll_simulation_row_second.setVisibility(View.INVISIBLE);
            // Rows four and five carry the same pair of values that showSeeInformation lists for
            // H2S and SO2 on the matching setpoint page: 10.0 and 0.5 here for TWA, then 15.0 and
            // 1.0 for STEL, 10.0 and 2.0 for low, 15.0 and 5.0 for high.
            txt_row_four_sensor_reading.setText("10.0");
            txt_row_five_sensor_reading.setText("0.5");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            // The heartbeat image is reused for the alarm icon and sized from integer resources
            // given in dp.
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
            ll_simulation_row_first.setVisibility(View.INVISIBLE);
            ll_simulation_row_second.setVisibility(View.INVISIBLE);
            txt_row_four_sensor_reading.setText("15.0");
            txt_row_five_sensor_reading.setText("1.0");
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
            txt_row_four_sensor_reading.setText("10.0");
            txt_row_five_sensor_reading.setText("2.0");
            setRowTextColorBlack();

            ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
            ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_high_alarm_height));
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
            txt_row_four_sensor_reading.setText("15.0");
            txt_row_five_sensor_reading.setText("5.0");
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
            // Screen 8 returns to the startup layout with normal row colours and reports the
            // sensor self-test passed.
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
            // Screen 9, the auto-zero prompt: a long press here starts startUpAutoZero, a short
            // press skips to screen 10, and with no press screen 10 follows after 30 s while the
            // bottom counter runs down from 29.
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
            mBottomCount = 29;
            showBottomViewCounter();

            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            txt_bottom_text_right.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStartUpScreenCount++;
                    showStartUpSecond();
                }
            }, 1000 * 30);
        }
        else if (mStartUpScreenCount == 10) {
            // Screen 10, "Zeroing Skipped". Clears the auto-zero flags and the bottom counter;
            // abortAutoZero does not come here but jumps to screen 11 itself.
            ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
            ll_main_simulation_screen.setVisibility(View.GONE);
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            IS_AUTO_ZERO_ABORT = false;
            IS_START_AUTO_ZERO_VIEW = false;
            mBottomHandler.removeCallbacksAndMessages(null);
            hideSimulationBottomView();
            showSimulationBottomView();
            ll_sensor_view_with_check_mark.setVisibility(View.GONE);
            rl_auto_zero_view.setVisibility(View.GONE);
            rl_start_up_pump_view.setVisibility(View.VISIBLE);
            ic_start_up_pump.setVisibility(View.VISIBLE);
            txt_start_up_pump.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.INVISIBLE);
            txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
            ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
            // The warning image is set to 80 by 40 dp; the pump image keeps this size afterwards,
            // since no later code resizes it.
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
            // Screens 11 and 12 show the next-calibration and completed views before the main
            // display.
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
            // Screen 13 ends the startup: the startup flags are cleared and the counter returns to
            // 0, IS_DEVICE_MAIN_DISPLAY lets a double tap open the menu, IS_HANDLER_REMOVE lets
            // releases clear mHandler again, and IS_DEVICE_OFF_ENABLE lets a long press shut down.
            ll_simulation_row_first.setVisibility(View.VISIBLE);
            ll_simulation_row_second.setVisibility(View.VISIBLE);
            ll_simulation_row_four.setVisibility(View.VISIBLE);
            ll_simulation_row_third.setVisibility(View.VISIBLE);
            ll_simulation_row_five.setVisibility(View.VISIBLE);
            txt_row_four_sensor_reading.setText("0");
            txt_row_five_sensor_reading.setText("0.0");
            ll_pump_block_bw_flip_image.setVisibility(View.GONE);
            rl_top_icon_row.setVisibility(View.VISIBLE);
            // The blink starts now and keeps running once the icon is made visible further down.
            ic_simulation_bottom_view_heartbeat.startAnimation(mBlinkAnimation);
            showTopIconRow(false);
            IS_DEVICE_OFF_ENABLE = true;
            tap_count = 0;
            mStartUpScreenCount = 0;
            IS_START_UP_SKIP_VIEW = false;
            IS_DEVICE_START_UP_SCREEN = false;
            IS_DEVICE_START_UP_SENSOR_STABLE = false;
            IS_DEVICE_MAIN_DISPLAY = true;
            IS_HANDLER_REMOVE = true;
            setRowTextColorNormal();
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


    /**
     * Hold countdown on the auto-zero prompt: each call shows mDeviceCountDown and, a second
     * later, either starts zeroing or decrements and calls itself, so from 3 it shows 3, 2 and 1
     * and zeroing starts 3 s after the first call. Clearing both handlers on the first call drops
     * the 30 s advance to screen 10 and the running bottom counter.
     */
    public void startUpAutoZero() {
        mBottomHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        // These two flags send a release during the countdown to onTouch's branch that restores
        // screen 9.
        IS_AUTO_ZERO_COUNT_VIEW = true;
        IS_START_AUTO_ZERO_VIEW = true;
        // Cleared so that a release falls through to the auto-zero branch instead of the startup
        // skip branch.
        IS_DEVICE_START_UP_SENSOR_STABLE = false;
        mStartUpScreenCount = 8;
        txt_auto_zero_right.setText("Keep Holding");
        txt_auto_zero_text_right_top.setVisibility(View.INVISIBLE);
        // The bottom bar is hidden while the count is shown in the centre.
        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
        txt_auto_zero_text_center.setVisibility(View.VISIBLE);
        txt_auto_zero_text_center.setText(String.valueOf(mDeviceCountDown));
        // Counts down once a second; when the count reaches 1 the zero sensor menu opens.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceCountDown == 1) {
                    IS_AUTO_ZERO_COUNT_VIEW = false;
                    rl_auto_zero_view.setVisibility(View.INVISIBLE);
                    // Passing true makes the zeroing flow end in showNextCalibrationStartUP rather
                    // than the main display.
                    showZeroSensorMenu(true);
                    mDeviceCountDown = 3;
                    return;
                }
                mDeviceCountDown--;
                startUpAutoZero();
            }
        }, 1000);
    }


    /**
     * Runs after zeroing finished during startup: at 0 ms the next-calibration view, at 3000 ms
     * the completed view, at 5000 ms the main display. A zero delay still runs on a later pass of
     * the message loop, after the current code returns.
     */
    public void showNextCalibrationStartUP() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHelpScreenTag = "";
                ll_main_simulation_screen.setVisibility(View.GONE);
                ll_sensor_view_with_check_mark.setVisibility(View.GONE);
                rl_next_calibration_view.setVisibility(View.VISIBLE);
            }
        }, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSimulationBottomView();
                mHelpScreenTag = "";
                ll_main_simulation_screen.setVisibility(View.GONE);
                ll_sensor_view_with_check_mark.setVisibility(View.INVISIBLE);
                rl_next_calibration_view.setVisibility(View.INVISIBLE);
                rl_complete_start_up.setVisibility(View.VISIBLE);
                rl_startup_screen.setVisibility(View.VISIBLE);
            }
        }, 3000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_complete_start_up.setVisibility(View.INVISIBLE);
                mHelpScreenTag = "";
                showMainDisplay();
            }
        }, 5000);
    }


    /**
     * Resets the device to the idle main display: clears menu, calibration and bump-test counters,
     * removes pending mHandler work and shows every main row.
     */
    public void showMainDisplay() {
        // The tag is set before showAutoHelpScreen at the end, so the dialog opens on the main
        // display page.
        mHelpScreenTag = "bm_main_display";
        showTopIconRow(false);
        IS_DEVICE_MAIN_DISPLAY = true;
        IS_AUTO_ZERO_ACK = false;
        IS_AUTO_ZERO_ABORT = false;
        // IS_DEVICE_OFF_ENABLE makes the next long press a shutdown, and IS_DEVICE_MAIN_DISPLAY
        // makes short presses count toward a double tap.
        IS_DEVICE_OFF_ENABLE = true;
        mSeeInfoScreenCount = 0;
        mCalibrationScreenCount = 0;
        mBumpTestScreen = 0;
        mBumpTestRowCount = 0;
        rl_see_info_pairing_view.setVisibility(View.GONE);
        // Only mHandler is cleared; steps posted on mBottomHandler, mLEDHandler, mBumpSoundHandler
        // and mBumpTestHandler keep running.
        mHandler.removeCallbacksAndMessages(null);
        ll_sensor_view_with_check_mark.setVisibility(View.GONE);
        rl_startup_screen.setVisibility(View.GONE);
        hideSimulationBottomView();
        showSimulationBottomView();
        rl_ll_main_simulation_next_cal_view.setVisibility(View.INVISIBLE);
        rl_next_calibration_view.setVisibility(View.GONE);
        rl_top_icon_row.setVisibility(View.VISIBLE);
        ll_simulation_row_four.setVisibility(View.VISIBLE);
        ll_simulation_row_first.setVisibility(View.VISIBLE);
        ll_simulation_row_second.setVisibility(View.VISIBLE);
        ll_simulation_row_third.setVisibility(View.VISIBLE);
        ll_simulation_row_five.setVisibility(View.VISIBLE);
        ll_simulation_menu_list.setVisibility(View.GONE);
        // Clearing the backgrounds undoes setRowTextColorBlack's colours; the row text colours are
        // left as they are.
        ll_simulation_row_first.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_second.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_third.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_four.setBackgroundColor(Color.TRANSPARENT);
        ll_simulation_row_five.setBackgroundColor(Color.TRANSPARENT);
        rl_startup_screen.setVisibility(View.GONE);
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_calibration_passed.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_bump_test.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_heartbeat.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_height));
        ic_simulation_bottom_view_heartbeat.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.bottom_view_heart_width));
        ic_simulation_bottom_view_heartbeat.setImageResource(R.drawable.heartbeat_blue);
        ic_simulation_bottom_view_heartbeat.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_heartbeat.startAnimation(mBlinkAnimation);
        ic_simulation_bottom_view_hand.setVisibility(View.INVISIBLE);
        txt_bottom_text_bottom.setVisibility(View.INVISIBLE);
        showAutoHelpScreen();
    }


    /**
     * Highlights the row at index mSimulationRowCount and then raises it, so after each call the
     * counter is the selected row plus one, which enterDeviceSubMenu and onTouch read. Trace: from
     * the main display the counter is 0, so See Information is drawn and the counter becomes 1;
     * four more presses reach Exit with the counter at 5, and the next press wraps back to See
     * Information.
     */
    public void showSimulationRow() {
        // With IS_DEVICE_OFF_ENABLE false, a long press in the menu enters the selected row
        // instead of shutting down.
        IS_DEVICE_OFF_ENABLE = false;
        ic_simulation_bottom_view_heartbeat.clearAnimation();
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
        IS_DEVICE_MAIN_DISPLAY = false;
        IS_DEVICE_MENU_DISPLAY = true;
        IS_DEVICE_SUB_MENU_DISPLAY = false;
        mDeviceCountDown = 3;
        hideSimulationBottomView();
        showSimulationBottomView();
        txt_bottom_up.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_hold);
        txt_bottom_up.setText("HOLD");
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        ll_main_simulation_screen.setVisibility(View.GONE);
        ll_main_simulation_row_view.setVisibility(View.GONE);
        ll_simulation_menu_list.setVisibility(View.VISIBLE);
        // Every row is reset, and the titles and visibility below are restored, because the bump
        // test reuses these rows as Pass and Fail, renames them and hides the other three.
        txt_row_see_info.setBackgroundColor(Color.TRANSPARENT);
        txt_row_bump_test.setBackgroundColor(Color.TRANSPARENT);
        txt_row_calibration.setBackgroundColor(Color.TRANSPARENT);
        txt_row_zero_sensor.setBackgroundColor(Color.TRANSPARENT);
        txt_row_exit.setBackgroundColor(Color.TRANSPARENT);
        txt_row_see_info.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_bump_test.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_calibration.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_exit.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_menu_list_title.setText("What would you\n like to do?");
        txt_row_see_info.setVisibility(View.VISIBLE);
        txt_row_see_info.setText("See Information");
        txt_row_bump_test.setText("Start Bump Test");
        txt_row_zero_sensor.setText("Zero Sensors");
        txt_row_calibration.setVisibility(View.VISIBLE);
        txt_row_exit.setVisibility(View.VISIBLE);
        rl_hold_to_accept.setVisibility(View.GONE);
        // Five menu rows; the selection wraps back to the first one.
        if (mSimulationRowCount == 5) {
            mSimulationRowCount = 0;
        }
        if (mSimulationRowCount == 0) {
            mHelpScreenTag = "bm_menu_see_info";
            txt_row_see_info.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_see_info.setTextColor(getResources().getColor(R.color.black));
            displayIcon(txt_row_see_info);
        } else if (mSimulationRowCount == 1) {
            mHelpScreenTag = "bm_menu_start_bump_test";
            txt_row_bump_test.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_bump_test.setTextColor(getResources().getColor(R.color.black));
            displayIcon(txt_row_bump_test);
        } else {
            if (mSimulationRowCount == 2) {
                mHelpScreenTag = "bm_menu_zero_sensor";
                txt_row_zero_sensor.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
                txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.black));
                displayIcon(txt_row_zero_sensor);
            }
            if (mSimulationRowCount == 3) {
                mHelpScreenTag = "bm_menu_calibration";
                txt_row_calibration.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
                txt_row_calibration.setTextColor(getResources().getColor(R.color.black));
                displayIcon(txt_row_calibration);
            }
        }
        if (mSimulationRowCount == 4) {
            mHelpScreenTag = "bm_menu_exit";
            txt_row_exit.setBackgroundColor(getResources().getColor(R.color.simulation_text_color));
            txt_row_exit.setTextColor(getResources().getColor(R.color.black));
            displayIcon(txt_row_exit);
        }
        mSimulationRowCount++;
        // The help dialog opens only when the menu is entered from the main display, not on every
        // row move.
        if (iSFromMainMenu) {
            iSFromMainMenu = false;
            showAutoHelpScreen();
        }
    }


    /**
     * Sub-menu entry countdown for the highlighted row, started by a long press. Each call shows
     * mDeviceCountDown and, a second later, either opens the sub-menu or decrements and calls
     * itself; from 3 the sub-menu opens 3 s after the first call.
     */
    public void enterDeviceSubMenu() {
        // IS_HANDLER_REMOVE lets a release cancel the countdown, and IS_SUB_MENU_ENTER_COUNT tells
        // onTouch to reselect the same row. Each sub-menu opened below either clears
        // IS_HANDLER_REMOVE or, for the bump test, posts on its own handler, so the release that
        // ends this hold does not cancel its first steps.
        IS_HANDLER_REMOVE = true;
        IS_SUB_MENU_ENTER_COUNT = true;
        mHandler.removeCallbacksAndMessages(null);
        ll_simulation_menu_list.setVisibility(View.GONE);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.VISIBLE);
        txt_shut_down_counter.setText(String.valueOf(mDeviceCountDown));
        txt_shut_text_right.setText("keep holding");
        // A new player is created on every tick of the countdown, including for Exit, where it is
        // never started; the previous tick's player is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.enter_sub_menu_sound);
        if (mSimulationRowCount == 1) {
            mediaPlayer.start();
            rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
            txt_shut_down_title.setText("Information");
        } else if (mSimulationRowCount == 2) {
            mediaPlayer.start();
            rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
            txt_shut_down_title.setText("Starting Bump test");
        } else if (mSimulationRowCount == 3) {
            mediaPlayer.start();
            rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
            txt_shut_down_title.setText("Starting zero");
        } else if (mSimulationRowCount == 4) {
            mediaPlayer.start();
            rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
            txt_shut_down_title.setText("Starting calibration");
        } else if (mSimulationRowCount == 5) {
            // Exit skips the countdown: with the count forced to 1, the posted step returns to the
            // main display after 1 s.
            mDeviceCountDown = 1;
            ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
            ll_simulation_menu_list.setVisibility(View.VISIBLE);
        }
        // Counts down once a second, then opens the sub menu of the row selected before the increment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceCountDown == 1) {
                    IS_SUB_MENU_ENTER_COUNT = false;
                    IS_DEVICE_MENU_DISPLAY = false;
                    IS_DEVICE_SUB_MENU_DISPLAY = true;
                    ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
                    if (mSimulationRowCount == 1) {
                        // Marks the release of this hold so that onTouch does not skip the first
                        // information page.
                        IS_FROM_SEE_INFO_START_UP = true;
                        showTopIconRow(true);
                        showSeeInformation();
                    } else if (mSimulationRowCount == 2) {
                        showBumpTest();
                    } else if (mSimulationRowCount == 3) {
                        showZeroSensorMenu(false);
                    } else if (mSimulationRowCount == 4) {
                        showCalibrationScreen();
                    } else if (mSimulationRowCount == 5) {
                        // The bar is hidden before showMainDisplay rebuilds it at full size.
                        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
                        mDeviceCountDown = 0;
                        showMainDisplay();
                    }
                } else {
                    mDeviceCountDown--;
                    enterDeviceSubMenu();
                }
            }
        }, 1000);
    }

    /*Show see Information*/
    public void showSeeInformation() {
        // Thirteen pages stepped by mSeeInfoScreenCount, each shown for 5 s by a step on mHandler
        // that raises the counter and calls back here; page 12 then returns to the main display.
        // IS_SEE_INFO_SKIP routes a short press to the skip branch in onTouch, and
        // IS_HANDLER_REMOVE is cleared so that a release alone does not wipe the page timer.
        mHelpScreenTag = "";
        IS_HANDLER_REMOVE = false;
        IS_SEE_INFO_SKIP = true;
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.GONE);
        rl_ll_main_simulation_next_cal_view.setVisibility(View.VISIBLE);
        hideSimulationBottomView();
        showSimulationBottomView();
        ic_simulation_bottom_view_hand.setVisibility(View.VISIBLE);
        txt_bottom_text_bottom.setVisibility(View.VISIBLE);
        ic_simulation_bottom_view_hand.setImageResource(R.drawable.ic_hand_image);
        txt_bottom_text_bottom.setText("to skip");
        // Both reset flags are cleared on every page, so only page 3, which sets
        // IS_SEE_INFO_RESET_READING again, accepts the reset hold.
        IS_SEE_INFO_RESET_READING = false;
        IS_SEE_INFO_RESET_READING_COUNT_DOWN = false;
        ic_see_info_icon.setVisibility(View.VISIBLE);
        if(mSeeInfoScreenCount == 0) {
            mHelpScreenTag = "peak_reading_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_correction);
            // Arguments are the title followed by name, reading and unit for each of the five
            // rows.
            setTextOnSeeInfoScreen("Peak Readings" , mO2Text,"20.9",mO2Unit,mLELText,"0",mLELUnit,mCOText,"0",mCOUnit,mH2SText,"0",mH2SUnit,mSO2Text,"1834",mSO2Unit);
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
            // Empty strings blank the first two rows on the STEL and TWA pages.
            setTextOnSeeInfoScreen("STEL Readings" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"0",mCOUnit,mH2SText,"15.0",mH2SUnit,mSO2Text,"1.0",mSO2Unit);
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
            setTextOnSeeInfoScreen("TWA Readings" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"0",mCOUnit,mH2SText,"10.0",mH2SUnit,mSO2Text,"0.5",mSO2Unit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 3) {
            // Reset screen. mDeviceCountDown goes back to 3 here so that startSeeInfoResetCount, if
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
            // The reset hold has to begin within about the first 2 s of this page: the long press
            // fires 3 s after touch-down, and if this 5 s step runs first, page 4 clears
            // IS_SEE_INFO_RESET_READING and the long press finds nothing to do.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 4) {
            mHelpScreenTag = "bump_test_interval_disabled";
            // Page 4 reuses the reset view with its icons and prompts hidden, leaving only the
            // title.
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
            mHelpScreenTag = "next_calibration_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),30);
            ic_see_info_icon.setVisibility(View.INVISIBLE);
            rl_see_info_reset_view.setVisibility(View.GONE);
            // mDays fills every reading with the same day count and mDaysText every unit.
            setTextOnSeeInfoScreen("Next Calibration" , mO2Text,mDays,mDaysText,mLELText,mDays,mDaysText,mCOText,mDays,mDaysText,mH2SText,mDays,mDaysText,mSO2Text,mDays,mDaysText);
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
            // Pages 7 to 10 list the low, high, STEL and TWA setpoints, each with its own icon
            // size.
            mHelpScreenTag = "low_setpoint_see_information";
            rl_see_info_reset_view.setVisibility(View.GONE);
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),35);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),50);
            ic_see_info_icon.setBackgroundResource(R.drawable.low_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mO2Text,"19.5",mO2Unit,mLELText,"10",mLELUnit,mCOText,"35",mCOUnit,mH2SText,"10.0",mH2SUnit,mSO2Text,"2.0",mSO2Unit);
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
            setTextOnSeeInfoScreen("Setpoints" , mO2Text,"23.5",mO2Unit,mLELText,"20",mLELUnit,mCOText,"200",mCOUnit,mH2SText,"15.0",mH2SUnit,mSO2Text,"5.0",mSO2Unit);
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
            setTextOnSeeInfoScreen("Setpoints" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"100",mCOUnit,mH2SText,"15.0",mH2SUnit,mSO2Text,"1.0",mSO2Unit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 10) {
            mHelpScreenTag = "twa_setpoint_see_information";
            ic_see_info_icon.getLayoutParams().height = pxFromDp(getContext(),40);
            ic_see_info_icon.getLayoutParams().width = pxFromDp(getContext(),40);
            ic_see_info_icon.setBackgroundResource(R.drawable.ic_twa_alarm_blue);
            setTextOnSeeInfoScreen("Setpoints" , mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mEmptyText,mCOText,"20",mCOUnit,mH2SText,"10.0",mH2SUnit,mSO2Text,"0.5",mSO2Unit);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        }else if(mSeeInfoScreenCount == 11) {
            mHelpScreenTag = "";
            rl_top_icon_row.setVisibility(View.INVISIBLE);
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            rl_startup_screen.setVisibility(View.VISIBLE);
            rl_see_info_reset_view.setVisibility(View.GONE);
            // Page 11 reuses the startup firmware view.
            rl_start_up_fw_ver.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSeeInfoScreenCount++;
                    showSeeInformation();
                }
            },5000);
        } else if(mSeeInfoScreenCount == 12) {
            rl_top_icon_row.setVisibility(View.VISIBLE);
            mHelpScreenTag = "";
            rl_startup_screen.setVisibility(View.GONE);
            rl_start_up_fw_ver.setVisibility(View.GONE);
            rl_ll_main_simulation_next_cal_view.setVisibility(View.GONE);
            // Page 12 shows the pairing view; a press here or the step 5 s later returns to the
            // main display.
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
     * Writes the title and the five rows in order, each row as name, reading and unit; callers
     * pass empty strings to blank a row.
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
    public void startSeeInfoResetCount() {
        // Reset countdown started by a long press on page 3, which set mDeviceCountDown to 3:
        // shows 3, 2 and 1 a second apart and, after the third second, "Readings reset success";
        // the next page follows 5 s later. IS_SEE_INFO_RESET_READING_COUNT_DOWN sends a release
        // during the count to onTouch's failure branch.
        IS_SEE_INFO_RESET_READING_COUNT_DOWN = true;
        txt_see_info_reset_counter.setVisibility(View.VISIBLE);
        txt_see_info_reset_counter.setText(String.valueOf(mDeviceCountDown));
        txt_see_info_reset_right_top.setVisibility(View.INVISIBLE);
        txt_see_info_reset_zero_right.setText("keep holding");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mDeviceCountDown == 1) {
                    // Held true from the success message until the next page, so releasing the
                    // reset hold in that window only clears the flag instead of skipping a page.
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
                    mDeviceCountDown--;
                    startSeeInfoResetCount();
                }
            }
        },1000);
    }

    /**
     * Opens the help page for the current tag unless the stored "HELP_SCREEN" flag reads true.
     */
    public void showAutoHelpScreen() {
        if(!AppConst.getPrefBoolean(getContext(),"HELP_SCREEN")) {
            showHelpScreen();
        }
    }

    public void showHelpScreen() {
        // getActivity returns null once the fragment is detached, and a posted step may still
        // reach this method after that.
        if(getActivity() != null) {
            if (!mHelpScreenTag.isEmpty() || !mHelpScreenTag.equalsIgnoreCase("")) {
                FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                SimulationHelpScreenDialog simulationHelpScreenDialog = SimulationHelpScreenDialog.newInstance("Help View");
                Bundle bundle = new Bundle();
                bundle.putString("page", mHelpScreenTag);
                simulationHelpScreenDialog.setArguments(bundle);
                // Each call adds a new dialog under the fixed tag "mHelpScreenTag", with the page
                // key in its arguments; commitAllowingStateLoss lets the commit go through even
                // after the activity has saved its state.
                mFragmentManager.beginTransaction().add(simulationHelpScreenDialog, "mHelpScreenTag").commitAllowingStateLoss();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Steps still pending would run with the fragment detached and no activity.
        mHandler.removeCallbacksAndMessages(null);
        mShutDownHandler.removeCallbacksAndMessages(null);
        mLEDHandler.removeCallbacksAndMessages(null);
        mBottomHandler.removeCallbacksAndMessages(null);
        mBumpSoundHandler.removeCallbacksAndMessages(null);
        mBumpTestHandler.removeCallbacksAndMessages(null);
        mSpanGasHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels power-on when the power-on hold is released early: shows "Off" and, 100 ms later,
     * starts MainActivity. IS_DEVICE_ON_COUNT_DOWN_SHOW stays true, so a long press in that window
     * cannot start the device again.
     */
    public void stopDevice() {
        txt_simulation_center.setVisibility(View.VISIBLE);
        txt_simulation_center.setText("Off");
        IS_DEVICE_ON_COUNT_DOWN_SHOW = true;
        IS_DEVICE_OFF_ENABLE = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent= new Intent(getActivity(), MainActivity.class);
                startActivity(mIntent);
            }
        },100);
    }



    /**
     * Shutdown countdown on mShutDownHandler, which onTouch clears on every release, so letting go
     * at any point aborts it. Each call clears mHandler, shows mDeviceCountDown and, a second
     * later, decrements and calls itself; from 3 it shows 3, 2, 1, then "Off", and MainActivity
     * starts 100 ms after that.
     */
    public void shutDownDevice() {
        mHandler.removeCallbacksAndMessages(null);
        ic_simulation_bottom_view_heartbeat.clearAnimation();
        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.VISIBLE);
        ll_shut_down_and_enter_sub_menu_view.setBackgroundColor(getResources().getColor(R.color.simulation_background));
        txt_shut_down_counter.setText(String.valueOf(mDeviceCountDown));
        txt_shut_text_right.setText("keep holding");
        txt_shut_down_title.setText("powering off...");
        // Marks the countdown for onTouch, whose release branch undoes this screen and stops the
        // LEDs and the sound.
        IS_DEVICE_FROM_SHUTDOWN = true;
        mShutDownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceCountDown == 1) {
                    // mHandler is cleared once more so that only the launch step below remains on
                    // it.
                    mHandler.removeCallbacksAndMessages(null);
                    txt_shut_down_counter.setText("Off");
                    // Cleared so that a long press during the final 100 ms wait does not start
                    // another shutdown.
                    IS_DEVICE_OFF_ENABLE = false;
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
     * Shows mBottomCount and, a second later, decrements and calls itself while it is above 0;
     * from 3 the bar reads 3, 2, 1, 0 over 3 s and the chain stops at 0. Each call starts a
     * separate chain, so two running chains would lower the count twice a second; callers stop it
     * by clearing mBottomHandler.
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
     * The bar's height is two sixths of mainViewHeight, that is a sixth of the main view: a 1600
     * px main view gives 800 for mainViewHeight and 1600 / 6 = 266 px. Before
     * showDeviceStartUpScreen measures the view the height is 0.
     */
    public void showSimulationBottomView() {
        rl_simulation_bottom_view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (mainViewHeight * 2) / 6);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_simulation_bottom_view.setLayoutParams(params);
    }


    /**
     * Hides the bar and each of its children and stops the blink on the centre text, so the
     * following show call starts with nothing visible.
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
     * Inverts the five main rows, coloured background with black text, for the startup alarm
     * screens; setRowTextColorNormal reverses both parts.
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
     * Restores transparent rows and the normal text colour on every name, reading and unit.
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
     * Zeroing from the menu or from startup: shows "zeroing..." over the main rows and, 3 s later,
     * hands over to showAutoZeroRemoveGas, which shows the result at 5 s and moves on at 8 s.
     * IS_HANDLER_REMOVE is cleared so that the release after a hold does not cancel these steps.
     */
    public void showZeroSensorMenu(boolean IsFROMStartUp) {
        IS_HANDLER_REMOVE = false;
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ll_main_simulation_row_view.setVisibility(View.VISIBLE);
        rl_top_icon_row.setVisibility(View.INVISIBLE);
        ll_simulation_row_four.setVisibility(View.VISIBLE);
        hideSimulationBottomView();
        showSimulationBottomView();
        txt_bottom_text_center.setVisibility(View.VISIBLE);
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
     * Both steps are timed from this call: at 2 s "Zeroing Passed" with a prompt to acknowledge,
     * at 5 s the next screen, chosen by IsFROMStartUp: the startup completion screens or the main
     * display.
     */
    public void showAutoZeroRemoveGas(final boolean IsFROMStartUp) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSimulationBottomView();
                showSimulationBottomView();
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
                // The normal typeface undoes the bold that the warm-up screen set on this view.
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
                if (IsFROMStartUp) {
                    showNextCalibrationStartUP();
                } else {
                    showMainDisplay();
                }

            }
        }, 5000);
    }


    /**
     * Shows "Zeroing Skipped", at 1 s "Zeroing Failed" with a cross and an acknowledge prompt, and
     * at 5 s moves on: to the main display, or from startup to screen 11. Both handlers are
     * cleared first so the countdown and the pending zeroing steps stop.
     */
    public void abortAutoZero(final boolean IsFROMStartUp) {
        ll_main_simulation_row_view.setVisibility(View.INVISIBLE);
        txt_bottom_text_center.clearAnimation();
        mBottomHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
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
                // IS_AUTO_ZERO_ACK lets a press in the zero sub-menu go to the main display before
                // the 5 s step.
                IS_AUTO_ZERO_ACK = true;
                rl_start_up_pump_view.setVisibility(View.GONE);
                hideSimulationBottomView();
                showSimulationBottomView();
                ll_sensor_view_with_check_mark.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setVisibility(View.VISIBLE);
                txt_sensor_warning_up.setText("Zeroing");
                txt_sensor_warm_up_timer.setTypeface(null, Typeface.NORMAL);
                txt_sensor_warm_up_timer.setText("Failed");
                // The cross stays on the fourth row until a screen sets the check image again, as
                // the warm-up, startup self-test and calibration steps do.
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
                    mStartUpScreenCount = 11;

                    showStartUpSecond();

                }
            }
        }, 5000);
    }


    /**
     * With showDate the top row shows the date in place of the Bluetooth and pump icons; the
     * information pages use the date, the main display the icons.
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
     * The sound is posted on mHandler, so clearing that handler within 500 ms cancels it.
     */
    public void playDeviceOnSound() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.create(getContext(), R.raw.device_on).start();
            }
        }, 500);
    }


    /**
     * Same as playDeviceOnSound, with the shut_down sound after 600 ms.
     */
    public void playShutDownSound() {
        // Posted on mHandler, so it is dropped with the other steps there if that handler is
        // cleared within 600 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.create(getContext(), R.raw.shut_down).start();
            }
        }, 600);
    }


    /**
     * The left set (1, 3, 4) and the right set (2, 5, 6) are complementary, so each call shows
     * exactly one set of dots.
     */
    public void ledLeftRedDotVisible() {
        ic_led_img.setVisibility(View.VISIBLE);
        ic_led_img3.setVisibility(View.VISIBLE);
        ic_led_img4.setVisibility(View.VISIBLE);
        ic_led_img2.setVisibility(View.INVISIBLE);
        ic_led_img5.setVisibility(View.INVISIBLE);
        ic_led_img6.setVisibility(View.INVISIBLE);
    }


    /**
     * Mirror of ledLeftRedDotVisible: the right set on and the left set off.
     */
    public void ledRightRedDotVisible() {
        ic_led_img2.setVisibility(View.VISIBLE);
        ic_led_img5.setVisibility(View.VISIBLE);
        ic_led_img6.setVisibility(View.VISIBLE);
        ic_led_img.setVisibility(View.INVISIBLE);
        ic_led_img3.setVisibility(View.INVISIBLE);
        ic_led_img4.setVisibility(View.INVISIBLE);
    }


    /**
     * Turns off all six dots; the LED loop has to be stopped first, or its next tick lights a set
     * again.
     */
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
                // Flips the flag first, so the first tick always shows the left-hand dots.
                if (!isLeftLedVisible) {
                    isLeftLedVisible = true;
                    ledLeftRedDotVisible();
                } else {
                    isLeftLedVisible = false;
                    ledRightRedDotVisible();
                }
                // Each tick posts the next, so the loop runs until mLEDHandler is cleared; calling
                // showLED while a loop runs starts a second loop, and both flip the same
                // isLeftLedVisible flag.
                showLED();
            }
        }, 300);
    }


    /**
     * CALIBRATION SCREEN
     */
    public void showCalibrationScreen() {

        // Calibration steps 0 to 10 stepped by mCalibrationScreenCount. Every step except step 1
        // posts its own advance on mHandler (5, 15, 5, 6, 15, 3, 6, 10 and 3 s, then 5 s to the
        // main display); step 1 waits for a press. IS_CAL_SENSOR_PASSED is cleared on every call
        // and set only in step 1, and IS_HANDLER_REMOVE is cleared so a release does not wipe
        // pending steps.
        IS_HANDLER_REMOVE = false;
        IS_CAL_SENSOR_PASSED = false;


        // The bar is shown without being hidden first, so bottom children keep the state the
        // previous step left unless a step sets them.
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

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The blink stops before the next step shows its own text.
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
            // The only step that accepts a press; onTouch then raises the counter and calls back
            // here.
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

            // From step 2 the timer line is hidden and the heading asks for gas.
            txt_sensor_warm_up_timer.setVisibility(View.GONE);
            txt_sensor_warning_up.setText("Apply Gas");

            ll_check_image_row_one.setVisibility(View.INVISIBLE);
            ll_check_image_row_second.setVisibility(View.INVISIBLE);
            ll_check_image_row_third.setVisibility(View.INVISIBLE);
            ll_check_image_row_four.setVisibility(View.INVISIBLE);


            ll_check_image_row_five.setVisibility(View.VISIBLE);
            // Row five is marked with the error square while it waits for gas.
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
                    // Hidden while the device shows its back; flipBwUltraImage makes it visible
                    // again when the turn to the front ends. This step's timeline is 2 s turn to
                    // the back with the pipe, 7 s turn to the front, 10 s apply-gas picture, 15 s
                    // next step.
                    rl_main_simulation_view.setVisibility(View.INVISIBLE);
                    flipBwUltraImage(true, true, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 2000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flipBwUltraImage(false, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 7000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.setImageResource(R.drawable.bw_applygas);
                    // The end of the zoom-in posts the zoom-out 2 s later in onAnimationEnd, and
                    // the end of the zoom-out hides the picture.
                    ic_apply_gas_help_screen.startAnimation(mZoomInAnimation);
                }
            }, 10000);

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
            txt_bottom_text_center.startAnimation(mBlinkAnimation);

            rl_cal_view_row_first.setVisibility(View.VISIBLE);
            rl_cal_view_row_second.setVisibility(View.VISIBLE);
            rl_cal_view_row_third.setVisibility(View.VISIBLE);
            rl_cal_view_row_four.setVisibility(View.VISIBLE);

            //o2, lel, co, co2, h2s
            setCalibSensorReading("19.2", "41", "62", "69", "");

            // The readings change each second for five seconds: the first falls from 19.2 to 17.8,
            // the second rises from 41 to 52, the third from 62 to 104, the fourth holds at 69 and
            // the fifth stays blank; step 5 follows at 6 s.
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
            // The counter runs from 300 until the 15 s step stops it, so it reads close to 285
            // when this step ends.
            showBottomViewCounter();

            // Timeline of this step: 2 s remove-gas picture, 7 s turn to the back with the pipe
            // retracting, 10 s turn to the front, 15 s step 6.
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
                    // With show false the pipe runs bottom to top instead of top to bottom.
                    flipBwUltraImage(true, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 7000);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flipBwUltraImage(false, false, R.drawable.bwultra_back_without_pipe, true);
                }
            }, 10000);


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The counter is stopped and hidden before moving on, since step 6 does not
                    // restart it.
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

            // Only the fifth reading shows at first, rising 16.9, 18.4, 19.8 and 20.9 over three
            // seconds; at 4 s and 5 s the other four return with the last two value sets of step
            // 4.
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
            // The counter starts from 300 again and is stopped 10 s later, near 290.
            showBottomViewCounter();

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
            // Step 9 checks all five rows; step 10 then shows the next-calibration view and
            // returns to the main display.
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
            // The next-calibration view replaces the sensor list, and the bottom bar is rebuilt
            // empty.
            rl_next_calibration_view.setVisibility(View.VISIBLE);
            hideSimulationBottomView();
            showSimulationBottomView();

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
     * Writes the five calibration readings in parameter order; an empty string blanks a reading.
     */
    public void setCalibSensorReading(String o2, String lel, String co, String co2, String h2s) {
        txt_cal_o2_reading.setText(o2);
        txt_cal_lel_reading.setText(lel);
        txt_cal_co_reading.setText(co);
        txt_cal_co2_reading.setText(co2);
        txt_cal_h2s_reading.setText(h2s);
    }

    /**
     * Fires for both zoom animations, so the picture is visible while either one runs.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        ic_apply_gas_help_screen.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Animations are told apart by reference. The zoom-out is posted on mHandler, so clearing
        // that handler in the 2 s gap drops it.
        if (animation == mZoomOutAnimation) {
            ic_apply_gas_help_screen.setVisibility(View.GONE);
         } else if (animation == mZoomInAnimation) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ic_apply_gas_help_screen.startAnimation(mZoomOutAnimation);
                }
            }, 2000);
        }
    }





    /**
     * Bump test entry in two screens: screen 0 shows the start message for 4 s, then screen 1 asks
     * the Pass/Fail question on the menu rows, starts the 119 s counter and begins the alarm sound
     * and LED cycle.
     */
    public void showBumpTest(){

                        /*
                            Bump Test Start
                         */
        IS_DEVICE_MENU_DISPLAY = false;
        // The tag is emptied first; screen 0 sets its own and screen 1 gets its tag from
        // showBumpTestRow.
        mHelpScreenTag="";
        if (mBumpTestScreen == 0) {

            mHelpScreenTag="Bump_test_started";
            bump_test_linear_layout.setVisibility(View.VISIBLE);
            // Posted on mBumpTestHandler rather than mHandler: IS_HANDLER_REMOVE is still true
            // from the sub-menu entry, so the release that ends that hold clears mHandler but not
            // this step.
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

            // Reuses the menu: the bump test row becomes "Pass", the zero sensor row "Fail", and
            // the other three rows are hidden; showSimulationRow puts them back.
            txt_menu_list_title.setText("Did you see and hear\nthe alarms?");
            txt_row_see_info.setVisibility(View.INVISIBLE);
            txt_row_bump_test.setText("Pass");
            txt_row_zero_sensor.setText("Fail");
            txt_row_calibration.setVisibility(View.GONE);
            txt_row_exit.setVisibility(View.GONE);
            ic_hold_img.setVisibility(View.VISIBLE);
            hideSimulationBottomView();
            showSimulationBottomView();
            txt_bottom_text_right.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setVisibility(View.VISIBLE);
            txt_bottom_text_center.setText("waiting..");
            showBumpTestRow();
            // Starts the cycle of LEDs then sound, which runs until bumpTestCounter clears both of
            // its handlers.
            showBumpTestSoundAndLED();
        }
        // Runs for both screens with the tag each left: "Bump_test_started" after screen 0, the
        // Pass/Fail tag from showBumpTestRow after screen 1.
        showAutoHelpScreen();
    }



    /**
     * Use this method for focus the row like simulation while click the on row.
     */
    public void showBumpTestRow() {

        // Toggles the highlight between Pass (index 0) and Fail (index 1), wrapping at 2, then
        // raises the counter, so afterwards mBumpTestRowCount is 1 when Pass is selected and 2
        // when Fail is, which bumpTestCounter reads. The bottom counter restarts at 119 on each
        // call, and mDeviceCountDown is set to 3 for the next hold.
        mBottomHandler.removeCallbacksAndMessages(null);
        mBottomCount = 119;
        rl_auto_zero_view.setVisibility(View.INVISIBLE);
        mDeviceCountDown = 3;

        txt_row_bump_test.setBackgroundColor(Color.TRANSPARENT);
        txt_row_bump_test.setTextColor(getResources().getColor(R.color.simulation_text_color));
        txt_row_zero_sensor.setBackgroundColor(Color.TRANSPARENT);
        txt_row_zero_sensor.setTextColor(getResources().getColor(R.color.simulation_text_color));

        if (mBumpTestRowCount == 2) {
            mBumpTestRowCount = 0;
        }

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
        // Restarts the counter from 119, after the clear at the top stopped the old chain.
        showBottomViewCounter();
        mBumpTestRowCount++;
        showAutoHelpScreen();
    }



    /**
     * Counts down once per second, then shows the passed or failed audio-visual test.
     */
    public void bumpTestCounter() {
        // Each call clears mBottomHandler and mHandler and shows the count; a second later it
        // either decrements and calls itself or finishes, so from 3 it shows 3, 2 and 1 and the
        // result follows 3 s after the first call. IS_SHOW_BUMP_TEST_COUNTER sends a release
        // during the count back to the Pass/Fail menu.
        mBottomHandler.removeCallbacksAndMessages(null);
        IS_SHOW_BUMP_TEST_COUNTER = true;
        rl_simulation_bottom_view.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        ll_simulation_menu_list.setVisibility(View.GONE);
        ll_main_simulation_screen.setVisibility(View.GONE);
        rl_complete_start_up.setVisibility(View.GONE);
        ll_shut_down_and_enter_sub_menu_view.setVisibility(View.GONE);
        bump_test_linear_layout.setVisibility(View.GONE);
        rl_next_calibration_view.setVisibility(View.GONE);

        rl_startup_screen.setVisibility(View.VISIBLE);

        txt_auto_zero_right.setText("Keep holding");

        // mBumpTestRowCount is 1 only when Pass was highlighted; any other value is read as Fail.
        if (mBumpTestRowCount == 1)
            txt_auto_zero.setText("Pass");
        else
            txt_auto_zero.setText("Fail");

        txt_auto_zero_text_right_top.setVisibility(View.INVISIBLE);
        IS_DEVICE_START_UP_SENSOR_STABLE = false;
        rl_auto_zero_view.setVisibility(View.VISIBLE);
        txt_auto_zero_text_center.setVisibility(View.VISIBLE);
        txt_auto_zero_text_center.setText(String.valueOf(mDeviceCountDown));

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceCountDown == 1) {
                    // IS_HANDLER_REMOVE is cleared so the release of this hold does not wipe the
                    // result steps. The LED and sound loops are stopped before either result
                    // screen shows.
                    IS_HANDLER_REMOVE = false;
                    IS_SHOW_BUMP_TEST_COUNTER = false;
                    rl_auto_zero_view.setVisibility(View.INVISIBLE);
                    mDeviceCountDown = 3;
                    IS_Bump_Test_Menu_Display = false;
                    hideAllLED();
                    mHelpScreenTag = "";
                    mLEDHandler.removeCallbacksAndMessages(null);
                    mBumpSoundHandler.removeCallbacksAndMessages(null);

                    if (mBumpTestRowCount == 1)
                        audioVisualTest();
                    else
                        audioVisualTestFailed();
                } else {
                    mDeviceCountDown = mDeviceCountDown - 1;
                    bumpTestCounter();
                }
            }
        }, 1000);
    }


    /**
     * Failed result, then the next-bump-test screen after 1 s.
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
     * Passed result, then the span gas page after 1 s.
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
     * Span gas values page: every row shows its value label beside the span image, with the live
     * readings hidden.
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
        // IS_APPLY_GAS lets a press reach applyGas at once; otherwise the step below calls it
        // after 5 s.
        IS_APPLY_GAS = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyGas();
            }
        }, 5000);
    }


    public void applyGas() {
        // Clearing mHandler first drops the 5 s step from spanGasVolume when a press gets here
        // early, so applyGas does not run twice.
        mHandler.removeCallbacksAndMessages(null);
        mHelpScreenTag = "Apply_Gas";
        IS_APPLY_GAS = false;
        txt_span_gas_values.setText("Apply Gas");
        rl_cal_view_row_first.setVisibility(View.INVISIBLE);
        rl_cal_view_row_second.setVisibility(View.INVISIBLE);
        rl_cal_view_row_third.setVisibility(View.INVISIBLE);
        rl_cal_view_row_four.setVisibility(View.VISIBLE);
        rl_cal_view_row_five.setVisibility(View.INVISIBLE);

        // Only row four is shown, as the row waiting for gas, with its first reading.
        img4_span_gas_volume.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_square_img));
        txt_cal_co2_reading.setVisibility(View.VISIBLE);
        txt_cal_co2_reading.setText("16.9");
        txt_25_0.setVisibility(View.GONE);
        txt_bottom_text_bottom.setText("to skip");

        // Timeline from this call: 5 s turn to the back with the pipe, 13 s turn to the front and
        // apply-gas picture, 18 s readings.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHelpScreenTag = "";
                rl_main_simulation_view.setVisibility(View.INVISIBLE);
                flipBwUltraImage(true, true, R.drawable.bwultra_back_without_pipe, true);
            }
        }, 5000);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flipBwUltraImage(false, false, R.drawable.bwultra_back_without_pipe, true);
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


    /**
     * Gas readings over 11 s, with a check replacing the square on rows three, two, five and one
     * at 4, 6, 8 and 11 s. At 15 s the "turn gas off" wait starts with a 120 s counter and its own
     * steps 3, 7 and 12 s later; at 30 s the results page shows, and 7 s after that the
     * next-bump-test screen, unless a press gets there first through IS_NEXT_BUMP_VIEW.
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



        // First set of readings; the fourth stays blank throughout because row four is hidden
        // here.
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


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // At 15 s the reading rows go away and the "turn gas off" wait shows with its
                // counter.
                rl_cal_view_row_first.setVisibility(View.GONE);
                rl_cal_view_row_second.setVisibility(View.GONE);
                rl_cal_view_row_third.setVisibility(View.GONE);
                rl_cal_view_row_four.setVisibility(View.GONE);
                rl_cal_view_row_five.setVisibility(View.GONE);
                rl_startup_screen.setVisibility(View.VISIBLE);
                txt_span_gas_values.setText("turn gas off...");
                hideSimulationBottomView();
                showSimulationBottomView();
                txt_bottom_text_center.setVisibility(View.VISIBLE);
                txt_bottom_text_center.setText("waiting...");
                txt_bottom_text_right.setVisibility(View.VISIBLE);
                mBottomCount = 120;
                showBottomViewCounter();
                // The nested steps are timed from the 15 s step, so they run 18, 22 and 27 s after
                // applyGasReading was called.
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
                        flipBwUltraImage(true, false, R.drawable.bwultra_back_without_pipe, true);
                    }
                }, 7000);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipBwUltraImage(false, false, R.drawable.bwultra_back_without_pipe, true);

                    }
                }, 12000);

            }
        },15000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                hideSimulationBottomView();
                showSimulationBottomView();
                // Stops the 120 s counter started at 15 s.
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

                // Lets a press skip the 7 s wait through onTouch's bump test branch, which clears
                // the flag itself.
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
     * Shows N/A for every gas on the next-bump-test page and returns to the main display after 5
     * s.
     */
    public void showNextBumpTest(){

        mHelpScreenTag = "";

        hideSimulationBottomView();
        showSimulationBottomView();

        rl_start_up_pump_view.setVisibility(View.INVISIBLE);
        ll_sensor_view_with_check_mark.setVisibility(View.INVISIBLE);
        // The startup view is removed so the panel of the main screen shows through.
        rl_startup_screen.setVisibility(View.GONE);

        rl_top_icon_row.setVisibility(View.INVISIBLE);
        ll_main_simulation_screen.setVisibility(View.VISIBLE);
        ic_see_info_icon.setVisibility(View.INVISIBLE);

        rl_ll_main_simulation_next_cal_view.setVisibility(View.VISIBLE);

        // Arguments go in groups of label, value and unit for each gas in the order O2, LEL, CO, H2S, SO2.
        setTextOnSeeInfoScreen("Next bump test",  mO2Text, mNaText, mO2Unit,     mLELText, mNaText, mLELUnit,   mCOText,  mNaText, mCOUnit,    mH2SText, mNaText, mH2SUnit, mSO2Text, mNaText,  mSO2Unit );

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMainDisplay();
            }
        },5000);

    }


    // Flips the device image to its back (toBack) or back to the front, swapping the image half-way through the turn.
    public void flipBwUltraImage(boolean toBack, final boolean show, final Integer resId, final Boolean pipeAnimationStart) {
        // toBack rotates 0 to 180 degrees around the vertical axis in 800 ms while the image
        // shrinks to 60% over 400 ms and grows back over the next 400 ms. The picture is swapped
        // at 395 ms, just before the image turns edge-on at 400 ms, so the new side appears in the
        // second half. With show, the pipe or hand animation starts together with the swap.
        if (toBack) {
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(ic_main_bw_image, "rotationY", 0f, 180f);
            oa1.setDuration(800);

            ObjectAnimator oa1X1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", 1f, 0.60f);
            ObjectAnimator oa1Y1 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", 1f, 0.60f);

            ObjectAnimator oa1X2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleX", .60f, 1f);
            ObjectAnimator oa1Y2 = ObjectAnimator.ofFloat(ic_main_bw_image, "scaleY", .60f, 1f);

            // The grow pair waits 400 ms, so it starts as the shrink pair ends.
            oa1X2.setStartDelay(400);
            oa1Y2.setStartDelay(400);

            oa1X1.setDuration(400);
            oa1Y1.setDuration(400);

            oa1X2.setDuration(400);
            oa1Y2.setDuration(400);

            AnimatorSet set = new AnimatorSet();

            // All five animators start together; only the start delay orders the shrink before the
            // grow.
            set.play(oa1X1).with(oa1Y1).
                    with(oa1).
                    with(oa1X2).with(oa1Y2);

            mHandler.postDelayed(new Runnable() {
                public void run() {

                    ic_main_bw_image.setImageResource(resId);

                    if (show) {

                        // pipeAnimationStart picks the pipe sliding down with the device name
                        // hidden, or the hand sliding in with the name shown.
                        if (pipeAnimationStart) {
                            ic_image_pipe.setVisibility(View.VISIBLE);
                            ic_image_pipe.startAnimation(mTopToBottomAnimation);
                            txt_bw_ultra.setVisibility(View.INVISIBLE);
                        } else {
                            ic_hand_image.setVisibility(View.VISIBLE);
                            ic_hand_image.startAnimation(mRightToLeftAnimation);
                            txt_bw_ultra.setVisibility(View.VISIBLE);
                        }

                        // The listener goes on the shared mTopToBottomAnimation and replaces
                        // whichever listener an earlier call set.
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
                            ic_hand_image.startAnimation(mRightToLeftAnimation);
                        }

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
            // The turn from 180 to 360 degrees uses the same timing; the front picture returns at
            // 395 ms and the pipe is hidden.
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

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The main view, hidden by the callers before turning to the back, is shown
                    // again only once the turn to the front ends.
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


    /**
     * Alarm cycle for the bump test: the LEDs alternate for 5 s, then stop while the bump sound
     * plays for 4 s, then the player is stopped and released and the cycle starts again, about 9 s
     * per round. All of it sits on mLEDHandler and mBumpSoundHandler, so both must be cleared to
     * end it.
     */
    public void showBumpTestSoundAndLED(){
        showBumpTestLED();
        mBumpSoundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    hideAllLED();
                    mLEDHandler.removeCallbacksAndMessages(null);
                    // A new player is created for each round and released after 4 s.
                    final MediaPlayer bumpSoundPlayer = MediaPlayer.create(getContext(), R.raw.bump_test_sound);

                    bumpSoundPlayer.start();

                    mBumpSoundHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bumpSoundPlayer.stop();
                            bumpSoundPlayer.release();
                            showBumpTestSoundAndLED();
                        }
                    }, 4000);
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the player is printed and that round ends
                    // there without posting the next one.
                    e.printStackTrace();
                }
            }
        },5000);
    }


    /**
     * Posts a single step 300 ms later that switches the lit dot between left and right using
     * isLeftLedVisible; each call changes the dot once.
     */
    public void showBumpTestLED() {

        mLEDHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isLeftLedVisible) {
                    isLeftLedVisible = true;
                    ledLeftRedDotVisible();
                } else {
                    isLeftLedVisible = false;
                    ledRightRedDotVisible();
                }

                // showLED then carries the alternation on every 300 ms on the same handler until
                // mLEDHandler is cleared.
                showLED();
            }
        }, 300);
    }



    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    @Override
    public void onPause() {
        super.onPause();
        try{
            // Stops the next round of the bump alarm cycle when the fragment pauses; the other
            // handlers keep their posted work.
            if (mBumpSoundHandler != null) {
                mBumpSoundHandler.removeCallbacksAndMessages(null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}

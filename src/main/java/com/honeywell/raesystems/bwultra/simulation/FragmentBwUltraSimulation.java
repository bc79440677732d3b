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

// Fragment for the BW Ultra simulation screens.
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener , Animation.AnimationListener{

    View rootView;
    View view_start_first, view_start_second;
    TextView txt_bw_ultra, txt_auto_zero, txt_bottom_text_right, txt_bottom_text_center,
            txt_bottom_text_bottom, txt_see_info_title, txt_title_honeywell, txt_title_device,
            txt_shut_down_title, txt_shut_down_counter, txt_shut_text_right, txt_simulation_center,
            txt_menu_list_title, txt_start_up_pump, txt_bottom_up, txt_sensor_warning_up, txt_sensor_warm_up_timer,
            txt_auto_zero_text_right_top, txt_auto_zero_text_center, txt_auto_zero_right,
            txt_cal_h2s_reading, txt_cal_lel_reading, txt_cal_co_reading, txt_cal_co2_reading,
            txt_cal_o2_reading , txt_see_info_reset_title, txt_see_info_reset_right_top, txt_see_info_reset_zero_right,
            txt_see_info_reset_counter;
    TextView txt_row_first_sensor_name, txt_row_second_sensor_name, txt_row_third_sensor_name,
            txt_row_four_sensor_name, txt_row_five_sensor_name, txt_row_first_sensor_reading,
            txt_row_first_sensor_unit, txt_row_second_sensor_reading, txt_row_second_sensor_unit,
            txt_row_third_sensor_reading, txt_row_third_sensor_unit, txt_row_four_sensor_reading,
            txt_row_four_sensor_unit, txt_row_five_sensor_reading, txt_row_five_sensor_unit;
    TextView txt_see_info_row_first_sensor_name, txt_see_info_row_second_sensor_name, txt_see_info_row_third_sensor_name,
            txt_see_info_row_four_sensor_name, txt_see_info_row_five_sensor_name, txt_see_info_row_first_sensor_reading,
            txt_see_info_row_first_sensor_unit, txt_see_info_row_second_sensor_reading, txt_see_info_row_second_sensor_unit,
            txt_see_info_row_third_sensor_reading, txt_see_info_row_third_sensor_unit, txt_see_info_row_four_sensor_reading,
            txt_see_info_row_four_sensor_unit, txt_see_info_row_five_sensor_reading, txt_see_info_row_five_sensor_unit;
    TextView txt_H2S, txt_LEL, txt_CO, txt_VOC, txt_oxygen, txt_ppm, txt_h2s_ppm, txt_voc_ppm,
            txt_oxy_vol, txt_span_gas_values, txt_100_0, txt_50_0, txt_25_0, txt_1_8_0, txt2_100_0,
        txt_lel, txt1_bump_test, txt3_bump_test, txt_top_row_date, txt_top_row_time;

    TextViewDrawableSize txt_row_calibration, txt_row_zero_sensor, txt_row_bump_test, txt_row_exit, txt_row_see_info;

    LinearLayout ll_simulation_menu_list, ll_main_simulation_row_view, ll_shut_down_and_enter_sub_menu_view,
            ll_sensor_view_with_check_mark, ll_simulation_row_first, ll_simulation_row_second, ll_simulation_row_third,
            ll_simulation_row_four, ll_simulation_row_five, ll_check_image_row_one, ll_check_image_row_second,
            ll_check_image_row_third, ll_check_image_row_four, ll_check_image_row_five, span_gas_linear_layout,
            bump_test_linear_layout, ll_see_info_row_first, ll_see_info_row_second, ll_see_info_row_third,
            ll_see_info_row_four, ll_see_info_row_five, ll_main_simulation_screen, ll_pump_block_bw_flip_image;

    RelativeLayout  rl_main_simulation_view, rl_simulation_bottom_view, rl_fragment_multiraesimulation,
                    rl_hold_to_accept, rl_complete_start_up, rl_startup_screen, rl_top_icon_row, rl_start_up_pump_view,
            rl_cal_view_row_first, rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four,
            rl_cal_view_row_five, rl_see_info_pairing_view, rl_see_info_reset_view,
            rl_next_calibration_view, rl_ll_main_simulation_next_cal_view, rl_auto_zero_view,
            rl_start_up_fw_ver;
    ImageView  ic_top_row_battery_icon, ic_top_row_bluetooth_icon, ic_hand_image, ic_mode_button,ic_icon_h,
            ic_main_bw_image,ic_simulation_bottom_view_hand, ic_start_up_pump, ic_top_row_pump,ic_simulation_bottom_view_heartbeat,
            ic_see_info_icon, ic_see_info_reset, ic_simulation_bottom_view_bump_test, ic_simulation_bottom_view_calibration_passed,
            ic_check_row_four, ic_check_row_five, ic_hold_img, ic_shut_view_hand, ic_auto_zero_view_hand,
            ic_auto_zero_center, ic_see_info_reset_center, img1_span_gas_volume, img2_span_gas_volume,
            img_bump_test_ui, img3_span_gas_volume, img4_span_gas_volume, img5_span_gas_volume, ic_led_img, ic_led_img2, ic_led_img3, ic_led_img4, ic_led_img5
            , ic_led_img6, ic_image_pipe, ic_apply_gas_help_screen;

    /**
     * A press must be held for 3000 ms to count as a long press, the hold used to turn the
     * simulated device on or off.
     */
    int longClickDuration = 3000;

    //whether device is on or off
    boolean isDeviceOn = false;
    boolean isButtonLongPress = false;
    boolean isRightLedVisible;

    private Animation mZoomInAnimation , mZoomOutAnimation;
    Animation mTopToBottomAnimation, mBottomToTopAnimation, mRighToLeftAnimation, mBlinkAnimation;
    MediaPlayer mediaPlayer, mLEDSoundPlayer;
    int tap_count;
    int mainViewHeight , mainViewWidth ;
    Long start_time;
    /**
     * The start-up countdown begins at 3 and counts down before the device is shown as on.
     */
    int mDeviceCountDown = 3, mSimulationRowCount, mBumpTestRowCount;
    /**
     * The display labels and the units on the next line are matched by position, in H2S, LEL, CO,
     * CO2, O2 order. The H2S and CO2 label strings hold other gas names, so any change must keep
     * each label beside its intended unit and row.
     */
    String mNaText = "N/A", mDaysText="days", mDays="144", mEmptyText ="", mH2SText = "SO\u2082", mLELText = "LEL", mCOText = "CO",mCO2Text = "H\u2082S", mO2Text = "O\u2082";
    String mH2SUnit = "ppm", mLELUnit = "%LEL", mCOUnit = "ppm", mCO2TUnit = "ppm", mO2Unit = "%VOL";
    //handler for simulation screen bottom view tab
    Handler mBottomHandler, mSpanGasHandler, mBumpTestHandler, mBumpSoundHandler, mHandler,
            mLEDHandler, mShutDownHandler;
    /**
     * Interval in milliseconds between LED steps during the bump test.
     */
    int mBumpTestLEDTime = 1000;
    /**
     * These counters track progress through each screen sequence and start at zero. A sequence
     * that is restarted without setting its counter back to zero resumes partway through.
     */
    int mBottomCount = 0, mSensorWarmupCount = 0, mSeeInfoScreenCount = 0, mStartUpScreenCount = 0, mBumpTestScreen = 0, mCalibrationScreenCount = 0 , mZeroPassed = 0;

    String mHelpScreenTag = "";
    /**
     * These flags together record which simulated screen or mode is active. Handlers check them to
     * decide what a tap or timer tick does, so a flag left set after its screen closes can send
     * later input to the wrong place.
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
     * Converts dp to whole pixels by scaling with the screen density and truncating toward zero,
     * e.g. 10 dp at density 1.5 gives 15 px and 3 dp at 1.5 gives 4 (4.5 cut down). Rounding is
     * never applied, so small values can lose up to one pixel.
     */
    private static int pxFromDp(final Context context, final int i) {
        return (int) (i * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is never assigned in this class, so a fresh layout is inflated on every call.
        // The else branch would only return a cached view if rootView were set elsewhere, and
        // returning a view that already has a parent would fail when the fragment attaches it
        // again.
        if(rootView == null) {
            // The help-screen tag is reset to the main view only when a new layout is inflated, so
            // any help screen chosen before starts over from the main view.
            mHelpScreenTag = "main_simulation_view";
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_multiraesimulation, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that lookups on the new view succeed. It runs again each time
        // the view is recreated, which rebinds every widget field to the current views.
        initializeView(view);
    }

}

package com.honeywell.raesystems.bwultra.simulation;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.utill.TextViewDrawableSize;

/**
 * Fragment that plays the simulated instrument screens. It listens for touches on the mode button
 * and for the start, end and repeat events of its two zoom animations. Every widget, handler and
 * animation field stays null until initializeView runs, so nothing may use them before that call.
 */
public class FragmentBwUltraSimulation extends Fragment implements View.OnTouchListener, Animation.AnimationListener {

    View rootView;

    RelativeLayout rl_fragment_multiraesimulation;
    RelativeLayout rl_main_simulation_view, rl_top_icon_row, rl_simulation_bottom_view, rl_startup_screen, rl_next_calibration_view,
            rl_complete_start_up, rl_auto_zero_view, rl_start_up_fw_ver, rl_hold_to_accept, rl_cal_view_row_first;
    RelativeLayout rl_cal_view_row_second, rl_cal_view_row_third, rl_cal_view_row_four, rl_cal_view_row_five, rl_ll_main_simulation_next_cal_view;
    RelativeLayout rl_start_up_pump_view, rl_see_info_reset_view, rl_see_info_pairing_view;

    LinearLayout span_gas_linear_layout, bump_test_linear_layout, ll_main_simulation_screen, ll_simulation_row_first, ll_simulation_row_second,
            ll_simulation_row_third, ll_simulation_row_four, ll_simulation_row_five;
    LinearLayout ll_check_image_row_one, ll_check_image_row_second, ll_check_image_row_third, ll_check_image_row_four, ll_check_image_row_five;
    LinearLayout ll_sensor_view_with_check_mark, ll_main_simulation_row_view, ll_pump_block_bw_flip_image, ll_simulation_menu_list;
    LinearLayout ll_shut_down_and_enter_sub_menu_view, ll_see_info_row_first, ll_see_info_row_second, ll_see_info_row_third, ll_see_info_row_four, ll_see_info_row_five;

    ImageView ic_main_bw_image, ic_mode_button, ic_icon_h, ic_image_pipe, ic_apply_gas_help_screen, ic_auto_zero_view_hand;
    ImageView ic_top_row_bluetooth_icon, ic_top_row_pump, ic_top_row_battery_icon, ic_led_img, ic_led_img2, ic_led_img3, ic_led_img4, ic_led_img5, ic_led_img6;
    ImageView ic_simulation_bottom_view_bump_test, ic_simulation_bottom_view_calibration_passed, ic_simulation_bottom_view_heartbeat, ic_simulation_bottom_view_hand;
    ImageView ic_start_up_pump, ic_check_row_four, ic_check_row_five, ic_auto_zero_center, ic_shut_view_hand, ic_see_info_icon, ic_see_info_reset_center;
    ImageView ic_see_info_reset, ic_hold_img, ic_hand_image;

    ImageView img1_span_gas_volume, img2_span_gas_volume, img3_span_gas_volume, img4_span_gas_volume,
            img5_span_gas_volume, img_bump_test_ui;

    TextView txt_bottom_up, txt1_bump_test, txt_bw_ultra, txt3_bump_test;
    TextView txt_LEL, txt_lel, txt_CO, txt_VOC, txt_H2S;
    TextView txt_1_8_0, txt_50_0, txt_25_0, txt2_100_0, txt_100_0;
    TextView txt_cal_co2_reading, txt_cal_co_reading;
    TextView txt_bottom_text_center, txt_bottom_text_right, txt_bottom_text_bottom;
    TextView txt_auto_zero, txt_auto_zero_text_center, txt_auto_zero_text_right_top, txt_auto_zero_right;

    private Animation mZoomOutAnimation, mZoomInAnimation;
    Animation mBottomToTopAnimation, mTopToBottomAnimation, mBlinkAnimation, mRighToLeftAnimation;
    Handler mHandler, mShutDownHandler, mLEDHandler, mBottomHandler, mBumpSoundHandler, mBumpTestHandler, mSpanGasHandler;

    /**
     * Finds and stores the simulation widgets, creates the handlers and animations,
     * and wires the touch, help and animation listeners.
     */
    public void initializeView(View v) {
        // v must be the inflated simulation layout. Every lookup that is not scoped to a
        // sub-container below searches from it.
        rootView = v;

        // Each Handler is built without a Looper argument, so it binds to the Looper of the
        // calling thread. initializeView must therefore run on a thread that has one, such as the
        // main thread, or these constructors throw. Separate handlers let each timed sequence be
        // cleared with removeCallbacksAndMessages without disturbing the others.
        mHandler = new Handler();
        mShutDownHandler = new Handler();
        mLEDHandler = new Handler();
        mBottomHandler = new Handler();
        mBumpSoundHandler = new Handler();
        mBumpTestHandler = new Handler();
        mSpanGasHandler = new Handler();

        // This runs before any findViewById lookup below. Any widget field it reads is still
        // unassigned by this call at that point.
        showAutoHelpScreen();

        rl_fragment_multiraesimulation =(RelativeLayout)rootView.findViewById(R.id.rl_fragment_multiraesimulation);
        // The black background is applied only when the BACKGROUND_COLOR preference reads false.
        // Otherwise the background set in the layout stays unchanged.
        if(!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR")){
            rl_fragment_multiraesimulation.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        // getActivity() must be non-null here, so this method may run only while the fragment is
        // attached. Otherwise loading the animation fails.
        mZoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        mZoomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        // The blink fades from fully transparent to fully opaque over 500 ms after a 20 ms start
        // offset. REVERSE with INFINITE repeats makes it fade back out and in forever, so one
        // visible on-off cycle takes about 1000 ms. It stops only when the animation is cancelled
        // or cleared from its view.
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
        // These rows are looked up inside ll_main_simulation_row_view, not inside rootView. That
        // field must be assigned first, as it is above, or this line throws a
        // NullPointerException. An id that is not a descendant of that container yields null here.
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
        // These two are kept as plain View, so any widget type in the layout works for these ids.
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
        rl_hold_to_accept             = (RelativeLayout) rootView.findViewById(R.id.rl_hold_to_accept);

        // These menu rows are cast to TextViewDrawableSize. The layout must declare each of these
        // ids with that class, or the cast throws ClassCastException.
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

        // This lookup is scoped to rl_ll_main_simulation_next_cal_view, which is assigned near the
        // top of this method. The see-info widgets must sit inside that container in the layout,
        // or these fields end up null.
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

        // Touches on the mode button are delivered to this fragment's onTouch. That method is the
        // entry point for stepping through the simulated device states.
        ic_mode_button.setOnTouchListener(this);

        // help_icon is a static field on MainActivity, so it must already be non-null when this
        // runs. Each call replaces the previous click listener. The anonymous listener keeps a
        // reference to this fragment for as long as the icon holds it.
        MainActivity.help_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpScreen();
            }
        });
        // Both zoom animations report to this fragment's AnimationListener methods. The listeners
        // are attached after the animations are loaded above, because an animation that is not yet
        // loaded cannot take a listener.
        mZoomOutAnimation.setAnimationListener(this);
        mZoomInAnimation.setAnimationListener(this);
        // These three animations are loaded last. Code that starts them before initializeView
        // returns would find them null.
        mTopToBottomAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.pipe_top_to_bottem);
        mBottomToTopAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.pipe_bottom_to_top);
        mRighToLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_hand_right_to_left);
    }

}

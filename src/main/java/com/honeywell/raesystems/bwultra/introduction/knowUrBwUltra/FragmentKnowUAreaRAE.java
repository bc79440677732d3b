/*
 * Shows an interactive device image whose pulsing red-dot hotspots open a zoom dialog, can flip
 * between a front and a back image, and can show an enlarged internal display. onCreateView
 * inflates the layout once. initView binds the views, registers this fragment as the click
 * listener and builds the mainDisplayRedDot list, and then those dots start pulsing. onClick turns
 * each hotspot container into a position number that showZoomImageView passes to ZoomView; when
 * that dialog returns RESULT_CANCELED, onActivityResult restarts the pulse for the side being
 * shown. imageFlip, showZoomImageDisplay and hideZoomDisplay all change the visibility and
 * animation of the same icons, with isFirstImage and flipImageView tracking the side.
 */
package com.honeywell.raesystems.bwultra.introduction.knowUrBwUltra;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.introduction.IntroductionHelpView;

import java.util.ArrayList;

/**
 * A single onClick serves every hotspot container, the flip icon and the close button, and tells
 * them apart by view id.
 */
public class FragmentKnowUAreaRAE extends Fragment implements View.OnClickListener {

    /**
     * Enlarged overlay image. showZoomImageDisplay makes it visible with a zoom-in and a
     * background colour chosen from the BACKGROUND_COLOR preference; hideZoomDisplay resets that
     * colour to transparent and sets the overlay GONE.
     */
    ImageView zoom_main_display;
    /**
     * Icons drawn over the device image. The ic_ icons are the red dots that pulse and are shown
     * or hidden as the image flips, and each sits inside the rl_ container with the same suffix,
     * which receives the click.
     */
    ImageView img_know_arearae, ic_flip_img, ic_external_filter, ic_gas_inlet, img_help,
            ic_top_right_led, ic_top_left_led, ic_top_center_led, ic_alligator_clip, ic_belt_clip, ic_pump_inlet,
            ic_charging, ic_alarm_buzzer, ic_touch_connect, ic_pump_assembly, ic_bottom_left_led,
            ic_bottom_right_led, ic_internal_display, ic_internal_ble_image, ic_internal_battery, ic_internal_calibration_passed,
            ic_internal_heart_beat, ic_internal_paired, ic_internal_timing, ic_internal_pump_header,
            ic_internal_sensor_type_co, ic_internal_sensor_type_oxy, ic_internal_sensor_uom_o2,
            ic_internal_sensor_uom_h2s, ic_internal_sensor_reading_gamma, ic_internal_bump_test_passed,
            ic_internal_h_image;


    /**
     * Clickable areas around each red dot. initView registers this fragment on them, and onClick
     * turns each container's id into a ZoomView position.
     */
    RelativeLayout rl_know_arearae, rl_external_filter, rl_gas_inlet, rl_top_right_led, rl_top_left_led, rl_top_center_led, rl_alligator_clip,
            rl_pump_inlet, rl_touch_connect, rl_pump_assembly, rl_alarm_buzzer, rl_charging, rl_bottom_left_led,
            rl_bottom_right_led, rl_internal_pump_header, rl_internal_bump_test_passed, rl_internal_calibration_passed,
            rl_internal_heart_beat, rl_internal_timing, rl_internal_paired, rl_internal_battery, rl_internal_ble_image,
            rl_internal_sensor_type_co, rl_internal_sensor_type_oxy, rl_internal_sensor_reading_gamma,
            rl_internal_sensor_uom_h2s, rl_internal_sensor_uom_o2, rl_internal_h_image;
    /**
     * Kept across onCreateView calls, so the layout is inflated at most once per fragment
     * instance.
     */
    View rootView;
    Button close_btn;
    /**
     * After initView, mainDisplayRedDot holds 18 icons: nine added first, then nine
     * internal-display icons. The main start, stop, visible and invisible helpers walk that list
     * in order. internalDisplayRedDot is a separate list that only the internal-display helpers
     * walk.
     */
    ArrayList<View> mainDisplayRedDot, internalDisplayRedDot;
    /**
     * pulseAnimation is one loaded Animation shared by every pulsing icon, so each startAnimation
     * call reuses the same object. zoomin is loaded again in showZoomImageDisplay before each use.
     */
    Animation zoomin, pulseAnimation;
    /**
     * Request code given to setTargetFragment in showZoomImageView; onActivityResult acts only on
     * results that carry it.
     */
    public static final int DIALOG_FRAGMENT = 1;
    /**
     * True while the front image is shown. imageFlip reads it to choose the direction but toggles
     * it only inside the 395 ms delayed runnable, so it changes when the drawable is swapped, not
     * at the tap.
     */
    private boolean isFirstImage = true;
    /**
     * Runs the delayed steps of imageFlip. Created on the thread that constructs the fragment, and
     * every pending callback is removed at the start of each flip.
     */
    private final Handler handler = new Handler();
    ImageView zoom_img;
    RelativeLayout rl_zoom_image;
    /**
     * Set the moment a flip starts: true toward the back, false toward the front. onActivityResult
     * uses it to decide which hotspots to resume after the zoom dialog closes.
     */
    boolean flipImageView = false;

    /**
     * Inflates the layout only on the first call, but rebinds the views and rebuilds the lists
     * through initView on every call. pulseAnimation is loaded after initView has built
     * mainDisplayRedDot and before mainDisplayRedDotAnimationStart, because that loop hands it to
     * each icon. The root background is set to black only when the BACKGROUND_COLOR preference is
     * false; otherwise the layout's own background stays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.knowyourarearae, container, false);
        }
        initView(rootView);

        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.plus_animation);
        if (!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR")) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        // Starts every icon in mainDisplayRedDot pulsing as the screen opens, the nine
        // internal-display icons included.
        mainDisplayRedDotAnimationStart();
        // The help button is hidden while the zoomed overlay is up (showZoomImageDisplay sets it
        // GONE), so the help dialog opens only from the normal view.
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpScreen();
            }
        });

        return rootView;
    }

    /**
     * This method is used to launch the help view dialog fragment.
     */
    public void showHelpScreen() {
        // Uses the activity's support fragment manager and sets no target fragment, so unlike the
        // zoom dialog this one is not linked to onActivityResult here.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        IntroductionHelpView helpDialog = IntroductionHelpView.newInstance("Help View");
        Bundle args = new Bundle();
        // The page travels as the String "0" under the key page, not as an int.
        args.putString("page", "0");
        helpDialog.setArguments(args);
        helpDialog.show(fragmentManager, "fragment_help_view");

    }

    /**
     * This method is used to initialize the views used in know your area screen.
     *
     * @param erase_view root view of the screen
     */
    public void initView(View erase_view) {
        // Runs on every onCreateView, even when rootView is reused, so each field is rebound to
        // the same views and both lists are created anew. Each findViewById result is cast
        // directly; if the layout lacked one of these ids, the field would be null and the
        // setOnClickListener calls below would throw a NullPointerException.
        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        rl_zoom_image = (RelativeLayout) erase_view.findViewById(R.id.rl_zoom_image);
        zoom_img = (ImageView) erase_view.findViewById(R.id.zoom_img);
        zoom_main_display = (ImageView) erase_view.findViewById(R.id.zoom_main_display);

        rl_know_arearae = (RelativeLayout) erase_view.findViewById(R.id.rl_know_arearae);
        img_know_arearae = (ImageView) erase_view.findViewById(R.id.img_know_arearae);
        img_help = (ImageView) erase_view.findViewById(R.id.img_help);
        ic_flip_img = (ImageView) erase_view.findViewById(R.id.ic_flip_img);
        close_btn = (Button) erase_view.findViewById(R.id.close_btn);

        rl_external_filter = (RelativeLayout) erase_view.findViewById(R.id.rl_external_filter);
        ic_external_filter = (ImageView) erase_view.findViewById(R.id.ic_external_filter);

        rl_gas_inlet = (RelativeLayout) erase_view.findViewById(R.id.rl_gas_inlet);
        ic_gas_inlet = (ImageView) erase_view.findViewById(R.id.ic_gas_inlet);

        rl_top_right_led = (RelativeLayout) erase_view.findViewById(R.id.rl_top_right_led);
        ic_top_right_led = (ImageView) erase_view.findViewById(R.id.ic_top_right_led);

        rl_top_left_led = (RelativeLayout) erase_view.findViewById(R.id.rl_top_left_led);
        ic_top_left_led = (ImageView) erase_view.findViewById(R.id.ic_top_left_led);

        rl_alligator_clip = (RelativeLayout) erase_view.findViewById(R.id.rl_alligator_clip);
        ic_alligator_clip = (ImageView) erase_view.findViewById(R.id.ic_alligator_clip);

        rl_pump_inlet = (RelativeLayout) erase_view.findViewById(R.id.rl_pump_inlet);
        ic_pump_inlet = (ImageView) erase_view.findViewById(R.id.ic_pump_inlet);

        rl_touch_connect = (RelativeLayout) erase_view.findViewById(R.id.rl_touch_connect);
        ic_touch_connect = (ImageView) erase_view.findViewById(R.id.ic_touch_connect);

        rl_pump_assembly = (RelativeLayout) erase_view.findViewById(R.id.rl_pump_assembly);
        ic_pump_assembly = (ImageView) erase_view.findViewById(R.id.ic_pump_assembly);

        rl_alarm_buzzer = (RelativeLayout) erase_view.findViewById(R.id.rl_alarm_buzzer);
        ic_alarm_buzzer = (ImageView) erase_view.findViewById(R.id.ic_alarm_buzzer);

        rl_charging = (RelativeLayout) erase_view.findViewById(R.id.rl_charging);
        ic_charging = (ImageView) erase_view.findViewById(R.id.ic_charging);

        rl_bottom_left_led = (RelativeLayout) erase_view.findViewById(R.id.rl_bottom_left_led);
        ic_bottom_left_led = (ImageView) erase_view.findViewById(R.id.ic_bottom_left_led);

        rl_bottom_right_led = (RelativeLayout) erase_view.findViewById(R.id.rl_bottom_right_led);
        ic_bottom_right_led = (ImageView) erase_view.findViewById(R.id.ic_bottom_right_led);

        //Internal Image
        rl_internal_sensor_uom_o2 = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_sensor_uom_o2);
        rl_internal_sensor_type_oxy = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_sensor_type_oxy);
        rl_internal_calibration_passed = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_calibration_passed);
        rl_internal_heart_beat = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_heart_beat);
        rl_internal_bump_test_passed = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_bump_test_passsed);
        rl_internal_ble_image = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_ble_image);
        rl_internal_pump_header = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_pump_header);
        rl_internal_battery = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_battery);
        rl_internal_paired = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_paired);
        rl_internal_h_image = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_internal_h_image);
        rl_internal_timing = (RelativeLayout) erase_view.findViewById(R.id.rl_internal_timing);


        ic_internal_sensor_uom_o2 = (ImageView) erase_view.findViewById(R.id.ic_internal_sensor_uom_o2);
        ic_internal_sensor_type_oxy = (ImageView) erase_view.findViewById(R.id.ic_internal_sensor_type_oxy);
        ic_internal_calibration_passed = (ImageView) erase_view.findViewById(R.id.ic_internal_callibration_passed);
        ic_internal_heart_beat = (ImageView) erase_view.findViewById(R.id.ic_internal_heart_beat);
        ic_internal_bump_test_passed = (ImageView) erase_view.findViewById(R.id.ic_internal_bump_test_passed);
        ic_internal_ble_image = (ImageView) erase_view.findViewById(R.id.ic_internal_ble_image);
        ic_internal_pump_header = (ImageView) erase_view.findViewById(R.id.ic_internal_pump_header);
        ic_internal_battery = (ImageView) erase_view.findViewById(R.id.ic_internal_battery);
        ic_internal_paired = (ImageView) erase_view.findViewById(R.id.ic_internal_paired);
        ic_internal_h_image = (ImageView) erase_view.findViewById(R.id.ic_internal_h_image);
        ic_internal_timing = (ImageView) erase_view.findViewById(R.id.ic_internal_timing);

        // Registers this fragment on the flip icon and the hotspot containers, so every click
        // lands in onClick. close_btn is registered later, in showZoomImageDisplay.
        ic_flip_img.setOnClickListener(this);
        rl_external_filter.setOnClickListener(this);
        rl_gas_inlet.setOnClickListener(this);
        rl_alligator_clip.setOnClickListener(this);
        rl_top_right_led.setOnClickListener(this);
        rl_top_left_led.setOnClickListener(this);
        rl_pump_inlet.setOnClickListener(this);
        rl_touch_connect.setOnClickListener(this);
        rl_pump_assembly.setOnClickListener(this);
        rl_alarm_buzzer.setOnClickListener(this);
        rl_bottom_left_led.setOnClickListener(this);
        rl_charging.setOnClickListener(this);
        rl_bottom_right_led.setOnClickListener(this);
        rl_internal_sensor_uom_o2.setOnClickListener(this);

        // A new list on each call, so a reused rootView does not pick up duplicate icons that
        // would then be started and stopped twice.
        mainDisplayRedDot = new ArrayList<>();

        mainDisplayRedDot.add(ic_external_filter);
        mainDisplayRedDot.add(ic_gas_inlet);
        mainDisplayRedDot.add(ic_top_right_led);
        mainDisplayRedDot.add(ic_top_left_led);
        mainDisplayRedDot.add(ic_alarm_buzzer);
        mainDisplayRedDot.add(ic_bottom_left_led);
        mainDisplayRedDot.add(ic_bottom_right_led);
        // The oxy sensor type and O2 unit icons are in this list, so they pulse and hide together
        // with the other hotspots.
        mainDisplayRedDot.add(ic_internal_sensor_type_oxy);
        mainDisplayRedDot.add(ic_internal_sensor_uom_o2);


        //Internal Image
        rl_internal_sensor_type_oxy.setOnClickListener(this);
        // The internal display containers use the same onClick, which maps them to positions 14 to
        // 23.
        rl_internal_bump_test_passed.setOnClickListener(this);
        rl_internal_heart_beat.setOnClickListener(this);
        rl_internal_calibration_passed.setOnClickListener(this);
        rl_internal_ble_image.setOnClickListener(this);
        rl_internal_pump_header.setOnClickListener(this);
        rl_internal_battery.setOnClickListener(this);
        rl_internal_paired.setOnClickListener(this);
        rl_internal_h_image.setOnClickListener(this);
        rl_internal_timing.setOnClickListener(this);

        internalDisplayRedDot = new ArrayList<>();

        // These nine internal icons go into mainDisplayRedDot as well, bringing it to 18 entries,
        // so every helper on that list also starts, stops, shows and hides them.
        mainDisplayRedDot.add(ic_internal_bump_test_passed);
        mainDisplayRedDot.add(ic_internal_heart_beat);
        mainDisplayRedDot.add(ic_internal_calibration_passed);
        mainDisplayRedDot.add(ic_internal_ble_image);
        mainDisplayRedDot.add(ic_internal_pump_header);
        mainDisplayRedDot.add(ic_internal_battery);
        mainDisplayRedDot.add(ic_internal_paired);
        mainDisplayRedDot.add(ic_internal_h_image);
        mainDisplayRedDot.add(ic_internal_timing);

        // Of the ten containers set here, only rl_internal_h_image is INVISIBLE, which keeps its
        // layout space but draws neither it nor its icon.
        rl_internal_sensor_type_oxy.setVisibility(View.VISIBLE);
        rl_internal_bump_test_passed.setVisibility(View.VISIBLE);
        rl_internal_heart_beat.setVisibility(View.VISIBLE);
        rl_internal_calibration_passed.setVisibility(View.VISIBLE);
        rl_internal_ble_image.setVisibility(View.VISIBLE);
        rl_internal_pump_header.setVisibility(View.VISIBLE);
        rl_internal_battery.setVisibility(View.VISIBLE);
        rl_internal_paired.setVisibility(View.VISIBLE);
        rl_internal_h_image.setVisibility(View.INVISIBLE);
        rl_internal_timing.setVisibility(View.VISIBLE);

    }

    /**
     * This method is used start the animation for main display.
     */
    public void mainDisplayRedDotAnimationStart() {
        // Hands the shared pulseAnimation to each icon in the list in turn (18 after initView). On
        // an empty list nothing happens.
        for (int i=0;i < mainDisplayRedDot.size(); i++) {
            mainDisplayRedDot.get(i).startAnimation(pulseAnimation);
        }
    }

    /**
     * This method is used stop the animation for main display.
     */
    public void mainDisplayRedDotAnimationStop() {
        // clearAnimation stops the pulse but leaves visibility alone, so callers pair it with
        // mainDisplayRedDotInvisible when the dots must also disappear.
        for (int i=0;i < mainDisplayRedDot.size(); i++) {
            mainDisplayRedDot.get(i).clearAnimation();
        }
    }

    /**
     * This method is used to invisible the animation for main display.
     */
    public void mainDisplayRedDotInvisible() {
        // GONE rather than INVISIBLE, so hidden dots take no layout space. Only the ic_ icons are
        // hidden; their rl_ containers keep their visibility.
        for (int i=0;i < mainDisplayRedDot.size(); i++) {
            mainDisplayRedDot.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to visible the animation for main display.
     */
    public void mainDisplayRedDotVisible() {
        // Makes every icon in the list VISIBLE whichever side is showing. hideZoomDisplay and the
        // back-to-front branch of imageFlip call it just before restarting the pulse.
        for (int i = 0; i < mainDisplayRedDot.size(); i++) {
            mainDisplayRedDot.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is used start the animation for internal display.
     */
    public void internalDisplayRedDotAnimationStart() {
        // Mirrors mainDisplayRedDotAnimationStart but walks internalDisplayRedDot.
        // showZoomImageDisplay calls it once the zoom-in has ended.
        for (int i = 0; i < internalDisplayRedDot.size(); i++) {
            internalDisplayRedDot.get(i).startAnimation(pulseAnimation);
        }
    }

    /**
     * This method is used stop the animation for internal display.
     */
    public void internalDisplayRedDotAnimationStop() {
        // Called by hideZoomDisplay before it hides the overlay.
        for (int i = 0; i < internalDisplayRedDot.size(); i++) {
            internalDisplayRedDot.get(i).clearAnimation();
        }
    }

    /**
     * This method is used to invisible the animation for internal display.
     */
    public void internalDisplayRedDotInvisible() {
        // Same GONE rule as the main list: hidden icons take no layout space.
        for (int i = 0; i < internalDisplayRedDot.size(); i++) {
            internalDisplayRedDot.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to visible the animation for internal display.
     */
    public void internalDisplayRedDotVisible() {
        rl_internal_sensor_reading_gamma.setVisibility(View.VISIBLE);
        rl_internal_sensor_uom_h2s.setVisibility(View.VISIBLE);
        rl_internal_sensor_uom_o2.setVisibility(View.VISIBLE);
        rl_internal_sensor_type_co.setVisibility(View.VISIBLE);
        rl_internal_sensor_type_oxy.setVisibility(View.VISIBLE);
        rl_internal_bump_test_passed.setVisibility(View.VISIBLE);
        rl_internal_heart_beat.setVisibility(View.VISIBLE);
        rl_internal_calibration_passed.setVisibility(View.VISIBLE);
        rl_internal_ble_image.setVisibility(View.VISIBLE);
        rl_internal_pump_header.setVisibility(View.VISIBLE);
        rl_internal_battery.setVisibility(View.VISIBLE);
        rl_internal_paired.setVisibility(View.VISIBLE);
        // As in initView, rl_internal_h_image stays INVISIBLE while the other containers are
        // shown.
        rl_internal_h_image.setVisibility(View.INVISIBLE);
        rl_internal_timing.setVisibility(View.VISIBLE);


        // After the containers, every icon in internalDisplayRedDot is made VISIBLE, so the pulse
        // started next can be seen.
        for (int i = 0; i < internalDisplayRedDot.size(); i++) {
            internalDisplayRedDot.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each hotspot id maps to a fixed position for ZoomView. The numbers are not consecutive:
        // 4, 6 and 24 do not appear. The close button and the flip icon are handled here too, and
        // any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.rl_external_filter:
                // For example, tapping the external filter area passes 0, which showZoomImageView
                // stores under the key position.
                showZoomImageView(0);
                break;
            case R.id.rl_gas_inlet:
                showZoomImageView(1);
                break;
            case R.id.rl_alligator_clip:
                showZoomImageView(2);
                break;
            case R.id.rl_top_right_led:
                showZoomImageView(3);
                break;
            case R.id.rl_top_left_led:
                showZoomImageView(5);
                break;
            case R.id.rl_pump_inlet:
                showZoomImageView(7);
                break;
            case R.id.rl_touch_connect:
                showZoomImageView(8);
                break;
            case R.id.rl_pump_assembly:
                showZoomImageView(9);
                break;
            case R.id.rl_alarm_buzzer:
                showZoomImageView(10);
                break;
            case R.id.rl_bottom_left_led:
                showZoomImageView(11);
                break;
            case R.id.rl_charging:
                showZoomImageView(12);
                break;
            case R.id.rl_bottom_right_led:
                showZoomImageView(13);
                break;
            case R.id.rl_internal_timing:
                showZoomImageView(14);
                break;
            case R.id.rl_internal_internal_h_image:
                showZoomImageView(15);
                break;
            case R.id.rl_internal_paired:
                showZoomImageView(16);
                break;
            case R.id.rl_internal_battery:
                showZoomImageView(17);
                break;
            case R.id.rl_internal_pump_header:
                showZoomImageView(18);
                break;
            case R.id.rl_internal_ble_image:
                showZoomImageView(19);
                break;
            case R.id.rl_internal_calibration_passed:
                showZoomImageView(20);
                break;
            case R.id.rl_internal_heart_beat:
                showZoomImageView(21);
                break;
            case R.id.rl_internal_bump_test_passsed:
                showZoomImageView(22);
                break;
            case R.id.rl_internal_sensor_type_oxy:
                showZoomImageView(23);
                break;
            case R.id.rl_internal_sensor_uom_o2:
                // The O2 unit container jumps to 25 after the oxy type's 23.
                showZoomImageView(25);
                break;
            case R.id.close_btn:
                // Reachable only after showZoomImageDisplay has registered close_btn with this
                // listener.
                hideZoomDisplay();
                break;
            case R.id.ic_flip_img:
                imageFlip();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on DIALOG_FRAGMENT results with RESULT_CANCELED. flipImageView tells which
        // side is up. On the back, the alligator clip container is made visible and its icon
        // pulses again. On the front, the whole mainDisplayRedDot list restarts, undoing the stop
        // done in showZoomImageView.
        if (requestCode == DIALOG_FRAGMENT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if(flipImageView)
                {
                    rl_alligator_clip.setVisibility(View.VISIBLE);
                    ic_alligator_clip.startAnimation(pulseAnimation);
                }
                else
                    mainDisplayRedDotAnimationStart();
            }
        }
    }

    /**
     * This method is used to invisible the main display of out know your area view.
     */
    public void hideZoomDisplay() {
        // Reverses showZoomImageDisplay. The help and flip buttons return, the overlay colour is
        // reset to transparent, the internal dots are stopped and hidden, and the overlay and
        // close button are set GONE in the same pass.
        img_help.setVisibility(View.VISIBLE);
        ic_flip_img.setVisibility(View.VISIBLE);
        zoom_main_display.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // A new zoom-out Animation each call, with the listener set below attached to it.
        Animation animZoomOut =  AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        zoom_main_display.setAnimation(animZoomOut);
        internalDisplayRedDotAnimationStop();
        internalDisplayRedDotInvisible();
        zoom_main_display.setVisibility(View.GONE);
        close_btn.setVisibility(View.GONE);
        // The zoom-out callbacks restore the main view: the device image becomes visible when the
        // animation starts, and the main dots are made visible and pulse again when it ends.
        animZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                img_know_arearae.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainDisplayRedDotVisible();
                mainDisplayRedDotAnimationStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * This method is used to visible the main display of out know your area view.
     */
    public void showZoomImageDisplay() {
        // Opposite of hideZoomDisplay. The help and flip buttons are set GONE, so neither can be
        // tapped while the overlay is up, and the main dots are stopped and hidden before the
        // overlay zooms in.
        img_help.setVisibility(View.GONE);
        ic_flip_img.setVisibility(View.GONE);
        zoom_main_display.setVisibility(View.VISIBLE);
        // A fresh zoom-in Animation each call, replacing the one loaded in initView, with its own
        // listener set below.
        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        zoom_main_display.setAnimation(zoomin);
        close_btn.setVisibility(View.VISIBLE);
        // close_btn gets its click listener only here, so the close case in onClick cannot fire
        // before this overlay has been shown.
        close_btn.setOnClickListener(this);
        mainDisplayRedDotAnimationStop();
        mainDisplayRedDotInvisible();
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Overlay background follows the BACKGROUND_COLOR preference: false gives black,
                // like the root background set in onCreateView, and true gives white.
                if (!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR")){
                    zoom_main_display.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
                }else
                    zoom_main_display.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The internal dots are shown and started only after the zoom-in ends, so they
                // appear on the fully enlarged overlay.
                internalDisplayRedDotVisible();
                internalDisplayRedDotAnimationStart();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * This method is used to launch the ZoomView dialog fragment.
     *
     * @param selectedKYApos position of the selected part to zoom
     */

    public void showZoomImageView(int selectedKYApos) {
        // Stops the pulse of the main dots but leaves them visible while the dialog is up;
        // onActivityResult restarts it on RESULT_CANCELED.
        mainDisplayRedDotAnimationStop();
        // Create and show the dialog.
        ZoomView newKYAFragment = ZoomView.newInstance("Zoom View");
        // The target fragment and DIALOG_FRAGMENT request code let the dialog's result be
        // delivered to this fragment's onActivityResult.
        newKYAFragment.setTargetFragment(this, DIALOG_FRAGMENT);
        Bundle bundle = new Bundle();
        // The position chosen in onClick, for example 25 for the O2 unit area, is carried under
        // the key position.
        bundle.putInt("position", selectedKYApos);
        newKYAFragment.setArguments(bundle);
        // Uses this fragment's own fragment manager, while showHelpScreen uses the activity's.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        newKYAFragment.show(fragmentTransaction, "fragment_zoom_view");


    }


    /**
     * This method is used to set the animation for know your area image flip.
     */
    public void imageFlip() {
        // Removes any delayed steps still pending from an earlier flip, so they cannot swap the
        // image or toggle isFirstImage partway through this one. If a second tap comes within 395
        // ms, the first flip's toggle is cancelled, isFirstImage still holds the old side, and the
        // new tap flips in the same direction again.
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFirstImage){
            flipImageView = true;
            // The rotation runs from 0 to 180 degrees over 800 ms. Scale goes from 1 to 0.6 over
            // the first 400 ms and back to 1 over the next 400 ms, because the scale-up animators
            // start after a 400 ms delay.
            final ObjectAnimator oa1 = ObjectAnimator.ofFloat(img_know_arearae, "rotationY", 0, 180);
            oa1.setDuration(800);

            ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(img_know_arearae, "scaleX", 1f, 0.6f);
            ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(img_know_arearae, "scaleY", 1f, 0.6f);
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(img_know_arearae, "scaleX", 0.6f, 1f);
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(img_know_arearae, "scaleY", 0.6f, 1f);

            scaleUpX.setStartDelay(400);
            scaleUpY.setStartDelay(400);

            scaleDownX1.setDuration(400);
            scaleDownY1.setDuration(400);
            scaleUpX.setDuration(400);
            scaleUpY.setDuration(400);

            AnimatorSet scaleDownLeft = new AnimatorSet();
            // The main dots, the nine internal icons among them, are hidden and stopped right
            // away, before the image starts turning.
            mainDisplayRedDotInvisible();
            mainDisplayRedDotAnimationStop();
            // play().with() starts all five animators together; the start delays alone split the
            // scale into two phases.
            scaleDownLeft.play(scaleDownX1).with(scaleDownY1).with(oa1).with(scaleUpX).with(scaleUpY);

            // At 395 ms, just before the 400 ms midpoint where the image is smallest and turned
            // roughly edge-on, the back drawable is swapped in, so the rotation hides the change.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstImage = !isFirstImage;
                    img_know_arearae.setImageResource(R.drawable.ic_bwultra_backnew);
                    // Shows the five back-side icons and starts their pulse.
                    ic_alligator_clip.setVisibility(View.VISIBLE);
                    ic_alligator_clip.startAnimation(pulseAnimation);
                    ic_charging.setVisibility(View.VISIBLE);
                    ic_charging.startAnimation(pulseAnimation);
                    ic_pump_assembly.setVisibility(View.VISIBLE);
                    ic_pump_assembly.startAnimation(pulseAnimation);
                    ic_pump_inlet.setVisibility(View.VISIBLE);
                    ic_pump_inlet.startAnimation(pulseAnimation);
                    ic_touch_connect.setVisibility(View.VISIBLE);
                    ic_touch_connect.startAnimation(pulseAnimation);


                    // The eleven internal icons are set GONE and cleared here too, so the back
                    // side shows only the five icons above.
                    ic_internal_timing.setVisibility(View.GONE);
                    ic_internal_timing.clearAnimation();
                    ic_internal_h_image.setVisibility(View.GONE);
                    ic_internal_h_image.clearAnimation();
                    ic_internal_paired.setVisibility(View.GONE);
                    ic_internal_paired.clearAnimation();
                    ic_internal_ble_image.setVisibility(View.GONE);
                    ic_internal_ble_image.clearAnimation();
                    ic_internal_pump_header.setVisibility(View.GONE);
                    ic_internal_pump_header.clearAnimation();
                    ic_internal_battery.setVisibility(View.GONE);
                    ic_internal_battery.clearAnimation();
                    ic_internal_sensor_type_oxy.setVisibility(View.GONE);
                    ic_internal_sensor_type_oxy.clearAnimation();
                    ic_internal_calibration_passed.setVisibility(View.GONE);
                    ic_internal_calibration_passed.clearAnimation();
                    ic_internal_heart_beat.setVisibility(View.GONE);
                    ic_internal_heart_beat.clearAnimation();
                    ic_internal_bump_test_passed.setVisibility(View.GONE);
                    ic_internal_bump_test_passed.clearAnimation();
                    ic_internal_sensor_uom_o2.setVisibility(View.GONE);
                    ic_internal_sensor_uom_o2.clearAnimation();
                }
            }, 395);

            // The set starts in the same call that posted the runnable, so the 395 ms delay is
            // timed from the start of the animation.
            scaleDownLeft.start();
        }else {
            // Back to front: the back icons are hidden and the internal icons shown and pulsing at
            // once, while the full dot list returns only after 800 ms.
            flipImageView = false;
            // Continues from 180 to 360 degrees, so after both flips the image has made one full
            // turn.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(img_know_arearae, "rotationY", 180, 360);
            oa1.setDuration(800);

            // The five back-side icons are hidden and stopped at the tap, before the image turns.
            ic_alligator_clip.setVisibility(View.GONE);
            ic_alligator_clip.clearAnimation();
            ic_charging.setVisibility(View.GONE);
            ic_charging.clearAnimation();
            ic_pump_assembly.setVisibility(View.GONE);
            ic_pump_assembly.clearAnimation();
            ic_pump_inlet.setVisibility(View.GONE);
            ic_pump_inlet.clearAnimation();
            ic_touch_connect.setVisibility(View.GONE);
            ic_touch_connect.clearAnimation();

            // The eleven internal icons come back at the start of the flip rather than at its end.
            ic_internal_timing.setVisibility(View.VISIBLE);
            ic_internal_timing.startAnimation(pulseAnimation);
            ic_internal_h_image.setVisibility(View.VISIBLE);
            ic_internal_h_image.startAnimation(pulseAnimation);
            ic_internal_paired.setVisibility(View.VISIBLE);
            ic_internal_paired.startAnimation(pulseAnimation);
            ic_internal_ble_image.setVisibility(View.VISIBLE);
            ic_internal_ble_image.startAnimation(pulseAnimation);
            ic_internal_pump_header.setVisibility(View.VISIBLE);
            ic_internal_pump_header.startAnimation(pulseAnimation);
            ic_internal_battery.setVisibility(View.VISIBLE);
            ic_internal_battery.startAnimation(pulseAnimation);
            ic_internal_sensor_type_oxy.setVisibility(View.VISIBLE);
            ic_internal_sensor_type_oxy.startAnimation(pulseAnimation);
            ic_internal_calibration_passed.setVisibility(View.VISIBLE);
            ic_internal_calibration_passed.startAnimation(pulseAnimation);
            ic_internal_heart_beat.setVisibility(View.VISIBLE);
            ic_internal_heart_beat.startAnimation(pulseAnimation);
            ic_internal_bump_test_passed.setVisibility(View.VISIBLE);
            ic_internal_bump_test_passed.startAnimation(pulseAnimation);
            ic_internal_sensor_uom_o2.setVisibility(View.VISIBLE);
            ic_internal_sensor_uom_o2.startAnimation(pulseAnimation);


            // Same two-phase scale as the front-to-back branch: down to 0.6 over the first 400 ms,
            // back up to 1 over the next 400 ms.
            ObjectAnimator scaleDownX1 = ObjectAnimator.ofFloat(img_know_arearae, "scaleX", 1f, 0.6f);
            ObjectAnimator scaleDownY1 = ObjectAnimator.ofFloat(img_know_arearae, "scaleY", 1f, 0.6f);
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(img_know_arearae, "scaleX", 0.6f, 1f);
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(img_know_arearae, "scaleY", 0.6f, 1f);

            scaleUpX.setStartDelay(400);
            scaleUpY.setStartDelay(400);

            scaleDownX1.setDuration(400);
            scaleDownY1.setDuration(400);
            scaleUpX.setDuration(400);
            scaleUpY.setDuration(400);

            final AnimatorSet scaleDownLeft = new AnimatorSet();
            scaleDownLeft.play(scaleDownX1).with(scaleDownY1).with(oa1).with(scaleUpX).with(scaleUpY);

            // Swaps in the front drawable near the midpoint, as in the front-to-back branch, and
            // records the new side.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstImage = !isFirstImage;
                    img_know_arearae.setImageResource(R.drawable.bwultra_front_new);
                }
            }, 395);


            // At 800 ms, when rotation and scale have finished, the whole mainDisplayRedDot list
            // is made visible and starts pulsing. This restarts the shared animation on the
            // internal icons already started above.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainDisplayRedDotVisible();
                    mainDisplayRedDotAnimationStart();

                }
            }, 800);
            scaleDownLeft.start();

        }


    }


}

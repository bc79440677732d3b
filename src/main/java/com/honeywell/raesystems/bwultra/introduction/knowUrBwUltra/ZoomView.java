/*
 * Shows a title-less dialog with a picture and a description for one numbered item, chosen by an
 * int argument named "position". The framework calls onCreate, which sets the dialog style, then
 * onCreateView, which inflates the layout. It then calls onViewCreated, which looks up the views,
 * fills them through showZoomImageView and installs the tap-to-close handler. showZoomImageView
 * maps each position from 0 to 27 to a string, a drawable and a width and height in dp, which
 * pxFromDp turns into pixels for the current screen density. The view lookups must run before
 * showZoomImageView, because it writes to both views.
 */
package com.honeywell.raesystems.bwultra.introduction.knowUrBwUltra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

public class ZoomView extends DialogFragment {

    Animation zoomin;
    /**
     * Both are assigned in onViewCreated and then used by showZoomImageView, so they are null
     * until the view has been created.
     */
    ImageView imageZoom;
    TextView txt_description;
    Animation bounce;


    /**
     * Factory that stores the title in the arguments Bundle, which the framework restores when it
     * recreates the fragment, unlike values passed through a constructor.
     */
    public static ZoomView newInstance(String title) {
        ZoomView frag = new ZoomView();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the dialog hosts the returned view
        // itself.
        return inflater.inflate(R.layout.know_your_multirae_zoomview, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        bounce = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);

        // Arguments must be set before the dialog is shown, since the bundle is read without a
        // null check. getInt yields 0 when "position" is absent, which selects the branch for
        // position 0.
        Bundle arguments = this.getArguments();
        txt_description = (TextView) view.findViewById(R.id.txt_description);
        imageZoom = (ImageView) view.findViewById(R.id.ic_imageZoom);
        RelativeLayout rl_main_zoom_view = (RelativeLayout) view.findViewById(R.id.rl_main_zoom_view);

        // This runs before the first layout pass, so the sizes written into the image's existing
        // layout params take effect when the view is first measured.
        showZoomImageView(arguments.getInt("position"));

        // Tapping anywhere on the dialog closes it and reports back to the target fragment with
        // RESULT_CANCELED and the activity's intent.
        rl_main_zoom_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must have set a target fragment through setTargetFragment before
                // showing the dialog, because the result is delivered to it directly after
                // dismissing.
                ZoomView.this.dismiss();
                ZoomView.this.getTargetFragment().onActivityResult(
                        ZoomView.this.getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
            }

        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created. STYLE_NO_TITLE removes the title
        // area, and MyCustomTheme supplies the dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme);
    }


    /**
     * Each branch writes the description text, sets the image height and width from dp values
     * (mostly taken from integer resources) and sets the drawable as the background. A position
     * outside 0 to 27 matches no branch, leaving the layout's own text and image size untouched.
     * Several positions share a description string or a size pair, so editing one resource can
     * change more than one entry.
     */
    private void showZoomImageView(int position) {

        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        if (position == 0) {
            // Position 0 pairs the external_filter text with the ic_led drawable. Position 6 shows
            // the same text with a different drawable and a fixed size.
            showDescriptionText(getString(R.string.external_filter));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.external_filter_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.external_filter_width));
            imageZoom.setBackgroundResource(R.drawable.ic_led);

        } else if (position == 1) {
            // Positions 1 and 2 each read their own size resource pair. Only the text, the
            // drawable and the two integer resources differ from position 0.
            showDescriptionText(getString(R.string.gas_inlet));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.gas_inlet_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.gas_inlet_width));
            imageZoom.setBackgroundResource(R.drawable.ic_exhaust_port);
        } else if (position == 2) {
            showDescriptionText(getString(R.string.belt));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.belt_clip_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.belt_clip_width));
            imageZoom.setBackgroundResource(R.drawable.ic_alligator_clip);
        } else if (position == 3) {
            // Positions 3, 5 and 13 all use the alarm_led_left_rght height and width, so changing
            // those resources resizes all three images.
            showDescriptionText(getString(R.string.right_led));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_width));
            imageZoom.setBackgroundResource(R.drawable.ic_led3);
        } else if (position == 4) {
            // Position 4 shares the alarm_led text and the ic_beeper_aperture drawable with
            // position 11, but takes the center size pair instead of the beeper one.
            showDescriptionText(getString(R.string.alarm_led));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_center_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_center_width));
            imageZoom.setBackgroundResource(R.drawable.ic_beeper_aperture);
        } else if (position == 5) {
            // Position 5 differs from position 3 only in its text and its ic_led2 drawable.
            showDescriptionText(getString(R.string.left_led));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_width));
            imageZoom.setBackgroundResource(R.drawable.ic_led2);
        } else if (position == 6) {
            // Unlike the other branches, this one uses a fixed 120×200 dp size instead of
            // resources.
            showDescriptionText(getString(R.string.external_filter));
            // At a density of 1.5, the fixed size gives 180 px height and 300 px width.
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), 120);
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), 200);
            imageZoom.setBackgroundResource(R.drawable.ic_external_filter);
        } else if (position == 7) {
            // Positions 7, 8 and 9 each read their own height and width resource pair, one pair
            // per position.
            showDescriptionText(getString(R.string.y_key));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.y_key_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.y_key_width));
            imageZoom.setBackgroundResource(R.drawable.ic_pump_inlet);
        } else if (position == 8) {
            showDescriptionText(getString(R.string.mode_key));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.mode_key_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.mode_key_width));
            imageZoom.setBackgroundResource(R.drawable.ic_honeywell_touch_connect_tap_location);
        } else if (position == 9) {
            showDescriptionText(getString(R.string.n_key));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.n_key_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.n_key_width));
            imageZoom.setBackgroundResource(R.drawable.ic_pump_assembly);
        } else if (position == 10) {
            // Position 10 also sizes from a pair of its own, used by no other branch.
            showDescriptionText(getString(R.string.alarm_buzzer));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_buzzer_height));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_buzzer_width));
            imageZoom.setBackgroundResource(R.drawable.ic_button);
        } else if (position == 11) {
            // Position 11 shows the same text and drawable as position 4 but sizes from the beeper
            // variant of the left/right pair. As a result, 4 and 11 can differ only in size.
            showDescriptionText(getString(R.string.alarm_led));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_ht_beeper));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_width_beeper));

            imageZoom.setBackgroundResource(R.drawable.ic_beeper_aperture);
        } else if (position == 12) {
            // Position 12 is the only one using the charging string, the charging size pair and
            // the charging drawable.
            showDescriptionText(getString(R.string.charging_and_communication_contacts));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.int_charging_height));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.int_charging_width));
            imageZoom.setBackgroundResource(R.drawable.ic_charging_connector_andir_interface);
        } else if (position == 13) {
            // Position 13 is the third alarm_led entry: its size matches positions 3 and 5, and
            // its drawable is ic_bottom_right_led.
            showDescriptionText(getString(R.string.alarm_led));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.alarm_led_left_rght_width));

            imageZoom.setBackgroundResource(R.drawable.ic_bottom_right_led);
        } else if (position == 14) {
            // Positions 14 to 19 each read their own internal_ resource pair, one pair per
            // position, along with their own string and drawable.
            showDescriptionText(getString(R.string.wireless_radio_on_off));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_signal_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_signal_width));

            imageZoom.setBackgroundResource(R.drawable.new_time_img);
        } else if (position == 15) {
            showDescriptionText(getString(R.string.man_down_alarm_enabled));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_man_down_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_man_down_width));

            imageZoom.setBackgroundResource(R.drawable.ic_h);
        } else if (position == 16) {
            showDescriptionText(getString(R.string.all_sensor_tested));


            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_tick_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_tick_width));

            imageZoom.setBackgroundResource(R.drawable.ic_paired_new);
        } else if (position == 17) {
            // Positions 17, 18 and 19 follow the same pattern: each has its own status_indicator
            // string, its own size pair and its own drawable.
            showDescriptionText(getString(R.string.status_indicator_battery));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_battery_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_battery_width));
            imageZoom.setBackgroundResource(R.drawable.ic_bwbattery);
        } else if (position == 18) {
            showDescriptionText(getString(R.string.status_indicator_datalog));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_datalog_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_datalog_width));
            imageZoom.setBackgroundResource(R.drawable.ic_pump_header);
        } else if (position == 19) {
            showDescriptionText(getString(R.string.status_indicator_pump));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_pump_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_pump_width));
            imageZoom.setBackgroundResource(R.drawable.ic_bwbt);
        } else if (position == 20) {
            // Positions 20, 21 and 22 share one soft-key size pair, so these three images always
            // render at the same size and differ only in text and drawable.
            showDescriptionText(getString(R.string.soft_key));

            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_width));

            imageZoom.setBackgroundResource(R.drawable.ic_bwcalibration_passed);
        } else if (position == 21) {
            showDescriptionText(getString(R.string.heart_key));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_width));
            imageZoom.setBackgroundResource(R.drawable.ic_bwheartbeat);
        } else if (position == 22) {
            showDescriptionText(getString(R.string.bump_key));
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_soft_key_left_center_right_width));

            imageZoom.setBackgroundResource(R.drawable.ic_bwbump_test_passed);
        } else if (position == 23) {
            // Positions 23 to 27 set the size before the text. The order has no effect, because
            // the two calls touch different views.
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_type_oxy_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_type_oxy_width));
            showDescriptionText(getString(R.string.sensor_type));
            imageZoom.setBackgroundResource(R.drawable.ic_o_img);
        } else if (position == 24) {
            // Positions 23 and 24 both show the sensor_type text and differ in size pair and
            // drawable.
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_type_co_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_type_co_width));
            showDescriptionText(getString(R.string.sensor_type));
            imageZoom.setBackgroundResource(R.drawable.ic_internal_sensor_type_co);
        } else if (position == 25) {
            // Positions 25 and 26 likewise share the unit_of_measure text but use separate size
            // pairs.
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_uom_lel_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_uom_lel_width));
            showDescriptionText(getString(R.string.unit_of_measure));
            imageZoom.setBackgroundResource(R.drawable.ic_ppm_img);
        } else if (position == 26) {
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_uom_h2s_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_uom_h2s_width));
            showDescriptionText(getString(R.string.unit_of_measure));
            imageZoom.setBackgroundResource(R.drawable.ic_internal_sensor_uom_h2s);
        } else if (position == 27) {
            // Position 27 is the highest one handled. Adding an entry means adding a new branch
            // with its string, drawable and size values.
            imageZoom.getLayoutParams().height = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_reading_gamma_ht));
            imageZoom.getLayoutParams().width = pxFromDp(getContext(), getActivity().getResources().getInteger(R.integer.internal_sensor_reading_gamma_width));
            showDescriptionText(getString(R.string.reading));
            imageZoom.setBackgroundResource(R.drawable.ic_internal_sensor_reading_gamma);
        }

    }

    /**
     * Every branch writes the description through this one method, so it is the single place that
     * sets that view's text.
     */
    private void showDescriptionText(String keyString) {

       txt_description.setText(keyString);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating toward zero. For
     * example, 25 dp at a density of 1.5 gives 37.5, stored as 37 px. It reads the context's
     * resources, so the fragment must be attached when showZoomImageView calls it.
     */
    private static int pxFromDp(final Context context, final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

}

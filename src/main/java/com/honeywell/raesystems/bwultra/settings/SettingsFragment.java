/*
 * Shows the settings screen. It reads three boolean preferences through AppConst to set up two
 * check boxes and a pair of background radio buttons, and writes each change straight back. The
 * check boxes store the opposite of their checked state, so checking one saves false. The
 * background flag drives radioButtonCheck, which selects the matching radio button and recolours
 * the root layout and every label. onCreateView must set context before that first call, because
 * the method reads the field.
 */
package com.honeywell.raesystems.bwultra.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

/**
 * Keeps no state of its own beyond the views found in onCreateView and the captured context. The
 * persisted values live in preferences under the keys HELP_SCREEN, DEVICE_VIBRATE and
 * BACKGROUND_COLOR.
 */
public class SettingsFragment extends Fragment {
    /**
     * Set from getContext() in onCreateView and used by radioButtonCheck and by each listener, so
     * it stays null until the view has been created.
     */
    Context context;
    TextView tv_help3, tv_help_desc, tv_vibrate_desc, tv_choose_background;
    RadioButton rb_background_black, rb_background_white;
    CheckBox cb_helpScreen, cb_deviceVibrate;
    RelativeLayout fragment_setting;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        fragment_setting = (RelativeLayout) view.findViewById(R.id.fragment_setting);
        cb_helpScreen = (CheckBox) view.findViewById(R.id.checkBoxHelp);
        cb_deviceVibrate = (CheckBox) view.findViewById(R.id.checkBoxVibrate);
        // Hides both toolbar buttons through static fields on MainActivity; nothing in this class
        // makes them visible again.
        MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
        MainActivity.toolbar_left.setVisibility(View.INVISIBLE);
        tv_help3 = (TextView) view.findViewById(R.id.help3);
        tv_help_desc = (TextView) view.findViewById(R.id.help_desc);
        tv_vibrate_desc = (TextView) view.findViewById(R.id.vibrate_desc);
        tv_choose_background = (TextView) view.findViewById(R.id.choose_background);
        rb_background_black = (RadioButton) view.findViewById(R.id.radio_background_black);
        rb_background_white = (RadioButton) view.findViewById(R.id.radio_background_white);
        context = getContext();

        // The stored flags are the inverse of the check boxes. A stored true for HELP_SCREEN, or none
        // (getPrefBoolean defaults to true), leaves the box unchecked, and a stored false shows it
        // checked.
        if (AppConst.getPrefBoolean(context, "HELP_SCREEN"))
            cb_helpScreen.setChecked(false);
        else
            cb_helpScreen.setChecked(true);
        // Uses the same inverted mapping as the help flag: a stored true leaves the vibration box
        // unchecked, a stored false checks it.
        if (AppConst.getPrefBoolean(context, "DEVICE_VIBRATE"))
            cb_deviceVibrate.setChecked(false);
        else
            cb_deviceVibrate.setChecked(true);

        // Applies the stored background before any listener is attached. True selects white with
        // black text, and false selects black with white text.
        radioButtonCheck(AppConst.getPrefBoolean(context, "BACKGROUND_COLOR"));

        // Each radio button saves its own value and then calls radioButtonCheck, which also
        // unchecks the other button, so exactly one of the pair is checked after a click.
        rb_background_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConst.savePrefBoolean(context, "BACKGROUND_COLOR", true);
                radioButtonCheck(true);
            }
        });
        rb_background_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConst.savePrefBoolean(context, "BACKGROUND_COLOR", false);
                radioButtonCheck(false);
            }
        });
        // These listeners are attached after the setChecked calls above, so restoring the saved
        // state does not write it back. Unchecking saves true and checking saves false; for
        // example, ticking the help box stores HELP_SCREEN as false.
        cb_helpScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                     @Override
                                                     public void onCheckedChanged(CompoundButton buttonView,
                                                                                  boolean isChecked) {
                                                         if (!isChecked)
                                                             AppConst.savePrefBoolean(context, "HELP_SCREEN", true);
                                                         else
                                                             AppConst.savePrefBoolean(context, "HELP_SCREEN", false);
                                                     }
                                                 }
        );

        // Mirrors the help box for DEVICE_VIBRATE: checked stores false, unchecked stores true.
        cb_deviceVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                        @Override
                                                        public void onCheckedChanged(CompoundButton buttonView,
                                                                                     boolean isChecked) {

                                                            if (!isChecked)
                                                                AppConst.savePrefBoolean(context, "DEVICE_VIBRATE", true);
                                                            else
                                                                AppConst.savePrefBoolean(context, "DEVICE_VIBRATE", false);
                                                        }
                                                    }
        );


        return view;
    }

    /**
     * Selects one radio button and paints the root layout and the six text-bearing views in
     * contrasting colours. Every view field and context must already be set by onCreateView, or
     * the calls on them throw a NullPointerException.
     */
    public void radioButtonCheck(boolean isWhiteBG) {
        if (isWhiteBG) {
            rb_background_black.setChecked(false);
            rb_background_white.setChecked(true);
            fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_help3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.Black));
            tv_vibrate_desc.setTextColor(ContextCompat.getColor(context, R.color.Black));
            tv_choose_background.setTextColor(ContextCompat.getColor(context, R.color.Black));
            rb_background_white.setTextColor(ContextCompat.getColor(context, R.color.Black));
            rb_background_black.setTextColor(ContextCompat.getColor(context, R.color.Black));

        } else {
            // In the black branch the colours are set first and the radio buttons checked last,
            // the reverse of the white branch; the end state is the same either way.
            fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv_help3.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_vibrate_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_choose_background.setTextColor(ContextCompat.getColor(context, R.color.white));
            rb_background_white.setTextColor(ContextCompat.getColor(context, R.color.white));
            rb_background_black.setTextColor(ContextCompat.getColor(context, R.color.white));
            rb_background_black.setChecked(true);
            rb_background_white.setChecked(false);
        }

    }
}

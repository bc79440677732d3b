/*
 * Shows a three-column grid of device status icons; tapping a cell opens a dialog with that icon
 * and its text, and a help image opens a separate help dialog. onCreateView builds the grid from
 * the icon array, loads the matching description strings and wires the touch listener.
 * showIconDialog then looks up both arrays by the tapped position. The icon array and the
 * iconography_name_array resource are parallel: entry n of each must describe the same icon, and
 * the resource needs at least as many entries as the icon array.
 */
package com.honeywell.raesystems.bwultra.introduction.iconography;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.adapter.FragmentDrawer;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.introduction.IntroductionHelpView;
import com.honeywell.raesystems.bwultra.utill.RecyclerTouchListener;
import com.localytics.android.Localytics;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentIconography extends Fragment {
    RecyclerView rv_iconography;
    View rootView;
    String[] iconDescription;
    ArrayList<Integer> arrayListIconography;

    ImageView img_icon_help;

    /**
     * Drawable ids in display order. A cell's grid position equals its index here, which is how
     * showIconDialog maps a tap back to a drawable. The 36 entries at three per row fill twelve
     * rows.
     */
    Integer[] icon = {
            R.drawable.ic_ble,
            R.drawable.ic_ble_error,
            R.drawable.ic_paired_new,
            R.drawable.ic_paired_failed_new,
            R.drawable.ic_stealth_mode,
            R.drawable.ic_battery_three_level,
            R.drawable.ic_battery_low,
            R.drawable.ir_link_connection,
            R.drawable.ic_calibration_passed,
            R.drawable.ic_calibration_failed,
            R.drawable.ic_calibration_cancelled,
            R.drawable.ic_pump,
            R.drawable.ic_pump_pass,
            R.drawable.ic_pump_fail,
            R.drawable.ic_warning,
            R.drawable.ic_press_button_new,
            R.drawable.ic_press_hold_button,
            R.drawable.ic_hole_watch_mode_high,
            R.drawable.ic_hole_watch_mode_low,
            R.drawable.ic_hole_watch_oxygen_bar,
            R.drawable.ic_target_gas_img,
            R.drawable.ic_inert_mode,
            R.drawable.ic_bump_test_cancelled,
            R.drawable.ic_bump_test_passed,
            R.drawable.ic_bump_test_failed,
            R.drawable.ic_correction_factor,
            R.drawable.ic_overlimitalarm,
            R.drawable.ic_high_alarm,
            R.drawable.ic_low_alarm,
            R.drawable.ic_sensor_failureimage,
            R.drawable.ic_stel_alarm,
            R.drawable.ic_twa_alarm,
            R.drawable.ic_peak_gas_exposure,
            R.drawable.ic_firmwareimage,
            R.drawable.ic_sensor_disabledimage,
            R.drawable.ic_heartbeatimage
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.iconographyve, container, false);
        // Records an analytics event each time the view is created, so returning to this screen
        // tags it again.
        Localytics.tagEvent("Iconography");

        // When the BACKGROUND_COLOR preference is false, the layout's background is replaced with
        // black; otherwise the layout default stays.
        if(!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR")) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.Black));
        }
        rv_iconography = (RecyclerView) rootView.findViewById(R.id.rv_iconography);
        img_icon_help = (ImageView) rootView.findViewById(R.id.img_icon_help);

        // The adapter gets its own ArrayList built from the array in the same order, so adapter
        // positions and icon indices line up.
        arrayListIconography = new ArrayList<>(Arrays.asList(icon));
        IconGraphAdapter iconGraphAdapter = new IconGraphAdapter(getContext(),arrayListIconography);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(),3);
        rv_iconography.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off and the size is marked fixed, so adapter updates do not
        // resize the RecyclerView itself.
        rv_iconography.setNestedScrollingEnabled(false);
        rv_iconography.setHasFixedSize(true);
        rv_iconography.setAdapter(iconGraphAdapter);
        // Loaded after the adapter is set but before any tap can arrive, so showIconDialog always
        // finds it filled.
        iconDescription = getActivity().getResources().getStringArray(R.array.iconography_name_array);
        rv_iconography.addOnItemTouchListener(new RecyclerTouchListener(getContext(),rv_iconography, new FragmentDrawer.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                showIconDialog(position);
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        img_icon_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpScreen();
            }
        });
        return rootView;
    }
    public void showHelpScreen()
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The help dialog receives the page as the string "1" rather than an int, so the receiving
        // side must read it with getString.
        int tab_position = 1;
        IntroductionHelpView helpView = IntroductionHelpView.newInstance("Help View");
        Bundle bundle = new Bundle();
        bundle.putString("page", String.valueOf(tab_position));
        helpView.setArguments(bundle);
        helpView.show(fm, "fragment_help_view");

    }
    /**
     * Builds a dialog for one grid cell; for example, position 3 sends the fourth drawable and the
     * fourth description string. setArguments replaces the bundle that newInstance created, so the
     * title passed there does not reach the dialog; only image and description do.
     */
    private void showIconDialog(int position) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        IconoGraphyDialogFragment iconDialog = IconoGraphyDialogFragment.newInstance("Some Title");
        Bundle bundle = new Bundle();
        bundle.putInt("image", icon[position]);
        bundle.putString("description", iconDescription[position]);
        iconDialog.setArguments(bundle);
        iconDialog.show(fm, "fragment_edit_name");
    }
}

package com.honeywell.raesystems.bwultra.settings;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.troubleshooting.FragmentTroubleshooting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        AppCompatActivity a = c.setup().get();
        FrameLayout body = new FrameLayout(a);
        body.setId(R.id.container_body);
        a.setContentView(body);
        MainActivity.toolbar_left = new ImageView(a);
        MainActivity.toolbar_right = new ImageView(a);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        return a;
    }

    @Test
    public void blackBackgroundAndAutoHelpAreStoredAndReachOtherScreens() {
        SettingsFragment settings = new SettingsFragment();
        host(settings);
        RadioButton black = (RadioButton) settings.getView().findViewById(R.id.radio_background_black);
        CheckBox help = (CheckBox) settings.getView().findViewById(R.id.checkBoxHelp);
        assertFalse(black.isChecked());
        assertFalse(help.isChecked());

        black.performClick();
        help.performClick();
        assertTrue(black.isChecked());
        assertFalse(AppConst.getPrefBoolean(settings.getContext(), "BACKGROUND_COLOR"));
        assertFalse(AppConst.getPrefBoolean(settings.getContext(), "HELP_SCREEN"));
        assertEquals(0xFF000000, ((ColorDrawable) settings.getView().getBackground()).getColor());

        FragmentTroubleshooting troubleshooting = new FragmentTroubleshooting();
        host(troubleshooting);
        assertEquals(0xFF000000, ((ColorDrawable) troubleshooting.getView().getBackground()).getColor());

        SettingsFragment again = new SettingsFragment();
        host(again);
        assertTrue(((RadioButton) again.getView().findViewById(R.id.radio_background_black)).isChecked());
        assertTrue(((CheckBox) again.getView().findViewById(R.id.checkBoxHelp)).isChecked());
    }
}

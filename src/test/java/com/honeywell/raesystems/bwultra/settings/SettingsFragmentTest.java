/*
 * Checks that choosing the black background and the help check box on the fragment that show(4)
 * returns turns its root background opaque black, gives the fragment from show(7) the same
 * background, and leaves both choices selected when show(4) is called again.
 */
package com.honeywell.raesystems.bwultra.settings;

import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.troubleshooting.FragmentTroubleshooting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void blackBackgroundAndAutoHelpAreStoredAndReachOtherScreens() {
        SettingsFragment settings = show(4);
        RadioButton black = (RadioButton) settings.getView().findViewById(R.id.radio_background_black);
        CheckBox help = (CheckBox) settings.getView().findViewById(R.id.checkBoxHelp);
        // Both start unchecked, so the later true checks show that the clicks took effect.
        assertFalse(black.isChecked());
        assertFalse(help.isChecked());

        black.performClick();
        help.performClick();
        assertTrue(black.isChecked());
        assertFalse(AppConst.getPrefBoolean(settings.getContext(), "BACKGROUND_COLOR"));
        assertFalse(AppConst.getPrefBoolean(settings.getContext(), "HELP_SCREEN"));
        // 0xFF000000 is opaque black in ARGB; the cast needs the root background to be a plain
        // ColorDrawable.
        assertEquals(0xFF000000, ((ColorDrawable) settings.getView().getBackground()).getColor());

        FragmentTroubleshooting troubleshooting = show(7);
        assertEquals(0xFF000000, ((ColorDrawable) troubleshooting.getView().getBackground()).getColor());

        // A new fragment instance must rebuild both check states from what was kept, not from the
        // first instance's views.
        SettingsFragment again = show(4);
        assertTrue(((RadioButton) again.getView().findViewById(R.id.radio_background_black)).isChecked());
        assertTrue(((CheckBox) again.getView().findViewById(R.id.checkBoxHelp)).isChecked());
    }
}

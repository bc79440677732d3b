/*
 * Tests MainActivity's navigation: drawer rows, displayView with a screen index, the home icon,
 * and the exit prompt on the back key. Each test builds a fresh activity in setUp. shown() runs
 * pending main-looper work before reading the fragment in container_body, because fragment
 * transactions commit as posted work. title() reads the toolbar text each screen sets. The drawer
 * test clicks rows from the last to the first and checks each pair of fragment class and title.
 */
package com.honeywell.raesystems.bwultra.base_activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.Feedback.FeedbackAndSignupFragment;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.alarms.AlarmState;
import com.honeywell.raesystems.bwultra.glossary.Glossary;
import com.honeywell.raesystems.bwultra.introduction.AreaRAEIntroduction;
import com.honeywell.raesystems.bwultra.privacyPolicy.PrivacyPolicyFragment;
import com.honeywell.raesystems.bwultra.services_menu.FragmentServices;
import com.honeywell.raesystems.bwultra.settings.SettingsFragment;
import com.honeywell.raesystems.bwultra.simulation.FragmentBwUltraSimulation;
import com.honeywell.raesystems.bwultra.troubleshooting.FragmentTroubleshooting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives every data source a 200 ms media info with no delay, so sounds the screens play
        // can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void drawerEntryOpensItsScreenAndTitle() {
        // The drawer fragment's list is its root view, which takes the fragment's id.
        ListView drawer = (ListView) activity.findViewById(R.id.fragment_navigation_drawer);
        // screens and titles are parallel arrays indexed by drawer position 0 to 8.
        Class<?>[] screens = {FragmentBwUltraSimulation.class, AreaRAEIntroduction.class, AlarmState.class,
                Glossary.class, SettingsFragment.class, FeedbackAndSignupFragment.class,
                PrivacyPolicyFragment.class, FragmentTroubleshooting.class, FragmentServices.class};
        String[] titles = {"Honeywell BW\u2122Ultra", "Overview", "Alarm Summary", "Glossary", "Settings",
                "Tell Us", "Privacy Policy", "Troubleshooting", "Services"};
        for (int i = screens.length - 1; i >= 0; i--) {
            // The position doubles as the row id. getChildAt(i) needs all nine rows laid out as
            // children.
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            assertEquals(screens[i], shown().getClass());
            assertEquals(titles[i], title());
        }
    }

    @Test
    public void homeIconReturnsToSimulation() {
        // displayView takes the same index as the drawer position, so 7 opens troubleshooting just
        // as row 7 does.
        activity.displayView(7);
        assertEquals(FragmentTroubleshooting.class, shown().getClass());
        // home_icon is a static field on MainActivity, reached through the class rather than the
        // instance.
        MainActivity.home_icon.performClick();
        assertEquals(FragmentBwUltraSimulation.class, shown().getClass());
        assertEquals("Honeywell BW\u2122Ultra", title());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        activity.displayView(7);
        // Commits the troubleshooting transaction before the back key, so the screen checked after
        // "no" is the one that was open.
        shown();
        // A full down and up pair sent through dispatchKeyEvent brings up the exit prompt.
        // Pressing "no" dismisses it, leaving the activity running on the same screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(FragmentTroubleshooting.class, shown().getClass());

        // Calling onKeyDown directly also shows the prompt, and "yes" finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}

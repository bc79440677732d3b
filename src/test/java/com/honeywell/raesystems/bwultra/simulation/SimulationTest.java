/*
 * Drives the simulated monitor in MainActivity through touches on its one mode button.
 * Robolectric's paused main looper stands in for time, so holds, countdowns and timed screens
 * advance only when idle is called. Helpers build presses of a set length, walk power-on and the
 * menu, and read texts and visibility by view id. Each test then checks one menu flow, the
 * cancelling of a countdown, shut-down, start-up teardown or the help dialog.
 */
package com.honeywell.raesystems.bwultra.simulation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The simulated gas monitor driven through touches on its mode button. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest {
    /**
     * Kept so a test can take the first activity through pause, stop and destroy; activity may
     * later point at a restarted instance while this does not.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives every media source a 200 ms length and no preparation delay, so the tones the app
        // plays can load under Robolectric's media player shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Moves the main looper's clock on by ms and runs each task posted for that span; idle(0) runs
     * only tasks already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action) {
        // Event time, down time and position are all zero; only the action differs between calls.
        activity.findViewById(R.id.ic_mode_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
    }

    /**
     * The length of a hold is the simulated time between its down and its up.
     */
    private void hold(long ms) {
        touch(MotionEvent.ACTION_DOWN);
        idle(ms);
        touch(MotionEvent.ACTION_UP);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private void assertMainDisplay() {
        assertTrue(shown(R.id.ll_main_simulation_row_view));
        assertTrue(shown(R.id.ic_simulation_bottom_view_heartbeat));
        assertFalse(shown(R.id.ll_simulation_menu_list));
    }

    /**
     * Hold to power on through the 3-2-1 countdown, watch the warm-up and acknowledge it. Steps
     * fire a few ms late (frame callbacks), so each check sits inside its step.
     */
    private void toPumpTest() {
        touch(MotionEvent.ACTION_DOWN);
        // 3.5 s into the press the countdown shows 3; holding 3 s more, 6.5 s in all, lets it
        // finish, so the release lands on the start-up screen.
        idle(3500);
        assertEquals("3", text(R.id.txt_simulation_center));
        idle(3000);
        touch(MotionEvent.ACTION_UP);
        assertTrue(shown(R.id.rl_startup_screen));
        idle(9000);
        // Nine seconds after release the warm-up timer reads 00:29:58, and four seconds later
        // comes the stable message that the tap acknowledges.
        assertEquals("00:29:58", text(R.id.txt_sensor_warm_up_timer));
        idle(4000);
        assertEquals("Sensors Stable", text(R.id.text_sensor_warning_up));
        tap();
        assertEquals("Pump test\nBlock inlet", text(R.id.txt_start_up_pump));
    }

    /** Power on and wait out start-up. */
    private void toMainDisplay() {
        toPumpTest();
        idle(90000);
        assertMainDisplay();
    }

    /** Double tap to the menu, tap down to the row, hold through the 3-2-1 that opens it. */
    private void openRow(int row) {
        // Two quick taps open the menu with its first row highlighted, and each further tap moves
        // the highlight down one, so openRow(2) taps four times and lands on the zero-sensor row.
        tap();
        tap();
        for (int i = 0; i < row; i++) {
            tap();
        }
        // A highlighted row's text is black; the index picks rows 0 to 4 in menu order.
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(new int[]{R.id.txt_row_see_info,
                R.id.txt_row_bump_test, R.id.txt_row_zero_sensor, R.id.txt_row_calibration, R.id.txt_row_exit}[row]))
                .getCurrentTextColor());
        hold(6500);
    }

    private SimulationHelpScreenDialog help() {
        // help_icon is a static field of MainActivity; idle(0) runs the posted fragment
        // transaction so the dialog can be found by its tag.
        MainActivity.help_icon.performClick();
        idle(0);
        return (SimulationHelpScreenDialog) activity.getSupportFragmentManager().findFragmentByTag("mHelpScreenTag");
    }

    private String point(SimulationHelpScreenDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void powerOnReachesMainDisplay() {
        toMainDisplay();
        assertEquals("0", text(R.id.txt_row_four_sensor_reading));
        assertEquals("0.0", text(R.id.txt_row_five_sensor_reading));
        assertTrue(shown(R.id.ic_top_row_bluetooth_icon));
    }

    @Test
    public void seeInformationWalksItsScreensAndResetsReadings() {
        toMainDisplay();
        openRow(0);
        assertEquals("Peak Readings", text(R.id.txt_see_info_title));
        assertEquals("20.9", text(R.id.txt_see_info_row_first_sensor_reading));
        tap();
        assertEquals("STEL Readings", text(R.id.txt_see_info_title));
        // Two more taps reach the reset prompt and a 6.5 s hold confirms it; from then on timers
        // advance the screens: 7 s to the bump-interval notice, then 30 s more to set points.
        tap();
        tap();
        assertEquals("Resetting readings", text(R.id.txt_see_info_reset_title));
        hold(6500);
        assertEquals("Readings reset\nsuccess", text(R.id.txt_see_info_reset_title));
        idle(7000);
        assertEquals("Bump test\nintervals disabled", text(R.id.txt_see_info_reset_title));
        idle(30000);
        assertEquals("Setpoints", text(R.id.txt_see_info_title));
        assertFalse(shown(R.id.rl_see_info_reset_view));
        // The TWA set-point screen's help speaks of TWA, not of the STEL screen before it.
        SimulationHelpScreenDialog dialog = help();
        assertEquals("Displaying - \u201cTWA setpoint\u201d", point(dialog, R.id.txt_help_screen_first_point));
        // Tapping help_screen closes the dialog, and the flow keeps its timing: pairing 10 s
        // later, the main display 5 s after that.
        dialog.getView().findViewById(R.id.help_screen).performClick();
        idle(10000);
        assertTrue(shown(R.id.rl_see_info_pairing_view));
        idle(5000);
        assertMainDisplay();
    }

    @Test
    public void bumpTestPassesThenFails() {
        toMainDisplay();
        openRow(1);
        assertTrue(shown(R.id.bump_test_linear_layout));
        idle(4000);
        assertEquals("Did you see and hear\nthe alarms?", text(R.id.txt_menu_list_title));
        assertEquals("Pass", text(R.id.txt_row_bump_test));
        hold(6500);
        assertEquals("Audio-Visual Test\nPassed", text(R.id.txt_start_up_pump));
        idle(1000);
        // From here the bump test runs on timers alone: 1 s to span gas values, 5 s to Apply Gas,
        // 50 s to results, 7 s to the next-bump screen and 5 s back to the main display.
        assertEquals("Span Gas Values", text(R.id.txt_span_gas_values));
        idle(5000);
        assertEquals("Apply Gas", text(R.id.txt_span_gas_values));
        idle(50000);
        assertEquals("Bump Test Results", text(R.id.text_sensor_warning_up));
        idle(7000);
        assertEquals("Next bump test", text(R.id.txt_see_info_title));
        idle(5000);
        assertMainDisplay();

        // A second bump test starts again at its "Bump test started" screen, with Pass highlighted.
        openRow(1);
        assertTrue(shown(R.id.bump_test_linear_layout));
        idle(4000);
        // One tap moves the highlight to the row with id txt_row_zero_sensor; holding there fails
        // the stage and skips the gas steps.
        tap();
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.txt_row_zero_sensor)).getCurrentTextColor());
        hold(6500);
        assertEquals("Audio-Visual Test\nFailed", text(R.id.txt_start_up_pump));
        idle(1000);
        assertEquals("Next bump test", text(R.id.txt_see_info_title));
        idle(5000);
        assertMainDisplay();
    }

    @Test
    public void zeroSensorsPassesAndExitReturns() {
        toMainDisplay();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered after start-up, so the list holds only the players created while the
        // zero-sensor row is being opened.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        openRow(2);
        // each tick of the 3-2-1 plays a new tone and releases the one before
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertEquals("zeroing...", text(R.id.txt_bottom_text_center));
        idle(6000);
        assertEquals("Zeroing", text(R.id.text_sensor_warning_up));
        assertEquals("Passed", text(R.id.txt_sensor_warm_up_timer));
        idle(3000);
        assertMainDisplay();

        // Row 4 returns straight to the main display.
        openRow(4);
        assertMainDisplay();
    }

    @Test
    public void calibrationWaitsForAcknowledgeThenPasses() {
        toMainDisplay();
        openRow(3);
        assertEquals("zeroing...", text(R.id.txt_bottom_text_center));
        idle(10000);
        assertEquals("Passed", text(R.id.txt_sensor_warm_up_timer));
        // Calibration zeroes first and shows Passed after 10 s, then waits for this tap before
        // asking for gas.
        tap();
        assertEquals("Apply Gas", text(R.id.text_sensor_warning_up));
        // 20.5 s after the gas prompt the O2 reading shows 19.2 while calibrating; 41 s more gives
        // the result, and 8 s after that the main display returns.
        idle(20500);
        assertEquals("calibrating...", text(R.id.txt_bottom_text_center));
        assertEquals("19.2", text(R.id.txt_cal_o2_reading));
        idle(41000);
        assertEquals("Calibration\nPassed", text(R.id.text_sensor_warning_up));
        idle(8000);
        assertMainDisplay();

        // a tap a second before a hold does not shorten the hold
        tap();
        idle(1000);
        touch(MotionEvent.ACTION_DOWN);
        // Counted from the earlier tap this would be 3.5 s of pressing; counted from the down it
        // is 2.5 s, and the shut-down view must still be hidden.
        idle(2500);
        assertFalse(shown(R.id.ll_shut_down_and_enter_sub_menu_view));
    }

    @Test
    public void releasingDuringACountdownCancelsIt() {
        touch(MotionEvent.ACTION_DOWN);
        idle(4500);
        assertEquals("2", text(R.id.txt_simulation_center));
        // Before power-on, releasing at 2 shows Off, and 200 ms later the activity starts a fresh
        // MainActivity.
        touch(MotionEvent.ACTION_UP);
        assertEquals("Off", text(R.id.txt_simulation_center));
        idle(200);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The new instance is built from the started intent and then powered on; controller still
        // refers to the first instance.
        activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        toMainDisplay();
        tap();
        tap();
        touch(MotionEvent.ACTION_DOWN);
        idle(4500);
        assertEquals("2", text(R.id.txt_shut_down_counter));
        // Releasing at 2 in the menu's countdown cancels it; 3 s later the menu is back with its
        // first row highlighted.
        touch(MotionEvent.ACTION_UP);
        idle(3000);
        assertTrue(shown(R.id.ll_simulation_menu_list));
        assertFalse(shown(R.id.ll_shut_down_and_enter_sub_menu_view));
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.txt_row_see_info)).getCurrentTextColor());
    }

    @Test
    public void closingDuringStartUpDropsItsPendingSteps() {
        toPumpTest();
        // There are no assertions: the test fails only if a step posted during start-up throws
        // once the activity is destroyed and 90 s of tasks run.
        controller.pause().stop().destroy();
        idle(90000);
    }

    @Test
    public void holdOnMainDisplayShutsDown() {
        toMainDisplay();
        touch(MotionEvent.ACTION_DOWN);
        idle(4500);
        assertEquals("2", text(R.id.txt_shut_down_counter));
        touch(MotionEvent.ACTION_UP);
        assertFalse(shown(R.id.ll_shut_down_and_enter_sub_menu_view));
        assertMainDisplay();

        touch(MotionEvent.ACTION_DOWN);
        // A full hold shows powering off with an LED lit at 3.5 s, Off 3 s later, and then a
        // restart of MainActivity.
        idle(3500);
        assertEquals("powering off...", text(R.id.txt_shut_down_title));
        assertTrue(shown(R.id.ic_led_img1_top_left) || shown(R.id.ic_led_img2_top_right));
        idle(3000);
        assertEquals("Off", text(R.id.txt_shut_down_counter));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpIconShowsThePointsOfTheScreen() {
        SimulationHelpScreenDialog dialog = help();
        assertEquals("Press and hold until countdown starts.", point(dialog, R.id.txt_help_screen_first_point));
        assertEquals("Continue to hold button for 3 seconds.", point(dialog, R.id.txt_help_screen_second_point));
        assertEquals("", point(dialog, R.id.txt_help_screen_third_point));
        dialog.getView().findViewById(R.id.help_screen).performClick();
        // idle(0) runs the dismissal, so the fragment is gone from the manager.
        idle(0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mHelpScreenTag"));
    }
}

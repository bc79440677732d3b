/*
 * Tests the alarm screen New_Alarm_State, which reads an int "name" selecting the alarm and an
 * "alarmname" title from its intent, and the list that launches it. start() builds and sets up the
 * screen with those two extras, and open() keeps only the activity. idle() moves the main-looper
 * clock forward so that timed work (the countdown, repeating tones, LED blinking) runs at fixed
 * points. This lets each test check the screen after an exact elapsed time. Test cases cover the
 * layout chosen per alarm index, the device-off countdown, vibration under the preference, and the
 * tone loop and its end with the screen.
 */
package com.honeywell.raesystems.bwultra.alarms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Before
    public void setUp() {
        // Gives every data source a 200 ms media info with no preparation delay, so the alarm
        // tones the screen plays can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Returns the controller rather than the activity, so a test can later pause, stop and destroy
     * the screen.
     */
    private ActivityController<New_Alarm_State> start(int name, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_Alarm_State.class)
                .putExtra("name", name).putExtra("alarmname", title);
        return Robolectric.buildActivity(New_Alarm_State.class, intent).setup();
    }

    private New_Alarm_State open(int name, String title) {
        return start(name, title).get();
    }

    /**
     * idleFor moves the paused main-looper clock by ms and runs every task due by then. For
     * example, two calls of 1000 ms fire two one-second ticks.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(New_Alarm_State a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int visibility(New_Alarm_State a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void listOpensTheChosenAlarm() {
        android.app.Activity host = show(2).getActivity();
        ListView list = (ListView) host.findViewById(R.id.lv_alarm_state);
        // The alarm list has 11 rows. Position 3 is the one checked below.
        assertEquals(11, list.getCount());

        shadowOf(list).performItemClick(3);
        // The click only records the start request. The test builds the screen itself from the
        // recorded intent, so the extras the list sets are what the screen really reads.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(New_Alarm_State.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("name", -1));
        assertEquals("STEL Alarm", next.getStringExtra("alarmname"));
        New_Alarm_State alarm = Robolectric.buildActivity(New_Alarm_State.class, next).setup().get();
        assertEquals("STEL Alarm", text(alarm, R.id.title));
        // Row four of the STEL alarm reads "15".
        assertEquals("15", text(alarm, R.id.txt_row_four_sensor_reading));
    }

    @Test
    public void sensorAndDeviceAlarmsShowTheirReadingsAndHighlight() {
        // Index 1 highlights row one (O₂ 23.5 %VOL) with the simulation_text_color background and
        // a black reading, and leaves row four (H₂S 0 ppm) with no background.
        New_Alarm_State high = open(1, "High Alarm");
        assertEquals("O₂ 23.5 %VOL", text(high, R.id.txt_row_first_sensor_name) + " "
                + text(high, R.id.txt_row_first_sensor_reading) + " " + text(high, R.id.txt_row_first_sensor_unit));
        assertEquals("H₂S 0 ppm", text(high, R.id.txt_row_four_sensor_name) + " "
                + text(high, R.id.txt_row_four_sensor_reading) + " " + text(high, R.id.txt_row_four_sensor_unit));
        // The cast requires the highlighted row's background to be a ColorDrawable; any other
        // drawable throws ClassCastException here.
        assertEquals(high.getResources().getColor(R.color.simulation_text_color),
                ((ColorDrawable) high.findViewById(R.id.ll_simulation_row_first).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) high.findViewById(R.id.txt_row_first_sensor_reading)).getCurrentTextColor());
        assertEquals(null, high.findViewById(R.id.ll_simulation_row_four).getBackground());
        assertEquals(R.drawable.ic_high_alarm_blue, shadowOf(((android.widget.ImageView) high
                .findViewById(R.id.ic_simulation_bottom_view_heartbeat)).getDrawable()).getCreatedFromResId());

        // Index 10 shows only the pump layout. The simulation screen, bottom bar and both other
        // alarm layouts are gone.
        New_Alarm_State pump = open(10, "Pump Fail");
        assertEquals("Pump Fail", text(pump, R.id.title));
        assertEquals(View.VISIBLE, visibility(pump, R.id.new_alarm_state_pump_ll));
        assertEquals(View.GONE, visibility(pump, R.id.ll_main_simulation_screen));
        assertEquals(View.GONE, visibility(pump, R.id.rl_simulation_bottom_view));
        assertEquals(View.GONE, visibility(pump, R.id.new_alarm_state_ll));
        assertEquals(View.GONE, visibility(pump, R.id.new_alarm_state_normal_ll));
    }

    @Test
    public void deviceOffCountsThreeTwoOne() {
        // Index 7 shows the normal layout with a counter starting at "3". Each 1000 ms step lowers
        // it by one: 3, 2, 1. After the third step the counter and both top LEDs are invisible.
        New_Alarm_State off = open(7, "Device Off");
        assertEquals(View.VISIBLE, visibility(off, R.id.new_alarm_state_normal_ll));
        assertEquals(View.GONE, visibility(off, R.id.ll_main_simulation_screen));
        assertEquals("3", text(off, R.id.txt_normal_deactivation_counter));
        idle(1000);
        assertEquals("2", text(off, R.id.txt_normal_deactivation_counter));
        idle(1000);
        assertEquals("1", text(off, R.id.txt_normal_deactivation_counter));
        idle(1000);
        assertEquals(View.INVISIBLE, visibility(off, R.id.txt_normal_deactivation_counter));
        assertEquals(View.INVISIBLE, visibility(off, R.id.ic_led_img1_top_left));
        assertEquals(View.INVISIBLE, visibility(off, R.id.ic_led_img2_top_right));
    }

    @Test
    public void vibrationFollowsTheSetting() {
        Context ctx = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // With the preference unset, opening a low alarm leaves the shadow vibrator at 0 ms.
        open(0, "Low Alarm");
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Once "DEVICE_VIBRATE" is stored as false, the next low alarm vibrates for 100 ms.
        AppConst.savePrefBoolean(ctx, "DEVICE_VIBRATE", false);
        open(0, "Low Alarm");
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void lowAlarmLoopsOneToneShowsItsBottomBarAndStopsWithTheScreen() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects the shadow of each MediaPlayer made from here on, so the
        // number of tones made can be counted over time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<New_Alarm_State> controller = start(0, "Low Alarm");
        New_Alarm_State low = controller.get();
        idle(2500);
        int tones = players.size();
        idle(1000);
        // Exactly one new player in the 1000 ms after 2.5 s, so the tone repeats once a second.
        // Every player except the first and the newest must have reached END, which means it was
        // released.
        assertEquals(tones + 1, players.size());
        for (ShadowMediaPlayer tone : players.subList(1, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, tone.getState());
        }

        View main = low.findViewById(R.id.rl_main_simulation_view);
        // With integer division, height / 2 * 2 first rounds the height down to even, then / 6
        // takes a sixth. For example, a height of 601 gives 300, then 600, then 100.
        assertEquals(main.getHeight() / 2 * 2 / 6, low.findViewById(R.id.rl_simulation_bottom_view).getLayoutParams().height);

        // The LED visibility is read after the screen is destroyed and again 300 ms later; the
        // same value shows the blinking stopped with the screen.
        controller.pause().stop().destroy();
        int led = visibility(low, R.id.ic_led_img1_top_left);
        idle(300);
        assertEquals(led, visibility(low, R.id.ic_led_img1_top_left));
    }
}

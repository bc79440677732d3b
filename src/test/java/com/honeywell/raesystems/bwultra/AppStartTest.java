/*
 * Starts SplashScreen under Robolectric and checks that it starts MainActivity later, not at once.
 */
package com.honeywell.raesystems.bwultra;

import android.content.Intent;

import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() throws Exception {
        // setup() runs create, start and resume, so anything the splash schedules in those steps
        // is pending.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // No activity may have started when setup returns.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        Intent next = null;
        // Polls at most 60 times, 100 ms apart, so the wait ends within about 6 s of real time or
        // as soon as an intent appears.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        // Fails if no activity was started during the wait.
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

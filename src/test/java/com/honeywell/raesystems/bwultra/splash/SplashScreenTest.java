/*
 * Checks when SplashScreen starts DataService: each test may store a fetch date in the app's
 * database, creates the splash activity and takes the next service it started, which is null when
 * it started none.
 */
package com.honeywell.raesystems.bwultra.splash;

import android.content.Intent;

import com.honeywell.raesystems.bwultra.services.DataService;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SplashScreen starts DataService with nothing stored or past the 15-day window, not inside it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void fetchesWhenNothingIsStored() {
        assertEquals(DataService.class.getName(), startedService().getComponent().getClassName());
    }

    @Test
    public void doesNotFetchInsideTheWindow() {
        storeFetchOf(-3);
        assertNull(startedService());
    }

    @Test
    public void fetchesPastTheWindow() {
        storeFetchOf(-16);
        assertEquals(DataService.class.getName(), startedService().getComponent().getClassName());
    }

    /**
     * Stores a date that many days from today and a second date 15 days after it, plus a
     * feedback-questions row; with -3 the pair is 3 days back and 12 days ahead, with -16 it is 16
     * days and 1 day back.
     */
    private static void storeFetchOf(int days) {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertFeedbackQuestions("{}");
        db.insertDate(day(days), day(days + 15));
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Month names follow the default locale.
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    private static Intent startedService() {
        // Only onCreate runs, so the service has to be started during creation.
        Robolectric.buildActivity(SplashScreen.class).create();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}

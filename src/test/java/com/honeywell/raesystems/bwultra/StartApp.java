/*
 * Follows the chain of activities the app starts from its launch intent, building each one with
 * Robolectric and polling for the next, then waits for a running service to stop before printing
 * the last screen's toolbar title and drawer rows. start() drives the loops and host() does the
 * host's work on each tick. They share the service field, which host() sets when a start request
 * is queued and clears after destroying the service on a stop request. Each wait step calls host()
 * before sleeping, so main-looper work and service requests move forward between polls.
 */
package com.honeywell.raesystems.bwultra;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric (the phone) from the manifest's launcher,
 * with the stand-in API server on 127.0.0.1, does the host's part (a started activity or service is
 * started, a stopped service is destroyed) and prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The one service controller host() holds, or null when none runs; the second loop in start()
     * waits until this is null again.
     */
    private ServiceController<? extends Service> service;

    @Test
    public void start() throws Exception {
        TestServer.ensureStarted();
        // Gives every data source a media info of 200 ms duration and no preparation delay, which
        // Robolectric's shadow player needs before the app's sounds can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (next != null) {
            // setup() takes the activity through create, start and resume. asSubclass throws
            // ClassCastException if the class named in the intent is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            next = null;
            // Up to 50 polls of 100 ms, about 5 s. If no activity is started in that time, the
            // outer loop ends and activity stays the last screen built.
            for (int i = 0; i < 50 && next == null; i++) {
                host(app);
                Thread.sleep(100);
                // Robolectric records started activities instead of launching them, so each one is
                // taken from the queue here and built by the outer loop.
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        // This loop has no poll limit: it ends only when host() sees a stop request for the held
        // service.
        while (service != null) {
            host(app);
            Thread.sleep(100);
        }
        System.out.println("Toolbar title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        ListView drawer = (ListView) activity.findViewById(R.id.fragment_navigation_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("Drawer " + i + ": " + drawer.getItemAtPosition(i));
        }
    }

    private void host(Application app) throws Exception {
        // Runs queued main-looper work first, so any start or stop request it makes is recorded
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            System.out.println("Service started: " + started.getComponent().getShortClassName());
            // create() then startCommand(0, 1) delivers the intent with no flags and start id 1,
            // in the order the system calls a started service.
            service = Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
        // Checked after the start branch, so a service started and stopped within one tick is
        // created, started and destroyed in the same call.
        if (service != null && shadowOf(app).getNextStoppedService() != null) {
            service.destroy();
            System.out.println("Service stopped: " + service.get().getClass().getSimpleName());
            service = null;
        }
    }
}

package com.honeywell.raesystems.bwultra;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.services.DataService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: MainActivity showing one drawer entry, and one DataService run against the stand-in. */
public class FragmentHost {

    /** The app's own host: MainActivity (which starts on the simulation) showing drawer entry n; returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(int n) {
        // Every media source reports 200 ms long and prepared at once, so the simulation's player
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.displayView(n);
        shadowOf(Looper.getMainLooper()).idle();
        // container_body holds the fragment that displayView put in.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Runs DataService until it stops itself (Volley answers on the main looper), then destroys it. */
    public static void runDataService() throws InterruptedException {
        // The server must be up before the service sends its requests.
        TestServer.ensureStarted();
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create().startCommand(0, 0);
        // Polls up to 400 × 25 ms = 10 s for the service to stop itself.
        for (int i = 0; i < 400 && shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Destroyed even if it never stopped, so the next test starts without it.
        service.destroy();
    }
}

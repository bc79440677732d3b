package com.honeywell.raesystems.bwultra;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.services.DataService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a plain activity hosting one fragment, and one DataService run against the stand-in. */
public class FragmentHost {

    // Until the simulation's layout is real in this branch, MainActivity cannot start.
    public static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.container_body);
        activity.setContentView(frame);
        MainActivity.toolbar_left = new ImageView(activity);
        MainActivity.toolbar_right = new ImageView(activity);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container_body, fragment).commitNow();
        return activity;
    }

    /** Runs DataService until it stops itself (Volley answers on the main looper), then destroys it. */
    public static void runDataService() throws InterruptedException {
        TestServer.ensureStarted();
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create().startCommand(0, 0);
        for (int i = 0; i < 400 && shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        service.destroy();
    }
}

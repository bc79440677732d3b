/*
 * Tests the privacy policy screen (show(6)) in three cases. With a network it shows the progress
 * dialog, and after runDataService the policy text. If DataService ends without storing anything,
 * it shows a "not available" alert. Offline with nothing stored, it alerts that there is no
 * internet connection. alertText() reads the message field of the latest dialog.
 */
package com.honeywell.raesystems.bwultra.privacyPolicy;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.services.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static com.honeywell.raesystems.bwultra.FragmentHost.runDataService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    @Test
    public void fetchesThenShowsThePolicy() throws Exception {
        Activity activity = show(6).getActivity();
        // progressdialog is a static field of the fragment, open while the fetch is pending.
        assertTrue(PrivacyPolicyFragment.progressdialog.isShowing());

        runDataService();

        String text = ((TextView) activity.findViewById(R.id.policy)).getText().toString();
        // The text is passed as the failure message, so a wrong policy shows what was displayed.
        assertTrue(text, text.startsWith("Privacy Policy") && text.contains("portable gas monitor"));
    }

    @Test
    public void saysNotAvailableWhenTheFetchStoredNothing() {
        show(6);
        // a fetch that failed: the service ends with nothing stored
        Robolectric.buildService(DataService.class).create().destroy();
        // Destroying the service is enough for the screen to react; nothing was fetched.
        assertEquals("Privacy policy content is not available", alertText());
    }

    @Test
    public void saysNoInternetOfflineWithNothingStored() {
        // A null active network makes the ConnectivityManager report no connection before the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        show(6);
        assertEquals("No internet connection available", alertText());
    }

    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.please_enter)).getText().toString();
    }
}

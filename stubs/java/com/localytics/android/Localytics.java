// Stand-in for the Localytics analytics SDK, which no registry here serves: it keeps only the two
// static calls the app makes and sends nothing anywhere.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;

public class Localytics {

    /**
     * Does nothing here; the Localytics library records each tagged event for its analytics.
     */
    public static void tagEvent(String event) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }
}

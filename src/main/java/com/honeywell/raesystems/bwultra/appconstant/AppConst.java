/*
 * Shared constants and static helpers used across the app: endpoint URLs built on one base URL,
 * preference keys, and utilities for the BW_ULTRA SharedPreferences file, keyboard hiding, network
 * and service checks, a blocking progress dialog and word capitalisation. The save methods and
 * getters all use the same private preferences file named by BW_ULTRA, so a value saved with
 * savePrefInt is read back by getPrefInt with the same key. clearAllPref instead takes the file
 * name from its caller. Writes use apply(), so they reach disk in the background but are visible
 * to later reads in the same process at once.
 */
package com.honeywell.raesystems.bwultra.appconstant;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

public class AppConst {
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String SHARED_PREF = "ah_firebase";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    public static final String BW_ULTRA = "BW_ULTRA";
    /**
     * Read once at class load from the JVM system property api.base_url, falling back to the
     * literal; every URL constant below is concatenated from it at that moment, so changing the
     * property later does not change them.
     */
    public static final String BASE_URL = System.getProperty("api.base_url", "https://203.0.113.10:8080/api");
    public static final String GET_FEEDBACK_AND_SIGNUP_URL = BASE_URL + "/GetSignupFeedbackFields/";
    public static final String SEND_FEEDBACK_AND_SIGNUP_URL = BASE_URL + "/SaveFeedbackSignupFormData/";
    public static final String DEVICE_VIBRATE = "DEVICE_VIBRATE";
    public static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
    public static final String POSSIBLE_REASON = "Possible Cause:";
    public static final String POSSIBLE_SOLUTION = "Solution:";
    public static final String TROUBLESHOOTING_PROBLEM = "TROUBLESHOOTING_PROBLEM";
    public static final String TROUBLESHOOTING_CAUSE = "TROUBLESHOOTING_CAUSE";
    public static final String TROUBLESHOOTING_SOLUTION = "TROUBLESHOOTING_SOLUTION";
    public static final String GET_GLOSSARY = BASE_URL + "/GetGlossaryItemsDescription";
    public static final String GET_GLOSSARY_DESCRIPTION = BASE_URL + "/GetGlossaryItemDescription";
    public static final String SERVICES_TERM = "SERVICES_TERM";
    public static final String HELP_SCREEN = "HELP_SCREEN";
    public static final String INTRODUCTION_CHILD_POSITION = "INTRODUCTION_CHILD_POSITION";
    public static final int NOTIFICATION_ID = 100;
    public static final String GET_PRIVACY_POLICY = BASE_URL + "/GetPrivacyPolicy";
    /**
     * A mutable global flag, not a constant: MainActivity.displayView resets it to false on every
     * navigation and sets it true only when the simulation screen is shown.
     */
    public static boolean IS_SIMULATION_FRAGMENT_VISIBLE = false;
    public static final String ITYPE = "BW Ultra";

    /**
     * apply() updates the in-memory map at once and persists in the background, so a following
     * getPrefInt in the same process sees the value before it reaches disk.
     */
    public static void savePrefInt(Context context, final String key, final int value) {
        SharedPreferences sharedPref = context.getSharedPreferences(BW_ULTRA, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static void savePrefString(Context context, final String key, final String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(BW_ULTRA, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void savePrefBoolean(Context context, final String key, final boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(BW_ULTRA, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * Unlike the int and string getters there is no caller-supplied default: a missing key and any
     * exception while reading, such as a stored value of another type, both yield true.
     */
    public static boolean getPrefBoolean(Context context, final String key) {
        boolean value = true;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(AppConst.BW_ULTRA, Context.MODE_PRIVATE);
            return sharedPref.getBoolean(key, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns defValue both when the key is absent and when reading throws, for example a
     * ClassCastException because the key holds a non-int value; the initial 0 is never returned.
     */
    public static int getPrefInt(Context context, final String key, final int defValue) {
        int value = 0;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(BW_ULTRA, Context.MODE_PRIVATE);
            value = sharedPref.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
        return value;
    }

    public static String getPrefString(Context context, final String key, final String defValue) {
        String value;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(BW_ULTRA, Context.MODE_PRIVATE);
            value = sharedPref.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
        return value;
    }

    /**
     * The preference file name is a parameter, so passing BW_ULTRA empties the file the other
     * helpers use, while any other name clears that other file.
     */
    public static void clearAllPref(Context context, final String preference_name) {
        SharedPreferences settings = context.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * method to hide keboard
     *
     * @param context
     */
    public static void hideKeyboard(final Context context) {
        // The context must be an Activity, otherwise the cast below throws ClassCastException;
        // when no view has focus there is no window token to target, so the method returns without
        // doing anything.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns true whenever the system reports any active network, without checking whether that
     * network is currently connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Method to check any service is running
     *
     * @param serviceClass
     * @param activity
     * @return
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        // Compares fully qualified class names against every running service the ActivityManager
        // reports and returns on the first match.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds, shows and returns a title-less transparent dialog with a rotating image and the
     * given text. Touches outside and the back key are both ignored, so the dialog only goes away
     * when the caller dismisses the returned instance.
     */
    public static Dialog showProgressDialog(Context context, String title) {
        Dialog progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_dailog);
        progressDialog.setCanceledOnTouchOutside(false);

        ImageView rotateImage = (ImageView) progressDialog.findViewById(R.id.imageView1);
        TextView title_text = (TextView) progressDialog.findViewById(R.id.title_text);
        title_text.setText(title);
        rotateImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress_rotate);
        rotateImage.startAnimation(animation);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Returning true consumes the back key so it cannot cancel the dialog; every other
                // key falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        progressDialog.show();
        return progressDialog;
    }

    /**
     * Method to convert first char of each word to Upper case.
     *
     * @param s
     * @return
     */
    public static String capFirst(String s)

    {
        if (s == null)

            return null;

        // Lower-casing everything first means only word starts end up capitalised: "  hELLO
        // wORLD " becomes "hello   world" here and "Hello World" at the end.
        String str = s.toLowerCase().trim();

        String result = "";

        if (str.length() > 0) {

            result = str.substring(0, 1).toUpperCase() + str.substring(1);

            // Splitting on a single space yields empty pieces for runs of spaces, e.g. "Hello
            // world" gives Hello, "", "", world; the length check skips the empty ones so the
            // result has single spaces.
            if (result.contains(" ")) {

                String[] temp = result.split(" ");

                result = "";

                for (String aTemp : temp) {

                    String trimmed = aTemp.trim();
                    if (trimmed.length() > 0) {
                        // Each word is prefixed with a space, leaving a leading space that the
                        // final trim removes; input of only spaces yields the empty string and
                        // null yields null.
                        result = result + " " + trimmed.substring(0, 1).toUpperCase() + trimmed.substring(1);
                    }


                }

            }

        }

        return result.trim();

    }

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }


}

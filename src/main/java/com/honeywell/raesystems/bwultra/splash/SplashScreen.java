/*
 * Shows the splash layout, decides whether to start DataService, and after a fixed delay moves on
 * to MainActivity. DataService is started when the feedback table is empty, or when the stored
 * dates in DbHelper show that today falls outside the saved window. A background thread waits
 * three seconds, launches MainActivity, finishes this activity and applies a slide transition. The
 * service check runs on the main thread before the delay begins.
 */
package com.honeywell.raesystems.bwultra.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.services.DataService;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashScreen extends Activity {

    Intent intent;
    DbHelper db;

    Date db_date, current, afterFifteendaysDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        db = new DbHelper(getApplicationContext());

        // Today's date is formatted as dd-MMM-yyyy and parsed back below, which drops the time of
        // day, so today compares with the stored dates at midnight.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = simpleDateFormat.format(calendar.getTime());

        if (db.getFeedbackRows() > 0) {
            try {
                SimpleDateFormat dataformat = new SimpleDateFormat("dd-MMM-yyyy");
                current = dataformat.parse(date);
                db_date = dataformat.parse(db.getDate());
                afterFifteendaysDate = dataformat.parse(db.getAfterFifteenDate());
                // The service is skipped when the stored date is today, or when today lies
                // strictly between the stored date and the after-fifteen date. Example: stored
                // five days ago and after-fifteen ten days ahead skips the service. On the
                // after-fifteen day itself, current.before is false, so the service starts. If any
                // date string fails to parse, neither branch runs.
                if ((db_date.before(current) && current.before(afterFifteendaysDate)) || db_date.equals(current)) {

                } else {
                    startService(new Intent(this, DataService.class));
                }
            } catch (ParseException e) {

            }

        } else {
            startService(new Intent(this, DataService.class));
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);

                    // The stored policy string is read from shared preferences, and both branches
                    // build the same MainActivity intent.
                    if (getApplicationContext()
                            .getSharedPreferences("MicroRAE", MODE_PRIVATE)
                            .getString("policy", "")
                            .equalsIgnoreCase("")) {
                        intent = new Intent(SplashScreen.this, MainActivity.class);
                    } else {
                        intent = new Intent(SplashScreen.this, MainActivity.class);
                    }
                    startActivity(intent);
                    SplashScreen.this.finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } catch(Exception e) {
                }
            }
        }.start();

    }
}

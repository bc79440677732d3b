package com.honeywell.raesystems.bwultra.alarms;

import android.support.v4.app.Fragment;

// BOOTSTRAP skeleton: the alarm issue writes this class.
public class AlarmState extends Fragment {
}

package com.honeywell.raesystems.bwultra.services_menu;

import android.support.v7.app.AppCompatActivity;

// BOOTSTRAP skeleton: the services issue writes this class.
public class expandableservices extends AppCompatActivity {
}

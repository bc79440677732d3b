package com.honeywell.raesystems.bwultra.glossary;

import android.app.Dialog;
import android.support.v4.app.Fragment;

// BOOTSTRAP skeleton: the server-content issue writes this class.
public class Glossary extends Fragment {
    public static Dialog progressdialog;
    public static Glossary g;

    public void getGlosaaryData() {
    }
}

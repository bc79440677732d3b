/*
 * Fragment that only inflates the fragment_troubleshooting_solutions layout, with no view logic of
 * its own.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.raesystems.bwultra.R;

public class TroubleshootingSolutions extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_troubleshooting_solutions, container, false);
    }
}

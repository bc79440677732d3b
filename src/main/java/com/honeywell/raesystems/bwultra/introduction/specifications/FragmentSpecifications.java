/*
 * Shows the device specifications as a vertical list. onCreateView loads two string arrays,
 * headings and descriptions, and passes them to SpecificationsAdapter, which pairs them by index
 * into rows. The root view turns black when the BACKGROUND_COLOR preference reads false; under the
 * same check, the adapter turns row text, dividers and borders white.
 */
package com.honeywell.raesystems.bwultra.introduction.specifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

public class FragmentSpecifications extends Fragment {

    RecyclerView rv_specifications ;
    String[] mSpecificationsDescription;
    String[] mSpecificationsHeadings;
    /**
     * Kept in a field as well as returned, so it stays reachable after onCreateView ends.
     */
    View rootView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.specification, container, false);

        if (!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR"))
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));

        rv_specifications = (RecyclerView) rootView.findViewById(R.id.rv_specifications);

        mSpecificationsDescription = getResources().getStringArray(R.array.array_specification_description);
        mSpecificationsHeadings = getResources().getStringArray(R.array.array_specification_heading);
        // Headings go before descriptions, matching the constructor's parameter order; swapping
        // them would put descriptions in the heading views.
        SpecificationsAdapter mSpecificationsAdapter = new SpecificationsAdapter(getContext(), mSpecificationsHeadings, mSpecificationsDescription);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rv_specifications.setLayoutManager(mLayoutManager);
        rv_specifications.setAdapter(mSpecificationsAdapter);
        return rootView;
    }

}

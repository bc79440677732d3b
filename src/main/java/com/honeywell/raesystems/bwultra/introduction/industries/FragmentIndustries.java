/*
 * Lists industry names from the array_industries string resource in a vertical scrolling list, one
 * row per entry, and hands row rendering to IndustriesAdapter.
 */
package com.honeywell.raesystems.bwultra.introduction.industries;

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

public class FragmentIndustries extends Fragment {
    RecyclerView rv_industries;
    String[] mArrayIndustries;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.industries,container,false);
        // Same preference check as the adapter: when BACKGROUND_COLOR is false, the screen goes
        // black and the adapter turns the row text white to match.
        if(!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR")) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        rv_industries = (RecyclerView)view.findViewById(R.id.rv_industries);
        // The array goes to the adapter unchanged, so its order is the display order, and an empty
        // array gives an empty list.
        mArrayIndustries = getResources().getStringArray(R.array.array_industries);
        IndustriesAdapter industriesAdapter = new IndustriesAdapter(getContext(),mArrayIndustries);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_industries.setLayoutManager(linearLayoutManager);
        rv_industries.setAdapter(industriesAdapter);
        return view;
    }
}

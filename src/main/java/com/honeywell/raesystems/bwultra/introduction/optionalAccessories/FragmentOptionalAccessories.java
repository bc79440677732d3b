/*
 * Shows a vertical, scrolling list of optional accessories. onCreateView reads a string array of
 * names and a typed array of icons from resources, then hands both to the OptionalAccessories
 * adapter, which pairs them by position. When the BACKGROUND_COLOR preference reads false, the
 * view's background turns black, to go with the white text the adapter sets under the same check.
 */
package com.honeywell.raesystems.bwultra.introduction.optionalAccessories;

import android.content.res.TypedArray;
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
import com.localytics.android.Localytics;

public class FragmentOptionalAccessories extends Fragment {

    RecyclerView rv_optional_accessories ;
    TypedArray accessoryIcons= null;
    String[] mArrayOptionalAccessories;

    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.optional_accessories, container, false);
        if (!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR"))
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));

        // Logs an analytics event every time the view is created, so each return to this fragment
        // counts again.
        Localytics.tagEvent("Optional Accessories");

        rv_optional_accessories = (RecyclerView) view.findViewById(R.id.rv_optional_accessories);
        mArrayOptionalAccessories = getResources().getStringArray(R.array.array_optional_accessories);
        // The adapter keeps this TypedArray and reads from it on every bind, so it stays in use
        // for as long as the list is shown.
        accessoryIcons = getResources().obtainTypedArray(R.array.image_optional_accessories);

        OptionalAccessories mOptionalAccessories = new OptionalAccessories(getContext(),
                mArrayOptionalAccessories, accessoryIcons);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rv_optional_accessories.setLayoutManager(mLayoutManager);
        rv_optional_accessories.setAdapter(mOptionalAccessories);
        return view;
    }

}

/*
 * Shows the service categories read from a bundled JSON asset and opens a detail screen for the
 * one tapped. When the view is created, the asset is read to a string and parsed with Gson into a
 * ServicesDataModel. Its MainService list is then handed to AdapterServices, and the
 * BACKGROUND_COLOR preference chooses the background and divider colours. A tap starts the
 * expandableservices activity with the tapped index.
 */
package com.honeywell.raesystems.bwultra.services_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.honeywell.raesystems.bwultra.Model.MainService;
import com.honeywell.raesystems.bwultra.Model.ServicesDataModel;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FragmentServices extends Fragment {

    ListView lv_services;
    private Gson gson;
    Context mContext;
    private String json;
    private ServicesDataModel servicesDataModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_services, container, false);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is captured first because the preference read and the adapter below both
        // need it.
        mContext = getContext();

        // The asset is read and parsed again every time the view is created; nothing is cached
        // between creations.
        ServicesDataModel servicesData = new Gson().fromJson(loadJSONFromAsset(), ServicesDataModel.class);
        List<MainService> services = servicesData.getMainService();

        lv_services = (ListView) view.findViewById(R.id.lv_Services);

        // A false preference gives a black background with a white divider. A true preference
        // keeps the layout's background and uses a black divider.
        if(!AppConst.getPrefBoolean(mContext,"BACKGROUND_COLOR")) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
            lv_services.setDivider(ContextCompat.getDrawable(getContext(), R.color.white));

        } else {
            lv_services.setDivider(ContextCompat.getDrawable(getContext(), R.color.black));

        }
        // setDivider takes the divider height from the drawable, so the one-pixel height is set
        // after the colour.
        lv_services.setDividerHeight(1);

        AdapterServices mAdapter = new AdapterServices(mContext, services);

        lv_services.setAdapter(mAdapter);


        lv_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(getActivity(), expandableservices.class);
                // Only the row index is passed under "service". Because the adapter shows the
                // parsed list unchanged, the index is also the position in the asset's MainService
                // list.
                i.putExtra("service", position);
                startActivity(i);
                // This replaces the default transition with slide animations, and it is called
                // right after startActivity.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    /**
     * Reads the whole asset as UTF-8 text and returns null when opening or reading it throws an
     * IOException.
     */
    public String loadJSONFromAsset() {
        json = null;
        try {
            InputStream is = getActivity().getAssets().open("bwUltraServiceJson.json");
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}

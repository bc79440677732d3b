/*
 * Builds the key-features screen. onCreateView inflates the layout and turns its background black
 * when the BACKGROUND_COLOR preference reads false. It then reads the bundled JSON through
 * loadJSONFromAsset, lets Gson map it to a KeyFeatureBean, and shows that bean's list through a
 * KeyFeaturesAdapter in a vertical RecyclerView. The adapter reads the same preference to switch
 * its text to white, so background and text change together.
 */
package com.honeywell.raesystems.bwultra.introduction.keyFeatures;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.io.IOException;
import java.io.InputStream;

public class FragmentKeyFeature extends Fragment {

    View rootView;
    RecyclerView rv_key_features;
    private String json;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.key_feature, container, false);

        if (!AppConst.getPrefBoolean(getContext(), "BACKGROUND_COLOR"))
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));

         Gson gson = new Gson();

        // The asset text must parse to a bean with a non-null feature list, because the adapter
        // reads that list's size for its row count.
        KeyFeatureBean keyFeatureBean = gson.fromJson(loadJSONFromAsset(), KeyFeatureBean.class);

        rv_key_features=(RecyclerView) rootView.findViewById(R.id.rv_key_features);
        KeyFeaturesAdapter keyFeaturesAdapter = new KeyFeaturesAdapter(getContext(), keyFeatureBean.getKeyFeatures ());
        // The vertical, non-reversed layout lists the features from top to bottom in the order the
        // JSON gives them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_key_features.setLayoutManager(linearLayoutManager);
        rv_key_features.setAdapter(keyFeaturesAdapter);

        return rootView;
    }
    /**
     * Reads the whole asset into a byte array sized by available() and decodes it as UTF-8. It
     * goes through getActivity(), so the fragment must be attached when this runs. On IOException
     * it prints the trace and returns null, leaving the json field null too.
     */
    public String loadJSONFromAsset() {
        json = null;
        try {
            InputStream is = getActivity().getAssets().open("bwUltraKeyFeatureJson.json");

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

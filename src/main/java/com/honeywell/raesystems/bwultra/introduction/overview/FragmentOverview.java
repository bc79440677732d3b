/*
 * Shows the introduction screen: it inflates a layout with a text and an image, fills the text
 * from a string resource and logs an "Overview" analytics event. When the BACKGROUND_COLOR
 * preference reads false, the background turns black and the text white; otherwise the layout's
 * own colors stay.
 */
package com.honeywell.raesystems.bwultra.introduction.overview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.localytics.android.Localytics;

public class FragmentOverview extends Fragment {
    TextView intro_text;
    /**
     * Looked up but never changed here, so the image comes from the layout itself.
     */
    ImageView intro_image;
    Context mContext;
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.introduction, container, false);
        intro_text = (TextView) view.findViewById(R.id.intro_text);

        intro_image = (ImageView) view.findViewById(R.id.intro_image);

        mContext = getContext();

        if (!AppConst.getPrefBoolean(mContext,"BACKGROUND_COLOR"))
        {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
            intro_text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        intro_text.setText(getString(R.string.introduction_text));

        Localytics.tagEvent("Overview");
        return view;
    }

}

/*
 * Renders the key-feature list as bulleted text rows. onCreateViewHolder inflates a row and
 * MyViewHolder caches its TextView. onBindViewHolder then styles that TextView per item: bold and
 * flush left for headers, normal weight and indented for other rows. Both branches reset typeface
 * and margins because recycled holders still carry the previous item's styling.
 */
package com.honeywell.raesystems.bwultra.introduction.keyFeatures;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.utill.CustomBulletSpan;

import java.util.List;

public class KeyFeaturesAdapter extends RecyclerView.Adapter<KeyFeaturesAdapter.MyViewHolder> {

    List<KeyFeature> marrayList;
    Context mContext;
    View rowView;
    int mainViewHeight,mainViewWidth;

    public KeyFeaturesAdapter(Context mContext, List<KeyFeature> arrayList) {
        this.mContext = mContext;
        this.marrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // rowView keeps only the most recently inflated row and is overwritten on every call.
        rowView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.key_features_row, parent, false);
        return new MyViewHolder(rowView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The bullet span covers the whole text, from 0 to its length. Each entry needs non-null
        // keyFeature text for this and the length call to work.
        SpannableString s = new SpannableString(marrayList.get(position).getKeyFeature());
        s.setSpan(new CustomBulletSpan(40), 0, marrayList.get(position).getKeyFeature().length(), 0);

        // Text turns white only when the preference reads false, matching the fragment's black
        // background; otherwise the row keeps the layout's own color.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR"))
            holder.key_feature_row.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        RelativeLayout.LayoutParams params;
        // New params are built on every bind so one row's margin never stays on a recycled row.
        // setMargins takes pixels, so the 50 indent is a fixed pixel count whatever the screen
        // density.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (marrayList.get(position).getIsHeader()) {
            holder.key_feature_row.setTypeface(Typeface.DEFAULT_BOLD);
            params.setMargins(0, 0, 0, 0);
        } else {
           holder.key_feature_row.setTypeface(Typeface.DEFAULT);
            params.setMargins(50, 0, 0, 0);
        }
        holder.key_feature_row.setLayoutParams(params);

            holder.key_feature_row.setText(s);


    }

    @Override
    public int getItemCount() {
        return marrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView key_feature_row;

        public MyViewHolder(View view) {
            super(view);
            key_feature_row = (TextView) view.findViewById(R.id.txt_features);

        }
    }
}

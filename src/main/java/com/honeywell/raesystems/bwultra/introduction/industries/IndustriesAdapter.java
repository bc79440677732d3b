/*
 * Renders each industry string as a bulleted text row and recolors the text white when the
 * BACKGROUND_COLOR preference is false. The preference is read on every bind, so a change takes
 * effect for rows bound afterwards.
 */
package com.honeywell.raesystems.bwultra.introduction.industries;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.utill.CustomBulletSpan;

public class IndustriesAdapter extends RecyclerView.Adapter<IndustriesAdapter.MyViewHolder> {

    Context mContext;
    String[] mArrayIndustries;
    View rowView;

    public IndustriesAdapter(Context context, String[] mArrayIndustries) {
        mContext = context;
        this.mArrayIndustries = mArrayIndustries;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.industries_row, parent,false);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        SpannableString ss1=  new SpannableString(mArrayIndustries[position]);
        // The span covers the whole string; for example, "Mining" spans 0 to 6, and an empty
        // string gives a zero-length span. CustomBulletSpan receives 40 as its argument.
        ss1.setSpan(new CustomBulletSpan(40), 0, mArrayIndustries[position].length(), 0);

        // Only the false branch sets a color; otherwise the layout's text color is kept.
        if(!AppConst.getPrefBoolean(mContext,"BACKGROUND_COLOR")) {
            holder.txt_industries_row.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        holder.txt_industries_row.setText(ss1);
    }

    @Override
    public int getItemCount() {
        // The row count equals the array length; the array is held by reference, not copied.
        return  mArrayIndustries.length;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_industries_row;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_industries_row = (TextView)itemView.findViewById(R.id.txt_industries_row);
        }
    }
}

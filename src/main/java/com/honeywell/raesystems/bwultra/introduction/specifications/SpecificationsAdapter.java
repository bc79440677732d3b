/*
 * Fills specification rows, each made of a heading and a description taken from two parallel
 * string arrays at the same index. The row count comes from the description array, so the heading
 * array must be at least as long, or binding throws ArrayIndexOutOfBoundsException. When the
 * BACKGROUND_COLOR preference reads false, each bound row turns its text, divider and border white
 * to suit the dark background.
 */
package com.honeywell.raesystems.bwultra.introduction.specifications;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.MyViewHolder>{

    Context mContext;
    String[] mSpecificationsDescription ;
    String[] mSpecificationsHeadings;

    /**
     * Stores both arrays without copying them, so any change to their elements shows up on the
     * next bind.
     */
    public SpecificationsAdapter(Context context, String[] mSpecificationsHeadings, String[] mSpecificationsDescription){
        mContext = context;
        this.mSpecificationsDescription = mSpecificationsDescription;
        this.mSpecificationsHeadings = mSpecificationsHeadings;
    }

    @Override
    public SpecificationsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.specifications_row, parent, false);
        SpecificationsAdapter.MyViewHolder myViewHolder = new SpecificationsAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The preference is read on every bind rather than once, so each row uses whatever value
        // it has at bind time.
        if (!AppConst.getPrefBoolean(mContext,"BACKGROUND_COLOR")) {

            holder.txt_specification_description.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.txt_specification_headings.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.divider_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // The white_border drawable replaces the row's whole background, while the divider
            // gets a flat white fill.
            holder.ll_specifications_row.setBackgroundResource(R.drawable.white_border);
        }
        holder.txt_specification_headings.setText(mSpecificationsHeadings[position]);
        holder.txt_specification_description.setText(mSpecificationsDescription[position]);
    }

    @Override
    public int getItemCount() {
        return mSpecificationsDescription.length;
    }

    /**
     * Holds the four views of one row, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_specification_headings;
        TextView txt_specification_description;
        View divider_view;
        LinearLayout ll_specifications_row;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_specifications_row = (LinearLayout)itemView.findViewById(R.id.ll_specifications_row);
            divider_view = (View) itemView.findViewById(R.id.divider_view);
            txt_specification_headings = (TextView) itemView.findViewById(R.id.txt_specification_headings);
            txt_specification_description = (TextView) itemView.findViewById(R.id.txt_specification_description);
        }
    }
}

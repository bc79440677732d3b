/*
 * Binds a list of drawable resource ids to a grid of image cells, one cell per list entry. The
 * list is kept by reference, so a caller that changes it must notify the adapter for the grid to
 * follow.
 */
package com.honeywell.raesystems.bwultra.introduction.iconography;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.raesystems.bwultra.R;

import java.util.ArrayList;

public class IconGraphAdapter extends RecyclerView.Adapter<IconGraphAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<Integer> mArrayListGridIcon;
    View rowView;

    public IconGraphAdapter(Context mContext, ArrayList<Integer> arrayListGridIcon) {
        this.mContext = mContext;
        this.mArrayListGridIcon = arrayListGridIcon;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // rowView holds only the most recently inflated row; each holder keeps its own view.
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iconography_icon_item, parent,false);
        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int resId = mArrayListGridIcon.get(position);
        // The drawable is set as the ImageView background rather than its image source, so it is
        // stretched to the view's bounds.
        holder.ic_iconography.setBackgroundResource(resId);
    }

    @Override
    public int getItemCount() {
        return mArrayListGridIcon.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ic_iconography;
        public MyViewHolder(View itemView) {
            super(itemView);
            ic_iconography = (ImageView)itemView.findViewById(R.id.ic_iconography);
        }
    }

}

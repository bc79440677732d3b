/*
 * Binds accessory names and icons to the rows of a RecyclerView. Position n shows the nth string
 * with a bullet span, plus the icon whose resource id sits at index n of the TypedArray. The item
 * count comes from the string array alone. Text turns white when the BACKGROUND_COLOR preference
 * reads false, to match the black background the hosting fragment sets under the same check.
 */
package com.honeywell.raesystems.bwultra.introduction.optionalAccessories;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.utill.CustomBulletSpan;

public class OptionalAccessories extends RecyclerView.Adapter<OptionalAccessories.MyViewHolder>{

    Context mContext;
    String[] mArrayOptionalAccessories;
    /**
     * Read by position in onBindViewHolder, so it must hold at least as many entries as the name
     * array.
     */
    TypedArray accessoryIcons;

    public OptionalAccessories(Context mContext, String[] mArrayOptionalAccessories, TypedArray accessoryIcons) {
        this.mContext = mContext;
        this.mArrayOptionalAccessories = mArrayOptionalAccessories;
        this.accessoryIcons = accessoryIcons;
    }

    @Override
    public OptionalAccessories.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.optional_accessories_row, parent, false);
        OptionalAccessories.MyViewHolder myViewHolder = new OptionalAccessories.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(OptionalAccessories.MyViewHolder holder, int position) {

        SpannableString ss1=  new SpannableString(mArrayOptionalAccessories[position]);
        // The span runs from index 0 to the string's length, so the bullet covers the whole entry;
        // for "Belt clip" it spans 0 to 9.
        ss1.setSpan(new CustomBulletSpan(40), 0, mArrayOptionalAccessories[position].length(), 0);
        if (!AppConst.getPrefBoolean(mContext,"BACKGROUND_COLOR"))
            holder.txt_optional_accessories.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.txt_optional_accessories.setText(ss1);

        // 0 is the default returned when the entry at this position is not a resource reference.
        holder.img_optional_accessories.setImageResource(accessoryIcons.getResourceId(position, 0));
    }

    @Override
    public int getItemCount() {
        return mArrayOptionalAccessories.length;
    }

    /**
     * Finds the row's text and image views once, when the row is inflated, so binding only has to
     * set their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_optional_accessories;
        ImageView img_optional_accessories;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_optional_accessories = (TextView)itemView.findViewById(R.id.txt_optional_accessories);
            img_optional_accessories = (ImageView) itemView.findViewById(R.id.ic_optional_accessories_img);
        }
    }
}

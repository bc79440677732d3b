/*
 * Supplies one ListView row per MainService, showing its title with a right arrow. The row colours
 * follow the BACKGROUND_COLOR preference, where false selects white text and the light arrow.
 */
package com.honeywell.raesystems.bwultra.services_menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.Model.MainService;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

import java.util.List;

public class AdapterServices extends BaseAdapter {

    private List<MainService> mArrayService;
    Context mContext;
    /**
     * This field is static, so it is shared by every instance and reassigned by each constructor.
     */
    private static LayoutInflater inflater;

    public AdapterServices(Context context, List<MainService> serviceList) {
        mContext = context;
        mArrayService = serviceList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mArrayService.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MainService. FragmentServices uses only the
        // clicked position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder {
        TextView txt_service_title;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MyViewHolder holder = new MyViewHolder();

        // convertView is not reused, so every call inflates a new row and builds a new holder.
        view = inflater.inflate(R.layout.services_adapter, viewGroup, false);

        holder.txt_service_title = (TextView) view.findViewById(R.id.adapter_tv);

        holder.txt_service_title.setText(mArrayService.get(position).getServiceTitle());

        // When the preference is true, only the arrow is switched to the black one and the text
        // keeps the layout's colour.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            holder.txt_service_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.txt_service_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);

        } else {
            holder.txt_service_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_black_right, 0);

        }
        return view;
    }
}

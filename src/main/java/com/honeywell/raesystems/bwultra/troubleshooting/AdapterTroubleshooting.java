/*
 * Supplies the rows of the troubleshooting ListView, one per problem title, from a String array.
 * Each row shows the title with a right-arrow icon whose color follows the BACKGROUND_COLOR
 * preference.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

public class AdapterTroubleshooting extends BaseAdapter {
    Context mContext;
    private String[] mArrayTroubleshootingProblem;
    /**
     * Static, so every new adapter replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    public AdapterTroubleshooting(Context mContext, String[] arrayTroubleshootingProblem) {
        this.mContext = mContext;
        this.mArrayTroubleshootingProblem = arrayTroubleshootingProblem;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount()
    {
        return mArrayTroubleshootingProblem.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the title string, so callers must index the array themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi;
        MyViewHolder holder = new MyViewHolder();
        // A fresh row view is inflated on every call.
        vi = inflater.inflate(R.layout.troubleshooting_row, parent, false);
        holder.txt_troubleshooting=(TextView)vi.findViewById(R.id.txt_troubleshooting);
        holder.txt_troubleshooting.setText(mArrayTroubleshootingProblem[position]);

        // In dark mode the text turns white and a light arrow is used. Otherwise the black arrow
        // is shown with the layout's default text color.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            holder.txt_troubleshooting.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            holder.txt_troubleshooting.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_keyboard_arrow_right, 0 );
        }else{
            holder.txt_troubleshooting.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_keyboard_arrow_black_right, 0 );
        }
        return vi;
    }
    public class MyViewHolder {
        TextView txt_troubleshooting;
    }
}

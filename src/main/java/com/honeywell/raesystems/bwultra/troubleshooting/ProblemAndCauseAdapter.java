/*
 * Binds a problem's cause-and-solution strings into RecyclerView rows, each prefixed with a bold
 * label. The label depends on the row position and the length of the array. Rows are rendered
 * through Html.fromHtml, and the text color follows the BACKGROUND_COLOR preference.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

public class ProblemAndCauseAdapter extends RecyclerView.Adapter<ProblemAndCauseAdapter.MyViewHolder>
{
    String[] problemandcausesdata;
    Context mContext;
    public ProblemAndCauseAdapter(Context mContext, String[] problemandcausesdata) {
        this.mContext=mContext;
        this.problemandcausesdata = problemandcausesdata;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_cause;
        public MyViewHolder(View view) {
            super(view);
            txt_cause = (TextView) view.findViewById(R.id.txt_cause);
        }
    }
    @Override
    public ProblemAndCauseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.troubleshootingproblem_and_causes_row, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ProblemAndCauseAdapter.MyViewHolder holder, int position)
    {
        // Even positions are labeled Possible Cause and odd ones Solution, so a four-entry array
        // reads Cause, Solution, Cause, Solution. A one-entry array is labeled Solution. The
        // entries are concatenated into HTML, so any markup inside them is rendered too.
        if(position % 2 == 0 && problemandcausesdata.length!=1)
        {
            holder.txt_cause.setText((Html.fromHtml("<b>Possible Cause:</b><br /><br />"+problemandcausesdata[position])));
        }
        else
        {
            holder.txt_cause.setText(Html.fromHtml("<b>Solution:</b><br /><br />"+problemandcausesdata[position]));
        }
        // White text is applied only in dark mode.
        if (!AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR")) {
            holder.txt_cause.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
    }
    @Override
    public int getItemCount() {
        return problemandcausesdata.length;
    }
}

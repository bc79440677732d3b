/*
 * Builds the alarm list from the array_alarm_state resource, colouring it for the dark or light
 * background preference. A tapped row starts New_Alarm_State with the row's position and label.
 * That activity slides in.
 */
package com.honeywell.raesystems.bwultra.alarms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;

/**
 * Lists the alarms and opens New_Alarm_State for the chosen one. Row i is the alarm New_Alarm_State
 * shows for "name" i.
 */
public class AlarmState extends Fragment {

    Context mContext;
    ListView lv_alarm_state;
    String[] mArrayAlarmState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_state, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        lv_alarm_state = (ListView) view.findViewById(R.id.lv_alarm_state);
        // Final so the adapter's getView can read the same value for every row; a false preference
        // means the dark theme.
        final boolean whiteBackground = AppConst.getPrefBoolean(mContext, "BACKGROUND_COLOR");
        if (!whiteBackground) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Black));
        }
        mArrayAlarmState = mContext.getResources().getStringArray(R.array.array_alarm_state);
        // The label array is kept in a field because the click listener needs the label for the
        // tapped position.
        lv_alarm_state.setAdapter(new ArrayAdapter<String>(mContext, R.layout.alarm_state_row, mArrayAlarmState) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast requires alarm_state_row's root to be a TextView, because ArrayAdapter
                // returns the whole inflated row.
                TextView row = (TextView) super.getView(position, convertView, parent);
                if (!whiteBackground) {
                    row.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // Zeros mean no drawable, so only the right side gets the arrow; on the white
                    // background rows keep the layout's own look.
                    row.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);
                }
                return row;
            }
        });

        lv_alarm_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "name" carries the row index and "alarmname" its label. For example, the third
                // row sends 2 with the array's third string.
                Intent intent = new Intent(getActivity(), New_Alarm_State.class);
                intent.putExtra("name", position);
                intent.putExtra("alarmname", mArrayAlarmState[position]);
                startActivity(intent);
                // Called right after startActivity, so the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }
}

/*
 * Shows the glossary from the local database, using the network state and whether DataService is
 * running to choose among showing stored rows, alerting, or showing a progress dialog. In the last
 * case it may also start the service. The live fragment and the dialog sit in static fields.
 * getGlossaryData can therefore be run again once data is stored. Taps open a description dialog,
 * and the alert's OK returns to view 0.
 */
package com.honeywell.raesystems.bwultra.glossary;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.bean.DescriptionBean;
import com.honeywell.raesystems.bwultra.services.DataService;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import java.util.ArrayList;

/**
 * Lists the glossary items held in the local database and shows a tapped item's description,
 * starting DataService to fetch them when none are stored and the network is up.
 */
public class Glossary extends Fragment {
    /**
     * Set only in the two branches that wait for DataService; otherwise it keeps whatever dialog
     * an earlier fragment stored.
     */
    public static Dialog progressdialog;
    /**
     * Replaced on each onCreateView, so it refers to the most recently created Glossary fragment.
     */
    public static Glossary instance;
    DbHelper dbHelper;
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_glossary, container, false);
        // Hides both toolbar icons while the glossary is shown; they are static views owned by
        // MainActivity.
        MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
        MainActivity.toolbar_left.setVisibility(View.INVISIBLE);
        list = (ListView) view.findViewById(R.id.glossary_list);
        // A false BACKGROUND_COLOR preference means the dark theme.
        if (!AppConst.getPrefBoolean(getContext(), AppConst.BACKGROUND_COLOR)) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        dbHelper = new DbHelper(getActivity());
        instance = this;

        // Offline, only stored rows can be shown. If none are stored, the alert sends the user
        // back to view 0.
        if (!AppConst.isNetworkAvailable(getActivity())) {
            if (dbHelper.getGlossaryRows() > 0) {
                getGlossaryData();
            } else {
                alert("No internet connection available");
            }
        } else if (AppConst.isMyServiceRunning(DataService.class, getActivity())) {
            // Online while a fetch is already running, only the dialog is shown and no second
            // service is started.
            progressdialog = AppConst.showProgressDialog(getActivity(), "Glossary");
        } else if (dbHelper.getGlossaryRows() > 0) {
            // Online with stored rows, no fetch is made, so stored data is shown as is.
            getGlossaryData();
        } else {
            // Online with nothing stored: the dialog is shown before the service is started, so
            // the user sees it while the data loads.
            progressdialog = AppConst.showProgressDialog(getActivity(), "Glossary");
            getActivity().startService(new Intent(getActivity(), DataService.class));
        }
        return view;
    }

    /**
     * Reads the stored items again, so it can be called once DataService has saved new data.
     */
    public void getGlossaryData() {
        // The list is final because the click listener below looks up tapped items in it by
        // position.
        final ArrayList<DescriptionBean> items = dbHelper.getAllGlossaryItems();
        // An empty table leads to the same back-to-view-0 alert as having no connection.
        if (items.isEmpty()) {
            alert("Glossary content is not available");
            return;
        }
        list.setAdapter(new ArrayAdapter<DescriptionBean>(getActivity(), R.layout.glossary_row, R.id.glossary_name, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast requires glossary_row's root to be a TextView, since ArrayAdapter
                // returns the whole inflated row.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Overrides the text ArrayAdapter set from toString with the item's name.
                row.setText(getItem(position).getName());
                if (!AppConst.getPrefBoolean(getContext(), AppConst.BACKGROUND_COLOR)) {
                    row.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions match this list's indices, because the adapter was built on
                // the same list.
                DescriptionBean item = items.get(position);
                // No OK action is given, so OK in the description dialog just dismisses it.
                Dialog dialog = showDialog(R.layout.glossary_description, null);
                ((TextView) dialog.findViewById(R.id.glossary_title)).setText(item.getName());
                ((TextView) dialog.findViewById(R.id.glossary_text)).setText(item.getDescription());
            }
        });
    }

    /** Both messages leave the screen for view 0 on OK, as the privacy policy's do. */
    public void alert(String message) {
        Dialog dialog = showDialog(R.layout.alert, new Runnable() {
            @Override
            public void run() {
                // Runs after the dialog is dismissed, switching the main screen to drawer entry 0.
                MainActivity.instance.displayView(0);
            }
        });
        ((TextView) dialog.findViewById(R.id.please_enter)).setText(message);
    }

    /**
     * Builds and shows a dialog from the layout; the layout must contain a view with id ok. The
     * dialog is returned so the caller can fill in its text after it is shown.
     */
    private Dialog showDialog(int layout, final Runnable onOk) {
        final Dialog dialog = new Dialog(getActivity());
        // Has to come before setContentView, because window features cannot be requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the layout's own background and shape show without the default
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(layout);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running onOk, so the dialog is gone before the screen changes.
                dialog.dismiss();
                if (onOk != null) {
                    onOk.run();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}

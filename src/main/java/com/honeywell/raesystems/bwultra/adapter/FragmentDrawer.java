package com.honeywell.raesystems.bwultra.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.honeywell.raesystems.bwultra.R;

/**
 * The navigation drawer: lists the app's screens in the order of MainActivity.displayView and
 * hands a tapped position to the listener, then closes the drawer.
 */
public class FragmentDrawer extends Fragment {

    private DrawerLayout mDrawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ListView drawerList = (ListView) layout.findViewById(R.id.drawerList);
        // A row's position is its index in nav_drawer_labels, and that is the number the listener
        // receives.
        drawerList.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.nav_drawer_row,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (drawerListener != null) {
                    drawerListener.onDrawerItemSelected(view, position);
                }
                // Closes even when no listener is set. setUp must run first, because mDrawerLayout
                // and containerView are only assigned there.
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        return layout;
    }

    /**
     * Keeps the drawer and its container so that a selection can close it. MainActivity sets the
     * toolbar's navigation icon and drawer toggle itself.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // fragmentId is looked up in the activity, not in this layout, so the fragment must
        // already be attached.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    /**
     * RecyclerTouchListener calls this with the adapter position of the row under the touch.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}

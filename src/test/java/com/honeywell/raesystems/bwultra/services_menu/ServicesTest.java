/*
 * Tests the services menu (show(8)): its list has 3 services, and tapping the first starts
 * expandableservices with the extra "service" set to 0. The test builds that screen from the
 * recorded intent, expands a step, and checks a sub-step's text and image. Flat list positions
 * count groups and their shown children in order, which is how the indexes below are derived.
 */
package com.honeywell.raesystems.bwultra.services_menu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.Model.SubStep;
import com.honeywell.raesystems.bwultra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void serviceOpensItsStepsAndAStepExpandsToSubStepsWithImages() {
        FragmentServices fragment = show(8);
        android.app.Activity host = fragment.getActivity();
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_Services);
        assertEquals(3, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("service", -1));
        // Robolectric only records the start, so the step screen is built here from the same
        // intent.
        expandableservices steps = Robolectric.buildActivity(expandableservices.class, intent).setup().get();
        assertEquals("Replace the filter", ((TextView) steps.findViewById(R.id.title)).getText().toString());
        ExpandableListView elv = (ExpandableListView) steps.findViewById(R.id.expandable_services);
        assertEquals(4, elv.getExpandableListAdapter().getGroupCount());

        // With no group expanded, flat position 2 is group 2. Its id is 2 as well.
        elv.performItemClick(null, 2, 2);
        // Runs the expand and the re-layout before reading rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(elv.isGroupExpanded(2));
        // Groups 0 and 1 stay at positions 0 and 1 and group 2 at 2, so its children start at 3.
        // Position 4 is its second sub-step.
        SubStep sub = (SubStep) elv.getItemAtPosition(4);
        assertEquals("service_new_filter", sub.getImageId());
        // Child views are indexed from the first visible row, so the flat position is shifted by
        // getFirstVisiblePosition().
        View row = elv.getChildAt(4 - elv.getFirstVisiblePosition());
        assertEquals(sub.getStep(), ((TextView) row.findViewById(R.id.lblListItem)).getText().toString());
        ImageView image = (ImageView) row.findViewById(R.id.expand_item_iv);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.service_new_filter, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}

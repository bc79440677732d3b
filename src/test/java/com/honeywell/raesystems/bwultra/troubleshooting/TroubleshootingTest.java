/*
 * Opens the last problem in the troubleshooting list and checks the solution screen it leads to.
 * The intent that the list click starts is fed into a new Activity_solution, and its toolbar,
 * problem text and recycler rows are compared with the app's string arrays.
 */
package com.honeywell.raesystems.bwultra.troubleshooting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingTest {

    @Test
    public void problemOpensItsCausesAndSolutionsInOrder() {
        FragmentTroubleshooting fragment = show(7);
        android.app.Activity host = fragment.getActivity();
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_troubleshooting);
        String[] problems = host.getResources().getStringArray(R.array.arrayTroubleshootingProblem);
        assertEquals(12, list.getAdapter().getCount());

        // Position and id 11 are the last of the 12 entries; the click has to start
        // Activity_solution through the host.
        list.performItemClick(null, 11, 11);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_solution.class.getName(), intent.getComponent().getClassName());
        Activity_solution solution = Robolectric.buildActivity(Activity_solution.class, intent).setup().get();
        // Runs the posted main-looper work so the recycler view has laid out its rows before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = (Toolbar) solution.findViewById(R.id.toolbar);
        assertEquals("Possible Cause and Solution", ((TextView) toolbar.findViewById(R.id.title)).getText().toString());
        assertEquals(problems[11], ((TextView) solution.findViewById(R.id.txt_problem)).getText().toString());
        // Position 11 pairs with the array whose name ends in 12.
        String[] causes = host.getResources().getStringArray(R.array.arrayTroubleshootingReasonsAndCauses12);
        RecyclerView rows = (RecyclerView) solution.findViewById(R.id.recycler_view);
        assertEquals(causes.length, rows.getChildCount());
        for (int i = 0; i < causes.length; i++) {
            // Causes and solutions alternate in one array: even entries are causes and odd ones
            // solutions, so i = 0 reads Possible Cause:, two newlines, then causes[0], and i = 1
            // reads Solution: with causes[1].
            String label = i % 2 == 0 ? "Possible Cause:" : "Solution:";
            assertEquals(label + "\n\n" + causes[i], ((TextView) rows.getChildAt(i)).getText().toString());
        }
    }
}

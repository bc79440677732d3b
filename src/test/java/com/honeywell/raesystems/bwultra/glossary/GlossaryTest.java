/*
 * Tests the glossary screen (show(3)): opening it starts DataService and shows the static progress
 * dialog. After runDataService the dialog is gone and the list holds 6 terms, and tapping one
 * opens a dialog with its name and description.
 */
package com.honeywell.raesystems.bwultra.glossary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.services.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.honeywell.raesystems.bwultra.FragmentHost.show;
import static com.honeywell.raesystems.bwultra.FragmentHost.runDataService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    @Test
    public void fetchesThenListsTheItemsAndDescribesATappedOne() throws Exception {
        Activity activity = show(3).getActivity();
        // Robolectric records the service start rather than running it, so nothing is fetched
        // until runDataService below.
        assertEquals(DataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(Glossary.progressdialog.isShowing());

        runDataService();

        assertFalse(Glossary.progressdialog.isShowing());
        ListView list = (ListView) activity.findViewById(R.id.glossary_list);
        assertEquals(6, list.getAdapter().getCount());
        // Position 2, with no row view and id 0, is the "LEL" term.
        list.performItemClick(null, 2, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("LEL", ((TextView) dialog.findViewById(R.id.glossary_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.glossary_text)).getText().toString().startsWith("Lower Explosive Limit"));
    }
}

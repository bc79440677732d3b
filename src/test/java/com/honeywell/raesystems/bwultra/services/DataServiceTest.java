/*
 * Runs DataService against the local API server and checks what DbHelper then holds. The first
 * test checks a good fetch. The stored policy is the data file with newlines replaced, there are 6
 * glossary items and a feedback form of 5 questions, and the stored dates are today and fifteen
 * days later. The second test fetches well, then fetches again from a folder with no policy or
 * glossary file and an error answer for the questions, and expects the first rows to remain. The
 * server is shared through TestServer's static field, so the test puts stubs/data back in a
 * finally block for any later test.
 */
package com.honeywell.raesystems.bwultra.services;

import com.honeywell.raesystems.bwultra.TestServer;
import com.honeywell.raesystems.bwultra.bean.DescriptionBean;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static com.honeywell.raesystems.bwultra.FragmentHost.runDataService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storesPolicyGlossaryQuestionsAndDateWindow() throws Exception {
        runDataService();

        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        String policy = new String(Files.readAllBytes(Paths.get("stubs/data/privacy_policy.txt")), StandardCharsets.UTF_8);
        // Each "\n" in the file becomes "WRAP" in storage. For example, "a\nb" is stored as
        // "aWRAPb".
        assertEquals(policy.replaceAll("\n", "WRAP"), db.getPolicyText());

        ArrayList<DescriptionBean> items = db.getAllGlossaryItems();
        assertEquals(6, items.size());
        assertEquals("Bump test", items.get(0).getName());
        assertTrue(items.get(0).getDescription().startsWith("A short exposure"));

        JSONObject form = new JSONObject(db.getAllFeedbackQuestions());
        assertEquals(5, form.getJSONArray("questions").length());
        assertEquals("phone", form.getJSONArray("custom").getJSONObject(0).getString("fieldId"));

        // Uses the default locale's month abbreviations, as the stored dates must. Adding 15 days
        // rolls over months: 20 January gives 04 February.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), db.getDate());
        day.add(Calendar.DATE, 15);
        assertEquals(format.format(day.getTime()), db.getAfterFifteenDate());
    }

    @Test
    public void failedFetchKeepsTheStoredRows() throws Exception {
        runDataService();
        // no policy or glossary file (HTTP 500), and the questions answer with an error
        File broken = folder.newFolder();
        // The only file in the folder, so the policy and glossary requests fail with HTTP 500.
        Files.write(new File(broken, "feedback_fields.json").toPath(), "{\"error\":true}".getBytes(StandardCharsets.UTF_8));
        TestServer.serve(broken);
        try {
            runDataService();
        } finally {
            TestServer.serve(new File("stubs/data"));
        }

        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getPolicyText().contains("portable gas monitor"));
        assertEquals(6, db.getAllGlossaryItems().size());
        assertEquals(5, new JSONObject(db.getAllFeedbackQuestions()).getJSONArray("questions").length());
    }
}

/*
 * Tests the feedback form that MainActivity shows for drawer entry 5, once DataService has fetched
 * its questions from TestServer. They check how the form is built and what TestServer receives.
 * They also cover the order of validation messages, the toast on a failed request, and leaving the
 * screen during a send. Each poll idles the main looper, because Volley delivers its answers
 * there.
 */
package com.honeywell.raesystems.bwultra.Feedback;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.TestServer;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.honeywell.raesystems.bwultra.FragmentHost.runDataService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The fragment's root view; every lookup below goes through it.
     */
    View form;

    @Before
    public void open() throws Exception {
        // Each test builds a fresh MainActivity and opens drawer entry 5.
        Robolectric.buildActivity(MainActivity.class).setup().get().displayView(5);
        shadowOf(Looper.getMainLooper()).idle();
        runDataService(); // nothing stored yet: the form is built when the fetch from the stand-in ends
        // Read after runDataService, so the view is the form rebuilt with the fetched questions.
        form = FeedbackAndSignupFragment.instance.getView();
    }

    TextView view(int id) {
        return (TextView) form.findViewById(id);
    }

    EditText custom() {
        // The first child of linearLayout2 is the first custom field, the one hinted Phone Number.
        return (EditText) ((LinearLayout) form.findViewById(R.id.linearLayout2)).getChildAt(0);
    }

    void send() {
        view(R.id.buttonSend).performClick();
        // Idling runs the click handler's posted work, so its dialogs exist before alert() reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String alert() {
        // Every validation and result message is read from the please_enter view of the newest
        // dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.please_enter)).getText().toString();
    }

    void awaitAnswer() throws InterruptedException {
        // Waits at most 200 × 25 ms, about 5 s, for the progress dialog to close.
        for (int i = 0; i < 200 && FeedbackAndSignupFragment.progressdialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    JSONObject sendAndReceive() throws Exception {
        // Counts forms first, so a new arrival can be told apart from earlier tests' forms.
        int before = TestServer.ensureStarted().receivedForms().size();
        send();
        List<String> forms = TestServer.ensureStarted().receivedForms();
        // Waits until a new form has arrived and the dialog has closed, so the success alert
        // exists when asserted.
        for (int i = 0; i < 200 && (forms.size() == before || FeedbackAndSignupFragment.progressdialog.isShowing()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            forms = TestServer.ensureStarted().receivedForms();
        }
        // On a timeout this returns an older form, or throws on an empty list, so the assertions
        // then fail.
        return new JSONObject(forms.get(forms.size() - 1));
    }

    @Test
    public void formIsBuiltFromStoredQuestions() {
        // These texts come from the questions TestServer serves; only question 1 offers an Other
        // option.
        assertEquals("How did you hear about the gas monitor?", view(R.id.feedbackQues1).getText().toString());
        assertEquals("Trade show", view(R.id.radioFeedback1Ans2).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.Feedback1other).getVisibility());
        assertEquals(View.GONE, view(R.id.Feedback2other).getVisibility());
        assertEquals(View.GONE, view(R.id.radioFeedback2Ans3).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.editTextFeedback3Ans2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.buttonSend).getVisibility());
        assertEquals("Phone Number", custom().getHint().toString());

        assertEquals(View.GONE, view(R.id.editTextFeedback1Ans2).getVisibility());
        // Picking Other reveals its text box, which starts hidden.
        view(R.id.Feedback1other).performClick();
        assertEquals(View.VISIBLE, view(R.id.editTextFeedback1Ans2).getVisibility());

        // The privacy link opens a dialog holding the policy text.
        view(R.id.agree_privacy).performClick();
        String policy = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_policy)).getText().toString();
        assertEquals(true, policy.contains("portable gas monitor"));
    }

    @Test
    public void goodInputReachesTheStandIn() throws Exception {
        // typed into "Other", then picked a listed answer instead: the listed answer is sent
        view(R.id.Feedback1other).performClick();
        // Focus is given before typing, as a user tapping into the box would.
        view(R.id.editTextFeedback1Ans2).requestFocus();
        view(R.id.editTextFeedback1Ans2).setText("A flyer");
        view(R.id.radioFeedback1Ans2).performClick();
        view(R.id.radioFeedback2Ans1).performClick();
        view(R.id.editTextFeedback3Ans2).requestFocus();
        view(R.id.editTextFeedback3Ans2).setText("Alarms");
        // Filled through the custom field, which the form sends under the key phone.
        custom().setText("5550100");
        view(R.id.edit_name).setText("Jane Doe");
        view(R.id.edit_email).setText("jane@example.com");
        ((CheckBox) form.findViewById(R.id.agree_chkbox)).setChecked(true);

        // The typed "A flyer" is not sent for answer1, because the later pick of a listed answer
        // wins.
        JSONObject sent = sendAndReceive();
        assertEquals("Trade show", sent.getString("answer1"));
        assertEquals("Yes", sent.getString("answer2"));
        assertEquals("Alarms", sent.getString("answer3"));
        // The unanswered fourth question is sent as "none".
        assertEquals("none", sent.getString("answer4"));
        assertEquals("Do you already use a gas monitor at work?", sent.getString("question2"));
        assertEquals("5550100", sent.getString("phone"));
        assertEquals("Jane Doe", sent.getString("name"));
        assertEquals("jane@example.com", sent.getString("email"));
        assertEquals("Feedback has been sent successfully", alert());
        // A successful send clears the form's fields.
        assertEquals("", view(R.id.edit_name).getText().toString());

        // the cleared form sends no answer of the previous one, and a new answer typed into the focused box
        view(R.id.editTextFeedback3Ans2).setText("Second note");
        sent = sendAndReceive();
        // After the clear, answer1 is "none" again, and the blank name is sent as "Anonymous".
        assertEquals("none", sent.getString("answer1"));
        assertEquals("Second note", sent.getString("answer3"));
        assertEquals("Anonymous", sent.getString("name"));
    }

    @Test
    public void eachCheckBlocksSendingWithItsMessage() {
        // The count must stay the same, since no failed check may reach TestServer.
        int before = TestServer.ensureStarted().receivedForms().size();
        send();
        // The privacy check comes first, before the name and email are looked at.
        assertEquals("Please agree to the Privacy Policy", alert());
        ((CheckBox) form.findViewById(R.id.agree_chkbox)).setChecked(true);
        // "J2" is rejected as a name, so the email check is reached only once the name passes.
        view(R.id.edit_name).setText("J2");
        send();
        assertEquals("Please enter valid name", alert());
        view(R.id.edit_name).setText("Jane");
        view(R.id.edit_email).setText("jane@example");
        send();
        assertEquals("Please enter valid email id", alert());
        // None of the three blocked sends reached TestServer.
        assertEquals(before, TestServer.ensureStarted().receivedForms().size());
    }

    @Test
    public void serverErrorAsksToTryAgain() throws Exception {
        // Points the send at a route TestServer does not serve, so the request fails.
        FeedbackAndSignupFragment.instance.send_feedback_url = AppConst.BASE_URL + "/NoSuchRoute/";
        ((CheckBox) form.findViewById(R.id.agree_chkbox)).setChecked(true);
        send();
        // A blank name and email pass validation once the privacy box is checked, so the request
        // is made.
        awaitAnswer();
        assertEquals("Please try again later or update your app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileSendingDropsTheAnswer() throws Exception {
        ((CheckBox) form.findViewById(R.id.agree_chkbox)).setChecked(true);
        int before = TestServer.ensureStarted().receivedForms().size();
        view(R.id.buttonSend).performClick();
        ((MainActivity) FeedbackAndSignupFragment.instance.getActivity()).displayView(0);
        // The static progress dialog is still polled after the fragment has been replaced by view
        // 0.
        awaitAnswer();
        // The request made before leaving still reaches TestServer, exactly once.
        assertEquals(before + 1, TestServer.ensureStarted().receivedForms().size());
    }
}

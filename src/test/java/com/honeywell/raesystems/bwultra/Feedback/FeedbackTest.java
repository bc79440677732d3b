package com.honeywell.raesystems.bwultra.Feedback;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static final String QUESTIONS = "{\"error\":false,\"questions\":["
            + "{\"question\":\"How did you hear about us?\",\"answertype\":\"1\",\"other\":\"1\","
            + "\"answers\":[{\"answer\":\"Web\"},{\"answer\":\"Trade show\"}]},"
            + "{\"question\":\"Any comments?\",\"answertype\":\"0\",\"other\":\"0\",\"answers\":[]}],"
            + "\"custom\":[{\"fieldId\":\"phone\",\"fieldName\":\"phone number\"}]}";

    View form;

    @Before
    public void open() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.insertFeedbackQuestions(QUESTIONS);
        db.insertPolicyData("The policy text");
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity host = c.get();
        host.setTheme(R.style.AppTheme);
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        MainActivity.toolbar_left = new ImageView(host);
        MainActivity.toolbar_right = new ImageView(host);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), new FeedbackAndSignupFragment()).commit();
        c.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        form = FeedbackAndSignupFragment.f.getView();
    }

    TextView text(int id) {
        return (TextView) form.findViewById(id);
    }

    @Test
    public void formIsBuiltFromStoredQuestions() {
        assertEquals("How did you hear about us?", text(R.id.feedbackQues1).getText().toString());
        assertEquals("Trade show", text(R.id.radioFeedback1Ans2).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.radioFeedback1Ans2).getVisibility());
        assertEquals(View.GONE, text(R.id.radioFeedback1Ans3).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.Feedback1other).getVisibility());
        assertEquals(View.GONE, text(R.id.editTextFeedback1Ans2).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.editTextFeedback2Ans2).getVisibility());
        assertEquals(View.GONE, text(R.id.Feedback2other).getVisibility());
        assertEquals(View.GONE, text(R.id.feedbackQues3).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.buttonSend).getVisibility());
        LinearLayout custom = (LinearLayout) form.findViewById(R.id.linearLayout2);
        assertEquals(1, custom.getChildCount());
        assertEquals("Phone Number", ((EditText) custom.getChildAt(0)).getHint().toString());

        form.findViewById(R.id.Feedback1other).performClick();
        assertEquals(View.VISIBLE, text(R.id.editTextFeedback1Ans2).getVisibility());
        form.findViewById(R.id.agree_privacy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("The policy text", ((TextView) policy.findViewById(R.id.tv_privacy_policy)).getText().toString());
    }
}

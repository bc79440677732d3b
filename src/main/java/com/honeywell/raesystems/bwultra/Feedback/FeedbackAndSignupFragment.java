/*
 * Builds a five-question feedback and sign-up form and posts the filled form as one JSON object
 * with Volley. The question text, answer choices and extra contact fields come from a JSON string
 * cached in the local database. onCreateView binds the views and chooses a path based on network
 * state, the cache and whether DataService is running: it either builds the form through
 * createFeedbackAndSignUpView or only shows a progress dialog. Radio clicks go through onClick to
 * the five per-question handlers, which keep the chosen label in ans1..ans5 and an "Other" flag in
 * other1..other5. Send runs validationQuestion, which passes a valid form to sendQuestions; the
 * success callback then clears the form.
 */
package com.honeywell.raesystems.bwultra.Feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.bean.CustomEditText;
import com.honeywell.raesystems.bwultra.services.DataService;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and focus listener, so one onClick and one onFocusChange dispatch on view
 * id for every radio button, link, checkbox text and fixed input box registered in onCreateView;
 * the generated custom boxes use the separate btnclick and focusClick listeners instead.
 */
public class FeedbackAndSignupFragment extends Fragment implements View.OnClickListener,View.OnFocusChangeListener
{
    /**
     * Set to this in onCreateView; being public and static, it lets code outside this class reach
     * the fragment that is currently showing.
     */
    public static FeedbackAndSignupFragment instance;
    /**
     * Supplies the cached question JSON through getAllFeedbackQuestions and the policy text
     * through getPolicyText; a new helper is created on every onCreateView.
     */
    DbHelper dbHelper;
    /**
     * Scratch reference reused by makeEditText's loop; after the loop it points at the last
     * generated box.
     */
    EditText et;
    /**
     * customEditTexts and allEds are parallel lists. Entry i of the first describes the server
     * field whose input box is entry i of the second. sendQuestions and the success callback pair
     * them by index, so both must always be filled together.
     */
    ArrayList<CustomEditText> customEditTexts;
    ArrayList<EditText> allEds;
    /**
     * Six radio buttons per question: five fixed answers plus an "Other" choice. The number in
     * each name matches the choice id passed to the feedbackQuestion handlers, 1 to 5 for the
     * fixed answers and 6 for "Other".
     */
    RadioButton r_feedback1Ans1, r_feedback1Ans2, r_feedback1Ans3, r_feedback1Ans4, r_feedback1Ans5, r_feeback1other,
                r_feedback2Ans1, r_feedback2Ans2, r_feedback2Ans3, r_feedback2Ans4, r_feedback2Ans5, r_feeback2other,
                r_feedback3Ans1, r_feedback3Ans2, r_feedback3Ans3, r_feedback3Ans4, r_feedback3Ans5, r_feedback3other,
                r_feedback4Ans1, r_feedback4Ans2, r_feedback4Ans3, r_feedback4Ans4, r_feedback4Ans5, r_feedback4other,
                r_feedback5Ans1, r_feedback5Ans2, r_feedback5Ans3, r_feedback5Ans4, r_feedback5Ans5, r_feedback5other;
    /**
     * One free-text box per question. It is shown either when "Other" is picked or when the
     * question's answertype is "0".
     */
    EditText e_feedback1Ans2, e_feedback2Ans2, e_feedback3Ans2, e_feedback4Ans2, e_feedback5Ans2;
    Context context;
   Button b_Send;
    /**
     * et0..et4 are looked up by the numeric ids 0..4 that makeEditText gives the first five
     * generated boxes. They stay null until makeEditText runs, and stay null for any index beyond
     * the number of custom fields.
     */
    EditText edit_name,edit_company,edit_email,edit_title,edit_department,et0,et1,et2,et3,et4;
    LinearLayout feedback_layout,ll,ll_main_tellus,ll_agree;
    ScrollView feedback_scroll;
    TextView t_feedbackQues1, t_feedbackQues2, t_feedbackQues3, t_feedbackQues4, t_feedbackQues5,link,agree_text,agree_privacy;
    String str_name,str_title,str_email,str_department,str_company;
    String json;
    /**
     * Set to true in createFeedbackAndSignUpView when the server sends an empty "custom" array.
     */
    Boolean isEmpty=false;
    int len=0;
    /**
     * response holds the validation message from validationQuestion; an empty string means the
     * form may be sent.
     */
    String response,send_feedback_url=AppConst.SEND_FEEDBACK_AND_SIGNUP_URL;
    /**
     * Shared progress dialog, replaced each time a new one is shown; the Volley callbacks dismiss
     * whichever dialog is current at that moment.
     */
    public static Dialog progressdialog;
    View localView;
    CheckBox agree_chkbox;

    /**
     * ansN holds the chosen answer text for question N and is empty when nothing is chosen. otherN
     * is "filled" while question N's free-text box is the source of its answer, and empty
     * otherwise.
     */
    String ans1="", ans2 ="", ans3 ="", ans4 ="", ans5= "", other1="", other2="", other3="", other4="", other5="";

    @Override
    public void onPause(){
        super.onPause();
        AppConst.hideKeyboard(getContext());
    }
    /**
     * Inflates the layout, binds every view, applies the dark styling when the BACKGROUND_COLOR
     * preference is false, decides how the questions are obtained, and registers all listeners.
     * The dynamic parts of the form, custom boxes and question texts, exist only after
     * createFeedbackAndSignUpView has run.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        localView = inflater.inflate(R.layout.fragment_feedback, container, false);
        context = getActivity();
        // Closes a keyboard left open by the previous screen, using the view that currently holds
        // focus; nothing is done when no view has focus.
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Both side buttons of the activity toolbar are hidden while this screen is up.
        MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
        MainActivity. toolbar_left.setVisibility(View.INVISIBLE);
        instance=this;
        dbHelper=new DbHelper(getActivity());
        customEditTexts=new ArrayList<CustomEditText>();
        allEds=new ArrayList<EditText>();
        feedback_layout=(LinearLayout)localView.findViewById(R.id.linearLayout1);
        ll_main_tellus=(LinearLayout) localView.findViewById(R.id.ll_main_tellus);
        b_Send=(Button)localView.findViewById(R.id.buttonSend);
        agree_chkbox = (CheckBox) localView.findViewById(R.id.agree_chkbox);
        ll_agree = (LinearLayout) localView.findViewById(R.id.ll_agree);
        feedback_scroll = (ScrollView) localView.findViewById(R.id.feedback_scroll);
        link = (TextView) localView.findViewById(R.id.link);
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags keeps any existing paint flags and
        // adds an underline.
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        agree_text = (TextView) localView.findViewById(R.id.agree_text);
        agree_privacy = (TextView) localView.findViewById(R.id.agree_privacy);
        agree_privacy.setPaintFlags(agree_privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edit_name = (EditText) localView.findViewById(R.id.edit_name);
        edit_company = (EditText) localView.findViewById(R.id.edit_comp);
        edit_email = (EditText) localView.findViewById(R.id.edit_email);
        edit_title = (EditText) localView.findViewById(R.id.edit_job);
        edit_department = (EditText) localView.findViewById(R.id.edit_market);
        t_feedbackQues1 = (TextView) localView.findViewById(R.id.feedbackQues1);
        t_feedbackQues2 = (TextView) localView.findViewById(R.id.feedbackQues2);
        t_feedbackQues3 = (TextView) localView.findViewById(R.id.feedbackQues3);
        t_feedbackQues4 = (TextView) localView.findViewById(R.id.feedbackQues4);
        t_feedbackQues5 = (TextView) localView.findViewById(R.id.feedbackQues5);
        e_feedback1Ans2 = (EditText) localView.findViewById(R.id.editTextFeedback1Ans2);
        e_feedback2Ans2 = (EditText) localView.findViewById(R.id.editTextFeedback2Ans2);
        e_feedback3Ans2 = (EditText) localView.findViewById(R.id.editTextFeedback3Ans2);
        e_feedback4Ans2 = (EditText) localView.findViewById(R.id.editTextFeedback4Ans2);
        e_feedback5Ans2 = (EditText) localView.findViewById(R.id.editTextFeedback5Ans2);
        r_feedback1Ans1 = (RadioButton) localView.findViewById(R.id.radioFeedback1Ans1);
        r_feedback1Ans2 = (RadioButton) localView.findViewById(R.id.radioFeedback1Ans2);
        r_feedback1Ans3 = (RadioButton) localView.findViewById(R.id.radioFeedback1Ans3);
        r_feedback1Ans4 = (RadioButton) localView.findViewById(R.id.radioFeedback1Ans4);
        r_feedback1Ans5 = (RadioButton) localView.findViewById(R.id.radioFeedback1Ans5);
        r_feeback1other = (RadioButton) localView.findViewById(R.id.Feedback1other);
        r_feedback2Ans1 = (RadioButton) localView.findViewById(R.id.radioFeedback2Ans1);
        r_feedback2Ans2 = (RadioButton) localView.findViewById(R.id.radioFeedback2Ans2);
        r_feedback2Ans3 = (RadioButton) localView.findViewById(R.id.radioFeedback2Ans3);
        r_feedback2Ans4 = (RadioButton) localView.findViewById(R.id.radioFeedback2Ans4);
        r_feedback2Ans5 = (RadioButton) localView.findViewById(R.id.radioFeedback2Ans5);
        r_feeback2other = (RadioButton) localView.findViewById(R.id.Feedback2other);
        r_feedback3Ans1 = (RadioButton) localView.findViewById(R.id.radioFeedback3Ans1);
        r_feedback3Ans2 = (RadioButton) localView.findViewById(R.id.radioFeedback3Ans2);
        r_feedback3Ans3 = (RadioButton) localView.findViewById(R.id.radioFeedback3Ans3);
        r_feedback3Ans4 = (RadioButton) localView.findViewById(R.id.radioFeedback3Ans4);
        r_feedback3Ans5 = (RadioButton) localView.findViewById(R.id.radioFeedback3Ans5);
        r_feedback3other = (RadioButton) localView.findViewById(R.id.feedback3other);
        r_feedback4Ans1 = (RadioButton) localView.findViewById(R.id.radioFeedback4Ans1);
        r_feedback4Ans2 = (RadioButton) localView.findViewById(R.id.radioFeedback4Ans2);
        r_feedback4Ans3 = (RadioButton) localView.findViewById(R.id.radioFeedback4Ans3);
        r_feedback4Ans4 = (RadioButton) localView.findViewById(R.id.radioFeedback4Ans4);
        r_feedback4Ans5 = (RadioButton) localView.findViewById(R.id.radioFeedback4Ans5);
        r_feedback4other = (RadioButton) localView.findViewById(R.id.Feedback4other);
        r_feedback5Ans1 = (RadioButton) localView.findViewById(R.id.radioFeedback5Ans1);
        r_feedback5Ans2 = (RadioButton) localView.findViewById(R.id.radioFeedback5Ans2);
        r_feedback5Ans3 = (RadioButton) localView.findViewById(R.id.radioFeedback5Ans3);
        r_feedback5Ans4 = (RadioButton) localView.findViewById(R.id.radioFeedback5Ans4);
        r_feedback5Ans5 = (RadioButton) localView.findViewById(R.id.radioFeedback5Ans5);
        r_feedback5other = (RadioButton) localView.findViewById(R.id.Feedback5other);
        ll = (LinearLayout) localView.findViewById(R.id.linearLayout2);
        // With the preference false, the screen gets a black background and white text on every
        // question, radio button and free-text box. The free-text boxes also get the edit-text
        // background color so their white text stays readable.
        if(!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR")){
            localView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
            agree_text.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues1.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues2.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues3.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues4.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feeback1other.setTextColor(ContextCompat.getColor(context, R.color.white));
            e_feedback1Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));

            r_feedback2Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feeback2other.setTextColor(ContextCompat.getColor(context, R.color.white));
            e_feedback2Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));

            r_feedback3Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3other.setTextColor(ContextCompat.getColor(context, R.color.white));
            e_feedback3Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));

            r_feedback4Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4other.setTextColor(ContextCompat.getColor(context, R.color.white));
            e_feedback4Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));

            r_feedback5Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5other.setTextColor(ContextCompat.getColor(context, R.color.white));
            e_feedback5Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));

            e_feedback1Ans2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
            e_feedback2Ans2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
            e_feedback3Ans2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
            e_feedback4Ans2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
            e_feedback5Ans2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
        // Offline: the form is still built from previously cached questions. With nothing cached,
        // an alert is shown and the agreement row is hidden; that alert's OK button leaves the
        // screen (see alert).
        if (!AppConst.isNetworkAvailable(getActivity())) {

            if(!dbHelper.getAllFeedbackQuestions().equalsIgnoreCase(""))
            {
                createFeedbackAndSignUpView();
            }
            else {
               alert("No internet connection available");
                ll_agree.setVisibility(View.GONE);
            }
        }
        else
        {
            // Online: if DataService is already running, only a progress dialog is shown and the
            // form is not built in this method.
            ll_agree.setVisibility(View.VISIBLE);
            if(AppConst.isMyServiceRunning(DataService.class,getActivity()))
            {
                progressdialog=AppConst.showProgressDialog(getContext(), "Tell Us");
            }
            else
            {
                // With no running service, cached questions are used when present. Otherwise
                // DataService is started to fetch them while a progress dialog is shown.
                if(!dbHelper.getAllFeedbackQuestions().equalsIgnoreCase(""))
                {
                    createFeedbackAndSignUpView();
                }
                else {

                    progressdialog=AppConst.showProgressDialog(getContext(), "Tell Us");
                    getActivity().startService(new Intent(getActivity(), DataService.class));
                }
            }
        }
        // Tapping empty space in the main container closes the keyboard; edit_name's window token
        // serves for the whole window.
        ll_main_tellus.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
            }
        });

        // Focus on the fixed contact boxes only moves the highlight border; see onFocusChange.
        edit_name.setOnFocusChangeListener(this);
        edit_email.setOnFocusChangeListener(this);
        edit_company.setOnFocusChangeListener(this);
        edit_title.setOnFocusChangeListener(this);
        edit_department.setOnFocusChangeListener(this);

        // Each answer radio routes through onClick, which maps its id to a question handler and a
        // choice number.
        r_feedback1Ans1.setOnClickListener(this);
        r_feedback1Ans2.setOnClickListener(this);
        r_feedback1Ans3.setOnClickListener(this);
        r_feedback1Ans4.setOnClickListener(this);
        r_feedback1Ans5.setOnClickListener(this);
        r_feeback1other.setOnClickListener(this);

        r_feedback2Ans1.setOnClickListener(this);
        r_feedback2Ans2.setOnClickListener(this);
        r_feedback2Ans3.setOnClickListener(this);
        r_feedback2Ans4.setOnClickListener(this);
        r_feedback2Ans5.setOnClickListener(this);
        r_feeback2other.setOnClickListener(this);


        r_feedback3Ans1.setOnClickListener(this);
        r_feedback3Ans2.setOnClickListener(this);
        r_feedback3Ans3.setOnClickListener(this);
        r_feedback3Ans4.setOnClickListener(this);
        r_feedback3Ans5.setOnClickListener(this);
        r_feedback3other.setOnClickListener(this);


        r_feedback4Ans1.setOnClickListener(this);
        r_feedback4Ans2.setOnClickListener(this);
        r_feedback4Ans3.setOnClickListener(this);
        r_feedback4Ans4.setOnClickListener(this);
        r_feedback4Ans5.setOnClickListener(this);
        r_feedback4other.setOnClickListener(this);


        r_feedback5Ans1.setOnClickListener(this);
        r_feedback5Ans2.setOnClickListener(this);
        r_feedback5Ans3.setOnClickListener(this);
        r_feedback5Ans4.setOnClickListener(this);
        r_feedback5Ans5.setOnClickListener(this);
        r_feedback5other.setOnClickListener(this);


        link.setOnClickListener(this);
        // Focusing a free-text box marks its question as answered by typed text; see
        // onFocusChange.
        e_feedback1Ans2.setOnFocusChangeListener(this);
        e_feedback2Ans2.setOnFocusChangeListener(this);
        e_feedback3Ans2.setOnFocusChangeListener(this);
        e_feedback4Ans2.setOnFocusChangeListener(this);
        e_feedback5Ans2.setOnFocusChangeListener(this);

        // Both the policy text and the Send button also go through onClick.
        agree_privacy.setOnClickListener(this);
        b_Send.setOnClickListener(this);
        return localView;
    }

    /**
     * Clears the highlight from every box first, then borders this one, so at most one box carries
     * the button_border drawable at a time.
     */
    public void changeEditTextBackgroundColorOnTouch(EditText editText){
        RemoveEditTextBorderFromUserInfo();
        editText.setBackgroundResource(R.drawable.button_border);
    }

    /**
     * Works like the touch variant and also moves the caret to the end of the existing text. For
     * example, with "abc" typed, setSelection(3) puts the caret after "c".
     */
    public void changeEditTextBackgroundColorOnFocusChange(EditText editText){
        RemoveEditTextBorderFromUserInfo();
        editText.setBackgroundResource(R.drawable.button_border);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Makes the chosen button the only checked one for question one and records its label in ans1.
     * All six buttons are unchecked first, so only one stays checked whatever grouping the layout
     * uses. Ids 1 to 5 copy that button's text into ans1. Id 6 selects "Other", shows the text box
     * and sets other1, so validationQuestion later takes ans1 from the box. Any other id leaves
     * all six unchecked.
     */
    public void feedbackQuestionOne(int id)
    {

        r_feedback1Ans1.setChecked(false);
        r_feedback1Ans2.setChecked(false);
        r_feedback1Ans3.setChecked(false);
        r_feedback1Ans4.setChecked(false);
        r_feedback1Ans5.setChecked(false);
        r_feeback1other.setChecked(false);
        RemoveEditTextBorderFromUserInfo();

        // other1 is reset before branching, so picking a fixed answer after "Other" hides the box
        // and stops its text from replacing ans1.
        other1="";
        e_feedback1Ans2.setVisibility(View.GONE);

        if(id==1)
        {
            r_feedback1Ans1.setChecked(true);
            ans1=r_feedback1Ans1.getText().toString();
        }
        else if(id==2)
        {
            r_feedback1Ans2.setChecked(true);
            ans1=r_feedback1Ans2.getText().toString();
        }
        else if(id==3)
        {
            r_feedback1Ans3.setChecked(true);
            ans1 = r_feedback1Ans3.getText().toString();
        }
        else if(id==4)
        {
            r_feedback1Ans4.setChecked(true);
            ans1=r_feedback1Ans4.getText().toString();
        }
        else if(id==5)
        {
            r_feedback1Ans5.setChecked(true);
            ans1=r_feedback1Ans5.getText().toString();
        }

        else if(id==6)
        {

            // ans1 is not touched here. For example, after choosing answer 2 and then Other, ans1
            // still holds answer 2's label until validationQuestion overwrites it with the box
            // text. An empty box gives "", which sendQuestions later sends as "none".
            e_feedback1Ans2.setVisibility(View.VISIBLE);
            other1="filled";
            r_feeback1other.setChecked(true);
        }



    }

    /**
     * Same steps as feedbackQuestionOne for question two: it unchecks all six buttons, checks the
     * chosen one and writes ans2 and other2. Id 6 is the "Other" choice with its text box.
     */
    public void feedbackQuestionTwo(int id2)
    {

        r_feedback2Ans1.setChecked(false);
        r_feedback2Ans2.setChecked(false);
        r_feedback2Ans3.setChecked(false);
        r_feedback2Ans4.setChecked(false);
        r_feedback2Ans5.setChecked(false);
        r_feeback2other.setChecked(false);
        RemoveEditTextBorderFromUserInfo();


        // Reset first so that a fixed answer picked after "Other" hides the box and its text is no
        // longer read.
        other2="";
        e_feedback2Ans2.setVisibility(View.GONE);

        if(id2==1)
        {
            r_feedback2Ans1.setChecked(true);
            ans2 =r_feedback2Ans1.getText().toString();
        }
        else if(id2==2)
        {
            r_feedback2Ans2.setChecked(true);
            ans2 =r_feedback2Ans2.getText().toString();
        }
        else if(id2==3)
        {
            r_feedback2Ans3.setChecked(true);
            ans2 =r_feedback2Ans3.getText().toString();
        }
        else if(id2==4)
        {
            r_feedback2Ans4.setChecked(true);
            ans2 =r_feedback2Ans4.getText().toString();
        }
        else if(id2==5)
        {
            r_feedback2Ans5.setChecked(true);
            ans2 =r_feedback2Ans5.getText().toString();
        }
        else if(id2==6)
        {
            // ans2 keeps its earlier value here; validationQuestion replaces it with the box text.
            e_feedback2Ans2.setVisibility(View.VISIBLE);
            other2="filled";

            r_feeback2other.setChecked(true);
        }

    }

    /**
     * Same steps as feedbackQuestionOne for question three, writing ans3 and other3. Id 6 selects
     * the Other button, whose view id is spelled feedback3other in lower case.
     */
    public void feedbackQuestionThree(int id3)
    {

        r_feedback3Ans1.setChecked(false);
        r_feedback3Ans2.setChecked(false);
        r_feedback3Ans3.setChecked(false);
        r_feedback3Ans4.setChecked(false);
        r_feedback3Ans5.setChecked(false);
        r_feedback3other.setChecked(false);
        RemoveEditTextBorderFromUserInfo();
        // Reset first so that a fixed answer picked after "Other" hides the box and its text is no
        // longer read.
        other3="";
        e_feedback3Ans2.setVisibility(View.GONE);

        if(id3==1)
        {
            r_feedback3Ans1.setChecked(true);
            ans3 = r_feedback3Ans1.getText().toString();
        }
        else if(id3==2)
        {
            r_feedback3Ans2.setChecked(true);
            ans3 = r_feedback3Ans2.getText().toString();
        }
        else if(id3==3)
        {
            r_feedback3Ans3.setChecked(true);
            ans3 = r_feedback3Ans3.getText().toString();
        }
        else if(id3==4)
        {
            r_feedback3Ans4.setChecked(true);
            ans3 = r_feedback3Ans4.getText().toString();
        }
        else if(id3==5)
        {
            r_feedback3Ans5.setChecked(true);
            ans3 = r_feedback3Ans5.getText().toString();
        }
        else if(id3==6)
        {
            e_feedback3Ans2.setVisibility(View.VISIBLE);
            other3="filled";
            r_feedback3other.setChecked(true);
        }


    }

    /**
     * Same steps as feedbackQuestionOne for question four, writing ans4 and other4; id 6 is the
     * "Other" choice.
     */
    public void feedbackQuestionFour(int id4)
    {

        r_feedback4Ans1.setChecked(false);
        r_feedback4Ans2.setChecked(false);
        r_feedback4Ans3.setChecked(false);
        r_feedback4Ans4.setChecked(false);
        r_feedback4Ans5.setChecked(false);
        r_feedback4other.setChecked(false);
        RemoveEditTextBorderFromUserInfo();
        // Reset first so that a fixed answer picked after "Other" hides the box and its text is no
        // longer read.
        other4="";
        e_feedback4Ans2.setVisibility(View.GONE);

        if(id4==1)
        {
            r_feedback4Ans1.setChecked(true);
            ans4 = r_feedback4Ans1.getText().toString();
        }
        else if(id4==2)
        {
            r_feedback4Ans2.setChecked(true);
            ans4 = r_feedback4Ans2.getText().toString();
        }
        else if(id4==3)
        {
            r_feedback4Ans3.setChecked(true);
            ans4 = r_feedback4Ans3.getText().toString();
        }
        else if(id4==4)
        {
            r_feedback4Ans4.setChecked(true);
            ans4 = r_feedback4Ans4.getText().toString();
        }
        else if(id4==5)
        {
            r_feedback4Ans5.setChecked(true);
            ans4 = r_feedback4Ans5.getText().toString();
        }
        else if(id4==6)
        {
            e_feedback4Ans2.setVisibility(View.VISIBLE);

            other4="filled";
            r_feedback4other.setChecked(true);
        }


    }

    /**
     * Same steps as feedbackQuestionOne for question five, writing ans5 and other5; id 6 is the
     * "Other" choice.
     */
    public void feedbackQuestionFive(int id5)
    {

        r_feedback5Ans1.setChecked(false);
        r_feedback5Ans2.setChecked(false);
        r_feedback5Ans3.setChecked(false);
        r_feedback5Ans4.setChecked(false);
        r_feedback5Ans5.setChecked(false);
        r_feedback5other.setChecked(false);
        RemoveEditTextBorderFromUserInfo();

        // Reset first so that a fixed answer picked after "Other" hides the box and its text is no
        // longer read.
        other5="";
        e_feedback5Ans2.setVisibility(View.GONE);

        if(id5==1)
        {
            r_feedback5Ans1.setChecked(true);
            ans5 = r_feedback5Ans1.getText().toString();

        }
        else if(id5==2)
        {
            r_feedback5Ans2.setChecked(true);
            ans5 = r_feedback5Ans2.getText().toString();

        }
        else if(id5==3)
        {
            r_feedback5Ans3.setChecked(true);
            ans5 = r_feedback5Ans3.getText().toString();

        }
        else if(id5==4)
        {
            r_feedback5Ans4.setChecked(true);
            ans5 = r_feedback5Ans4.getText().toString();

        }
        else if(id5==5)
        {
            r_feedback5Ans5.setChecked(true);
            ans5 = r_feedback5Ans5.getText().toString();

        }
        else if(id5==6)
        {
            e_feedback5Ans2.setVisibility(View.VISIBLE);
            other5="filled";
            r_feedback5other.setChecked(true);
        }


    }



    /**
     * Collects the answers and contact data and validates the name and email. It calls
     * sendQuestions only when no error message was set; otherwise the message is shown in an
     * alert. It is reached only from the Send button once the privacy checkbox is ticked.
     */
    public void validationQuestion()
    {

        // With no network only a toast is shown and nothing else runs.
        if (!AppConst.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),"No internet connection available",Toast.LENGTH_LONG).show();

        }
        else
        {

            // For each question whose free-text box is active, the typed text replaces the stored
            // answer. For example, other3 "filled" with "too heavy" typed gives ans3 = "too
            // heavy", whatever radio label was stored before.
            if(other1.equalsIgnoreCase("filled"))
            {
                ans1=e_feedback1Ans2.getText().toString();
            }
            if(other2.equalsIgnoreCase("filled"))
            {
                ans2=e_feedback2Ans2.getText().toString();
            }
            if(other3.equalsIgnoreCase("filled"))
            {
                ans3=e_feedback3Ans2.getText().toString();
            }
            if(other4.equalsIgnoreCase("filled"))
            {
                ans4=e_feedback4Ans2.getText().toString();
            }
            if(other5.equalsIgnoreCase("filled"))
            {
                ans5=e_feedback5Ans2.getText().toString();             }


            // Resets the contact boxes' backgrounds before the checks below paint failures with
            // the edittextred drawable.
            edit_name.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
            edit_department.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
            edit_title.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
            edit_company.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));

            // Values are trimmed nowhere, so the space checks below see exactly what was typed.
            str_name = edit_name.getText().toString();
            str_title = edit_title.getText().toString();
            str_email = edit_email.getText().toString();
            str_department = edit_department.getText().toString();
            str_company = edit_company.getText().toString();

            if (!AppConst.isNetworkAvailable(getActivity()))
            {
                alert("No internet connection available");
            }
            else
            {
                ///Name validation
                if (isValidName(str_name) || str_name.equalsIgnoreCase("")) {
                    // Reached for an empty name or one that matches isValidName. An empty name is
                    // allowed and is later sent as "Anonymous" or "none".
                    edit_name.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
                } else {
                    edit_name.setBackgroundResource(R.drawable.edittextred);
                }

                //Email Validation
                if (isValidEmail(str_email) && !str_email.equalsIgnoreCase("")) {
                    // Reached only for a non-empty email that passes isValidEmail.
                    edit_email.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
                } else {
                    // An empty email is also painted red here. The chain below lets it through,
                    // though, and its final else restores the normal color.
                    edit_email.setBackgroundResource(R.drawable.edittextred);
                }

                //******************************Name Validations************************

                //Name Validation
                if(!isValidName(str_name)&&!str_name.equalsIgnoreCase("")){
                    // The first matching branch sets response and the later checks are skipped, so
                    // at most one message is shown. For example, "Al" fails isValidName, which
                    // needs at least three characters with two leading letters, and gives "Please
                    // enter valid name".
                    response = "Please enter valid name";
                    edit_name.setBackgroundResource(R.drawable.edittextred);
                }
                else if(str_name.startsWith(" ")||str_name.endsWith(" ")&&!str_name.equalsIgnoreCase(""))
                {
                    // For example, "Ann " matches isValidName because the trailing space fits
                    // [a-zA-Z\s]+, so this branch is what rejects it.
                    response = "Please enter valid name";
                }
                //******************************Email Validations************************

                //Email Validation
                else if(!isValidEmail(str_email)&&!str_email.equalsIgnoreCase("")){
                    // An empty email skips this branch, so the email is optional at this point.
                    response = "Please enter valid email id";
                    edit_email.setBackgroundResource(R.drawable.edittextred);
                    edit_email.setFocusableInTouchMode(true);
                }
                //leading/trailing space and dot validation
                else if(str_email.startsWith(" ")||str_email.endsWith(" ")||str_email.startsWith(".")||str_email.contains("..")&&!str_email.equalsIgnoreCase(""))
                {
                    response = "Please enter valid email id";
                }

                else {
                    // All checks passed. The reset here also clears the red border the first email
                    // check put on an empty email.
                    response = "";
                    edit_email.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
                }


                if (response.equalsIgnoreCase("")) {
                    // sendQuestions reads the contact boxes again itself instead of using the str_
                    // values set above.
                    sendQuestions();
                    RemoveEditTextBorderFromUserInfo();
                } else {
                    alert(response);
                }
                try
                {
                    // getCurrentFocus() returns null when no view has focus. The catch absorbs the
                    // resulting exception, so hiding the keyboard never disturbs validation.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                catch (Exception e){

                }
            }
        }
    }

    public boolean isValidEmail(String target) {

        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        boolean matchesPattern = target.matches(emailPattern);
        if (!matchesPattern) return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The whole string must be two letters followed by one or more letters or whitespace
     * characters, so the minimum length is three. "Al" fails, "Ann" and "Jo Lee" pass, "J. Lee"
     * fails on the dot, and any name that starts with a space fails. \s also accepts tabs and line
     * breaks. The pattern is compiled on every call.
     */
    public boolean isValidName(String target) {
        String PATTERN = "^[a-zA-Z][a-zA-Z][a-zA-Z\\s]+$";
        Matcher m = Pattern.compile(PATTERN).matcher(target);
        return m.matches();
    }

    /**
     * Builds one flat JSON object from the custom fields, the contact boxes and the five
     * question/answer pairs, replacing empty values with placeholder strings. It then POSTs the
     * object to AppConst.SEND_FEEDBACK_AND_SIGNUP_URL on a newly created Volley queue. The
     * progress dialog is shown before the request and dismissed in either callback.
     */
    public void sendQuestions()
    {
        str_name = edit_name.getText().toString();
        str_title = edit_title.getText().toString();
        str_email = edit_email.getText().toString();
        str_department = edit_department.getText().toString();
        str_company = edit_company.getText().toString();

        // An empty answer is sent as "none", so every answer key always carries a non-empty value.
        if(ans1.equalsIgnoreCase("")||ans1.equalsIgnoreCase(null))
        {
            ans1="none";
        }
        if(ans2.equalsIgnoreCase("")||ans2.equalsIgnoreCase(null))
        {
            ans2="none";
        }
        if(ans3.equalsIgnoreCase("")||ans3.equalsIgnoreCase(null))
        {
            ans3="none";
        }
        if(ans4.equalsIgnoreCase("")||ans4.equalsIgnoreCase(null))
        {
            ans4="none";
        }
        if(ans5.equalsIgnoreCase("")||ans5.equalsIgnoreCase(null))
        {
            ans5="none";
        }

        progressdialog=AppConst.showProgressDialog(getContext(), "Tell Us");
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JSONObject jsonObject = new JSONObject();
        // Each custom field's key is the server's fieldId, and its value is the text of the
        // generated box at the same index. If a fieldId equals one of the fixed keys below, such
        // as "name" or "email", the later put overwrites it.
        for (int i=0; i<customEditTexts.size(); i++)
        {
            try
            {
                jsonObject.put(customEditTexts.get(i).getFieldId(),String.valueOf(allEds.get(i).getText()));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        if(str_name.equalsIgnoreCase(""))
        {
            str_name="Anonymous";
            if(!str_email.equalsIgnoreCase(""))
            {
                str_name="none";
            }
        }
        // The remaining contact values fall back to "none" when empty, so the object never carries
        // empty strings for them.
        if(str_email.equalsIgnoreCase(""))
        {
            str_email="none";
        }
        if(str_company.equalsIgnoreCase(""))
        {
            str_company="none";
        }
        if(str_title.equalsIgnoreCase(""))
        {
            str_title="none";
        }
        if(str_department.equalsIgnoreCase(""))
        {
            str_department="none";
        }

        try {
            jsonObject.put("name",str_name);
            jsonObject.put("email",str_email);
            jsonObject.put("company",str_company);
            jsonObject.put("jobtitle",str_title);
            jsonObject.put("department",str_department);
            // The "platform" and "Itype" keys are sent as constant strings.
            jsonObject.put("platform","android");

            // The first question's text goes under "questionText", while the others use
            // "question2" to "question5"; each answer key pairs with its question by number.
            jsonObject.put("questionText",t_feedbackQues1.getText().toString());
            jsonObject.put("answer1",ans1);

            jsonObject.put("question2", t_feedbackQues2.getText().toString());
            jsonObject.put("answer2",ans2);
            jsonObject.put("question3", t_feedbackQues3.getText().toString());
            jsonObject.put("answer3",ans3);

            jsonObject.put("question4",t_feedbackQues4.getText().toString());
            jsonObject.put("answer4",ans4);

            jsonObject.put("question5",t_feedbackQues5.getText().toString());
            jsonObject.put("answer5",ans5);
            jsonObject.put("Itype","BW Ultra");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so they may touch views directly.
        final JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, send_feedback_url, jsonObject, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    progressdialog.dismiss();
                    // the screen was left while sending: there is no form or activity to answer on
                    if (getActivity() == null) return;
                    // a missing "error" key is treated as a failed submission
                    response.getString("error");
                    // The success path confirms the send, then clears the contact boxes, free-text
                    // boxes, custom boxes, all thirty radio buttons and ans1 to ans5.
                    alert("Feedback has been sent successfully");
                    edit_company.setText("");
                    edit_email.setText("");
                    edit_name.setText("");
                    edit_department.setText("");
                    edit_title.setText("");
                    e_feedback1Ans2.setText("");
                    e_feedback2Ans2.setText("");
                    e_feedback3Ans2.setText("");
                    e_feedback4Ans2.setText("");
                    e_feedback5Ans2.setText("");
                    // Bounded by customEditTexts.size() and indexing allEds, relying on the two
                    // lists having equal length.
                    for(int i=0; i<customEditTexts.size(); i++)
                    {
                        allEds.get(i).setText("");
                    }
                    r_feedback1Ans1.setChecked(false);
                    r_feedback1Ans2.setChecked(false);
                    r_feedback1Ans3.setChecked(false);
                    r_feedback1Ans4.setChecked(false);
                    r_feedback1Ans5.setChecked(false);
                    r_feeback1other.setChecked(false);
                    r_feedback2Ans1.setChecked(false);
                    r_feedback2Ans2.setChecked(false);
                    r_feedback2Ans3.setChecked(false);
                    r_feedback2Ans4.setChecked(false);
                    r_feedback2Ans5.setChecked(false);
                    r_feeback2other.setChecked(false);
                    r_feedback3Ans1.setChecked(false);
                    r_feedback3Ans2.setChecked(false);
                    r_feedback3Ans3.setChecked(false);
                    r_feedback3Ans4.setChecked(false);
                    r_feedback3Ans5.setChecked(false);
                    r_feedback3other.setChecked(false);
                    r_feedback4Ans1.setChecked(false);
                    r_feedback4Ans2.setChecked(false);
                    r_feedback4Ans3.setChecked(false);
                    r_feedback4Ans4.setChecked(false);
                    r_feedback4Ans5.setChecked(false);
                    r_feedback4other.setChecked(false);
                    r_feedback5Ans1.setChecked(false);
                    r_feedback5Ans2.setChecked(false);
                    r_feedback5Ans3.setChecked(false);
                    r_feedback5Ans4.setChecked(false);
                    r_feedback5Ans5.setChecked(false);
                    r_feedback5other.setChecked(false);
                    ans1="";
                    ans2="";
                    ans3="";
                    ans4="";
                    ans5="";

                }catch (JSONException e)
                {
                    // Reached when the response lacks the "error" key; the user only sees a
                    // generic retry toast.
                    progressdialog.dismiss();
                    Toast.makeText(getActivity(), "Please try again later or update your app", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                progressdialog.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Please try again later or update your app", Toast.LENGTH_LONG).show();

            }
        });
        // Once queued, the request runs on Volley's worker threads and this method returns at
        // once.
        requestQueue.add(jsonObjectRequest);
        // Clears the cache of the queue that was just created for this request.
        requestQueue.getCache().clear();
        // The timeout is 500000 ms, that is 500 seconds, per attempt, with Volley's default retry
        // count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Creates one single-line input box per custom field, adds it to ll and to allEds, and gives
     * it the field's name as its hint and its list index as its view id. Those ids 0..4 are how
     * btnclick, focusClick and the et0..et4 lookups find the first five boxes.
     */
    public void makeEditText()
    {
        for (int i=0; i<customEditTexts.size(); i++)
        {
            // Each box gets focusClick and btnclick instead of this fragment's listeners, since
            // its id matches no resource id in onFocusChange.
            et = new EditText(getActivity());
            et.setOnFocusChangeListener(focusClick);
            allEds.add(et);
            et.setOnTouchListener(btnclick);

            // TYPE_TEXT_FLAG_CAP_WORDS is set on its own as the whole input type.
            et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // The hint is the server's fieldName with its first letter capitalised by
            // AppConst.capFirst.
            et.setHint(AppConst.capFirst(customEditTexts.get(i).getFieldName()));
            // The id equals the list index; for example, the third custom field gets id 2 and is
            // later found as et2.
            et.setId(i);
            et.setTextColor(Color.BLACK);
            et.setGravity(Gravity.CENTER);
            // The same params object is given to the box here and gets its margins from integer
            // resources further down.
            final TableLayout.LayoutParams params = new TableLayout.LayoutParams();
            et.setLayoutParams(params);
            et.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
            et.setMaxLines(1);
            et.setSingleLine(true);
            // set the cursor drawable through the private TextView field
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(et, R.drawable.cursor);
            } catch (Exception ignored) {}

            // Margins and padding are given in pixels from integer resources; setTextSize(float)
            // reads its value in scaled pixels.
            params.setMargins(getResources().getInteger(R.integer.edit_text_margin_left_right), getResources().getInteger(R.integer.edit_text_margin_top), getResources().getInteger(R.integer.edit_text_margin_left_right), getResources().getInteger(R.integer.edit_text_margin_bottom));
            et.setPadding(getResources().getInteger(R.integer.edit_text_padding), getResources().getInteger(R.integer.edit_text_padding), getResources().getInteger(R.integer.edit_text_padding), getResources().getInteger(R.integer.edit_text_padding));
            et.setTextSize(getResources().getInteger(R.integer.edit_text_size));
            ll.addView(et);

        }

        // Only the last box gets the Done keyboard action; for example, three fields give it to
        // allEds.get(2). With more than five fields none of these tests match and no box gets it.
        if(allEds.size()==1)
        {
            allEds.get(0).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if(allEds.size()==2)
        {
            allEds.get(1).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if(allEds.size()==3)
        {
            allEds.get(2).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if(allEds.size()==4)
        {
            allEds.get(3).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if(allEds.size()==5)
        {
            allEds.get(4).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // findViewById searches the whole inflated layout by numeric id. Boxes beyond the fifth
        // are not looked up and get no highlight handling.
        et0 = (EditText) localView.findViewById(0);
        et1 = (EditText) localView.findViewById(1);
        et2 = (EditText) localView.findViewById(2);
        et3 = (EditText) localView.findViewById(3);
        et4 = (EditText) localView.findViewById(4);
    }

    /**
     * Borders the touched generated box by mapping its id 0..4 to et0..et4; other ids do nothing.
     * It returns false so the box still handles the touch normally, for focus, caret placement and
     * the keyboard.
     */
    View.OnTouchListener btnclick = new View.OnTouchListener()
    {

        public boolean onTouch(View v, MotionEvent event)
        {

            switch (v.getId())
            {

                case 0:
                {
                    changeEditTextBackgroundColorOnTouch(et0);
                    break;

                }
                case 1:
                {
                    changeEditTextBackgroundColorOnTouch(et1);
                    break;

                }
                case 2:
                {
                    changeEditTextBackgroundColorOnTouch(et2);
                    break;

                }
                case 3:
                {
                    changeEditTextBackgroundColorOnTouch(et3);
                    break;

                }
                case 4:
                {
                    changeEditTextBackgroundColorOnTouch(et4);
                    break;

                }

            }

            return false;
        }



    };
    /**
     * Applies the same id mapping to focus changes. Unlike onFocusChange, it reacts to losing
     * focus as well as gaining it.
     */
    View.OnFocusChangeListener focusClick = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            switch (v.getId())
            {

                case 0:
                {
                    changeEditTextBackgroundColorOnFocusChange(et0);
                    break;

                }
                case 1:
                {
                    changeEditTextBackgroundColorOnFocusChange(et1);
                    break;

                }
                case 2:
                {
                    changeEditTextBackgroundColorOnFocusChange(et2);
                    break;

                }
                case 3:
                {
                    changeEditTextBackgroundColorOnFocusChange(et3);
                    break;

                }
                case 4:
                {
                    changeEditTextBackgroundColorOnFocusChange(et4);
                    break;

                }

            }


        }

    };
    /**
     * Parses the cached JSON and fills the form. The expected shape is an object with "questions"
     * and "custom". Each question has "question", "answertype", "other" and an "answers" array of
     * objects with "answer"; each custom entry has "fieldId" and "fieldName". Custom entries
     * become generated boxes through makeEditText, and only the first five questions fill the five
     * fixed question blocks.
     */
    public void createFeedbackAndSignUpView()
    {
        json=dbHelper.getAllFeedbackQuestions();
        // Logs the whole cached JSON under the tag "My".
        Log.i("My","---"+json);

        // An empty cache hides the agreement row and shows an alert whose OK button leaves the
        // screen, because alert matches this exact message.
        if(json.equalsIgnoreCase(""))
        {
            ll_agree.setVisibility(View.GONE);
            alert("Feedback questions are not available");
        }
        else
        {

            JSONArray question=null;
            JSONArray custom=null;
            JSONObject jsonObject = null;
            try
            {
                jsonObject = new JSONObject(json);
                question = jsonObject.getJSONArray("questions");

                custom=jsonObject.getJSONArray("custom");
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // With no custom fields the department box is the last input, so it gets the Done
            // keyboard action.
            if(custom.length()==0)
            {
                isEmpty=true;
                edit_department.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            else
            {
                for (int j=0; j<custom.length(); j++)
                {
                    CustomEditText customEditText = null;
                    try
                    {
                        JSONObject jsonObject1 = custom.getJSONObject(j);
                        customEditText=new CustomEditText();
                        customEditText.setFieldId(jsonObject1.getString("fieldId"));
                        customEditText.setFieldName(jsonObject1.getString("fieldName"));
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    // len ends at the last index of custom; for example, three entries leave it at
                    // 2.
                    len= custom.length()-1;
                    customEditTexts.add(customEditText);
                }
                // makeEditText runs once after customEditTexts is complete, so every entry gets
                // its box in the same order.
                makeEditText();

            }


            // Index i picks a fixed block: 0 fills the question-one views and 4 the question-five
            // views. Entries at index 5 or higher match no block and are ignored.
            for (int i=0; i<question.length(); i++)
            {

                // The Send button appears and the link is hidden only when at least one question
                // exists.
                if (i==0)
                {
                    b_Send.setVisibility(View.VISIBLE);
                    link.setVisibility(View.INVISIBLE);
                    String answertype = null;
                    String questionText = null;
                    JSONArray answers = null;
                    String other=null;
                    try {
                        JSONObject object1 = question.getJSONObject(i);
                        answertype = object1.getString("answertype");
                        other=object1.getString("other");
                        questionText = object1.getString("question");
                        answers = object1.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A question with empty text leaves its whole block untouched.
                    if (!questionText.equalsIgnoreCase("")) {
                        t_feedbackQues1.setVisibility(View.VISIBLE);
                        t_feedbackQues1.setText(questionText);

                        // answertype "1" means multiple choice with radio buttons, and "0" shows
                        // only the free-text box; any other value sets up neither.
                        if (answertype.equalsIgnoreCase("1")) {

                            // other "1" shows the Other button and "0" hides it; any other value
                            // leaves its visibility as it was.
                            if(other.equalsIgnoreCase("1"))
                            {
                                r_feeback1other.setVisibility(View.VISIBLE);
                            }
                            else if(other.equalsIgnoreCase("0"))
                            {
                                r_feeback1other.setVisibility(View.GONE);
                            }

                            // Answer j goes to radio button j+1, and only j from 0 to 4 is used,
                            // so at most five choices appear. An answer with empty text leaves its
                            // button untouched.
                            for (int j = 0; j < answers.length(); j++)
                            {
                                String answer = null;
                                if (j == 0) {
                                    try {
                                        JSONObject object2 = answers.getJSONObject(j);
                                        answer = object2.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback1Ans1.setVisibility(View.VISIBLE);
                                        r_feedback1Ans1.setText(answer);
                                    }
                                }

                                if (j == 1)
                                {
                                    try {
                                        JSONObject object2 = answers.getJSONObject(j);
                                        answer = object2.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback1Ans2.setVisibility(View.VISIBLE);
                                        r_feedback1Ans2.setText(answer);

                                    }
                                }

                                if (j == 2) {
                                    try {
                                        JSONObject object2 = answers.getJSONObject(j);
                                        answer = object2.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback1Ans3.setVisibility(View.VISIBLE);
                                        r_feedback1Ans3.setText(answer);
                                    }

                                }
                                if (j == 3)

                                {
                                    try {

                                        JSONObject object2=answers.getJSONObject(j);
                                        answer=object2.getString("answer");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!answer.equalsIgnoreCase("")) {
                                        r_feedback1Ans4.setVisibility(View.VISIBLE);
                                        r_feedback1Ans4.setText(answer);
                                    }

                                }

                                if (j == 4)
                                {
                                    try {

                                        JSONObject object2=answers.getJSONObject(j);
                                        answer=object2.getString("answer");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!answer.equalsIgnoreCase("")) {
                                        r_feedback1Ans5.setVisibility(View.VISIBLE);
                                        r_feedback1Ans5.setText(answer);
                                    }

                                }
                            }

                        }

                        else if(answertype.equalsIgnoreCase("0"))
                        {
                            // For a type "0" question, focusing this box sets other1 in
                            // onFocusChange, which is how the typed text reaches ans1.
                            e_feedback1Ans2.setVisibility(View.VISIBLE);

                        }

                    }

                }

                // The second question fills the question-two views, using the same rules for
                // answertype, other and the five answer slots as the first.
                if (i==1)
                {
                    String answertype = null;
                    String questionText = null;
                    JSONArray answers = null;
                    String other=null;
                    try {
                        JSONObject object3 = question.getJSONObject(i);
                        answertype = object3.getString("answertype");
                        other=object3.getString("other");
                        questionText = object3.getString("question");

                        answers = object3.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!questionText.equalsIgnoreCase("")) {
                        t_feedbackQues2.setVisibility(View.VISIBLE);
                        t_feedbackQues2.setText(questionText);
                        // "1" means radio choices, with other toggling the Other button; "0" shows
                        // only the text box.
                        if (answertype.equalsIgnoreCase("1"))
                        {
                            if(other.equalsIgnoreCase("1"))
                            {
                                r_feeback2other.setVisibility(View.VISIBLE);

                            }
                            else if(other.equalsIgnoreCase("0"))
                            {
                                r_feeback2other.setVisibility(View.GONE);
                            }


                            // Answer j goes to radio button j+1 for j 0 to 4; empty answer texts
                            // leave their buttons untouched.
                            for (int j = 0; j < answers.length(); j++) {
                                String answer = null;
                                if (j == 0) {
                                    try {
                                        JSONObject object4=answers.getJSONObject(j);
                                        answer=object4.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!answer.equalsIgnoreCase("")) {
                                        r_feedback2Ans1.setVisibility(View.VISIBLE);
                                        r_feedback2Ans1.setText(answer);
                                    }
                                }

                                if (j == 1)
                                {
                                    try {
                                        JSONObject object4=answers.getJSONObject(j);
                                        answer=object4.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!answer.equalsIgnoreCase("")) {
                                        r_feedback2Ans2.setVisibility(View.VISIBLE);
                                        r_feedback2Ans2.setText(answer);
                                    }
                                }

                                if (j == 2)

                                {
                                    try {

                                        JSONObject object4=answers.getJSONObject(j);
                                        answer=object4.getString("answer");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(!answer.equalsIgnoreCase("")) {
                                        r_feedback2Ans3.setVisibility(View.VISIBLE);
                                        r_feedback2Ans3.setText(answer);
                                    }

                                }
                                if (j == 3) {
                                    try {
                                        JSONObject object4 = answers.getJSONObject(j);
                                        answer = object4.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback2Ans4.setVisibility(View.VISIBLE);
                                        r_feedback2Ans4.setText(answer);

                                    }
                                }

                                if (j == 4)
                                {
                                    try {
                                        JSONObject object4 = answers.getJSONObject(j);
                                        answer = object4.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback2Ans5.setVisibility(View.VISIBLE);
                                        r_feedback2Ans5.setText(answer);

                                    }

                                }
                            }
                        }
                        else if(answertype.equalsIgnoreCase("0"))
                        {
                            e_feedback2Ans2.setVisibility(View.VISIBLE);

                        }

                    }

                }

                // The third question fills the question-three views under the same rules as the
                // first.
                if (i==2)
                {
                    String answertype = null;
                    String questionText = null;
                    JSONArray answers = null;
                    String other=null;
                    try {
                        JSONObject object5=question.getJSONObject(i);
                        answertype=object5.getString("answertype");
                        other=object5.getString("other");
                        questionText=object5.getString("question");

                        answers = object5.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!questionText.equalsIgnoreCase("")) {
                        t_feedbackQues3.setVisibility(View.VISIBLE);
                        t_feedbackQues3.setText(questionText);
                        // "1" means radio choices, with other toggling the Other button; "0" shows
                        // only the text box.
                        if (answertype.equalsIgnoreCase("1")) {
                            if(other.equalsIgnoreCase("1"))
                            {
                                r_feedback3other.setVisibility(View.VISIBLE);
                            }
                            else if(other.equalsIgnoreCase("0"))
                            {
                                r_feedback3other.setVisibility(View.GONE);
                            }

                            // Answer j goes to radio button j+1 for j 0 to 4; further answers are
                            // ignored.
                            for (int j=0; j<answers.length(); j++)
                            {
                                String answer = null;
                                if (j == 0) {
                                    try {
                                        JSONObject object6 = answers.getJSONObject(j);
                                        answer = object6.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback3Ans1.setVisibility(View.VISIBLE);
                                        r_feedback3Ans1.setText(answer);
                                    }
                                }
                                if (j == 1) {
                                    try {
                                        JSONObject object6 = answers.getJSONObject(j);
                                        answer = object6.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback3Ans2.setVisibility(View.VISIBLE);
                                        r_feedback3Ans2.setText(answer);
                                    }
                                }
                                if (j == 2) {
                                    try {
                                        JSONObject object6 = answers.getJSONObject(j);
                                        answer = object6.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback3Ans3.setVisibility(View.VISIBLE);
                                        r_feedback3Ans3.setText(answer);
                                    }
                                }
                                if (j == 3) {
                                    try {
                                        JSONObject object6 = answers.getJSONObject(j);
                                        answer = object6.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback3Ans4.setVisibility(View.VISIBLE);
                                        r_feedback3Ans4.setText(answer);
                                    }
                                }
                                if (j == 4) {
                                    try {
                                        JSONObject object6 = answers.getJSONObject(j);
                                        answer = object6.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback3Ans5.setVisibility(View.VISIBLE);
                                        r_feedback3Ans5.setText(answer);
                                    }
                                }
                            }
                        }
                        else if(answertype.equalsIgnoreCase("0"))
                        {
                            e_feedback3Ans2.setVisibility(View.VISIBLE);

                        }
                    }
                }

                // The fourth question fills the question-four views under the same rules as the
                // first.
                if (i==3)
                {
                    String answertype = null;
                    String questionText = null;
                    JSONArray answers = null;
                    String other=null;
                    try {
                        JSONObject object7=question.getJSONObject(i);
                        answertype=object7.getString("answertype");
                        other=object7.getString("other");
                        questionText=object7.getString("question");

                        answers = object7.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!questionText.equalsIgnoreCase("")) {
                        t_feedbackQues4.setVisibility(View.VISIBLE);
                        t_feedbackQues4.setText(questionText);
                        // "1" means radio choices, with other toggling the Other button; "0" shows
                        // only the text box.
                        if (answertype.equalsIgnoreCase("1")) {
                            if(other.equalsIgnoreCase("1"))
                            {
                                r_feedback4other.setVisibility(View.VISIBLE);

                            }
                            else if(other.equalsIgnoreCase("0"))
                            {
                                r_feedback4other.setVisibility(View.GONE);
                            }

                            // Answer j goes to radio button j+1 for j 0 to 4; further answers are
                            // ignored.
                            for (int j=0; j<answers.length(); j++)
                            {
                                String answer = null;
                                if (j == 0) {
                                    try {
                                        JSONObject object9 = answers.getJSONObject(j);
                                        answer = object9.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback4Ans1.setVisibility(View.VISIBLE);
                                        r_feedback4Ans1.setText(answer);
                                    }

                                }

                                if (j == 1) {
                                    try {
                                        JSONObject object9 = answers.getJSONObject(j);
                                        answer = object9.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback4Ans2.setVisibility(View.VISIBLE);
                                        r_feedback4Ans2.setText(answer);
                                    }

                                }

                                if (j == 2) {
                                    try {
                                        JSONObject object9 = answers.getJSONObject(j);
                                        answer = object9.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback4Ans3.setVisibility(View.VISIBLE);
                                        r_feedback4Ans3.setText(answer);
                                    }

                                }

                                if (j == 3) {
                                    try {
                                        JSONObject object9 = answers.getJSONObject(j);
                                        answer = object9.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback4Ans4.setVisibility(View.VISIBLE);
                                        r_feedback4Ans4.setText(answer);
                                    }
                                }

                                if (j == 4) {
                                    try {
                                        JSONObject object9 = answers.getJSONObject(j);
                                        answer = object9.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback4Ans5.setVisibility(View.VISIBLE);
                                        r_feedback4Ans5.setText(answer);
                                    }
                                }

                            }
                        }
                        else if(answertype.equalsIgnoreCase("0"))
                        {
                            e_feedback4Ans2.setVisibility(View.VISIBLE);

                        }
                    }
                }

                // The fifth question fills the question-five views under the same rules as the
                // first; this is the last block filled.
                if (i==4)
                {
                    String answertype = null;
                    String questionText = null;
                    JSONArray answers = null;
                    String other=null;
                    try {
                        JSONObject object10=question.getJSONObject(i);
                        answertype=object10.getString("answertype");
                        other=object10.getString("other");
                        questionText=object10.getString("question");

                        answers = object10.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!questionText.equalsIgnoreCase(""))
                    {

                        t_feedbackQues5.setVisibility(View.VISIBLE);

                        t_feedbackQues5.setText(questionText);
                        // "1" means radio choices, with other toggling the Other button; "0" shows
                        // only the text box.
                        if (answertype.equalsIgnoreCase("1")) {

                            if(other.equalsIgnoreCase("1"))
                            {
                                r_feedback5other.setVisibility(View.VISIBLE);

                            }
                            else if(other.equalsIgnoreCase("0"))
                            {
                                r_feedback5other.setVisibility(View.GONE);

                            }

                            // Answer j goes to radio button j+1 for j 0 to 4; further answers are
                            // ignored.
                            for (int j=0; j<answers.length(); j++)
                            {
                                String answer = null;
                                if (j == 0) {
                                    try {
                                        JSONObject object11 = answers.getJSONObject(j);
                                        answer = object11.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback5Ans1.setVisibility(View.VISIBLE);
                                        r_feedback5Ans1.setText(answer);
                                    }
                                }
                                if (j == 1) {
                                    try {
                                        JSONObject object11 = answers.getJSONObject(j);
                                        answer = object11.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback5Ans2.setVisibility(View.VISIBLE);
                                        r_feedback5Ans2.setText(answer);
                                    }
                                }
                                if (j == 2) {
                                    try {
                                        JSONObject object11 = answers.getJSONObject(j);
                                        answer = object11.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback5Ans3.setVisibility(View.VISIBLE);
                                        r_feedback5Ans3.setText(answer);
                                    }
                                }
                                if (j == 3) {
                                    try {
                                        JSONObject object11 = answers.getJSONObject(j);
                                        answer = object11.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback5Ans4.setVisibility(View.VISIBLE);
                                        r_feedback5Ans4.setText(answer);
                                    }
                                }
                                if (j == 4) {
                                    try {
                                        JSONObject object11 = answers.getJSONObject(j);
                                        answer = object11.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) {
                                        r_feedback5Ans5.setVisibility(View.VISIBLE);
                                        r_feedback5Ans5.setText(answer);

                                    }

                                }

                            }
                        }
                        else if(answertype.equalsIgnoreCase("0"))
                        {
                            e_feedback5Ans2.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a message in a custom dialog with one OK button; tapping outside does not close it,
     * but Back does. The OK handler matches on the exact message text. For "Feedback questions are
     * not available" and "No internet connection available" it also calls
     * MainActivity.instance.displayView(0) to leave this screen, so changing either wording at a
     * call site changes that behavior.
     */
    public void alert(final String message)
    {

        final Dialog progress_dialog = new Dialog(getActivity());
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the alert layout's own drawing show.
        progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress_dialog.setContentView(R.layout.alert);
        progress_dialog.setCanceledOnTouchOutside(false);
        progress_dialog.setCancelable(true);

        TextView please_enter=(TextView)progress_dialog.findViewById(R.id.please_enter);

        please_enter.setText(message);

        Button ok=(Button)progress_dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                progress_dialog.dismiss();

                if(message.equalsIgnoreCase("Feedback questions are not available")||message.equalsIgnoreCase("No internet connection available"))
                {
                    MainActivity.instance.displayView(0);
                }

            }
        });

        progress_dialog.show();
    }
    /**
     * Shows the policy text from the database in a dialog with a Close view. Each "WRAP" marker in
     * the stored text becomes "\n\r" before display; for example, "AWRAPB" shows "A", then a line
     * break, then "B".
     */
    public void showPrivacyPolicy()
    {
        final Dialog progress_dialog = new Dialog(getActivity());
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(R.layout.alert_privacy_policy);
        String privacy_policy = dbHelper.getPolicyText();
        privacy_policy = privacy_policy.replaceAll("WRAP","\n\r");
        TextView tv_pp = (TextView)progress_dialog.findViewById(R.id.tv_privacy_policy);
        tv_pp.setText(privacy_policy);
        TextView tv_close=(TextView)progress_dialog.findViewById(R.id.close);
        tv_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                progress_dialog.dismiss();

            }
        });

        progress_dialog.show();
    }

    /**
     * Restores the plain background on every fixed box and on whichever generated boxes et0..et4
     * exist, removing both the highlight border and any red validation mark. The null checks cover
     * forms with fewer than five custom fields, where the extra etN are never set.
     */
    public void RemoveEditTextBorderFromUserInfo()
    {
        e_feedback1Ans2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        e_feedback2Ans2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        e_feedback3Ans2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        e_feedback4Ans2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        e_feedback5Ans2.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        edit_name.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        edit_title.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        edit_email.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        edit_company.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        edit_department.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.edit_text_background_color));
        if(et0!=null) {
            et0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
        if(et1!=null) {
            et1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
        if(et2!=null) {
            et2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
        if(et3!=null) {
            et3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
        if(et4!=null) {
            et4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.edit_text_background_color));
        }
    }

    /**
     * Routes clicks by view id. Each question's six radio buttons map to handler choices 1 to 6,
     * and the link opens a page with ACTION_VIEW. Send runs validation only when the agreement box
     * is ticked, and agree_privacy opens the policy dialog. The agree_privacy case is last, so it
     * needs no break.
     */
    @Override
    public void onClick(View v)
    {
        int id=v.getId();


        switch (id)
        {
            // Each "Other" button passes choice 6. The third question's Other button has the
            // lower-case id feedback3other and is handled further down.
            case R.id.Feedback1other:
            {
                feedbackQuestionOne(6);
                break;
            }
            case R.id.Feedback2other:
            {
                feedbackQuestionTwo(6);
                break;
            }

            case R.id.Feedback4other:
            {
                feedbackQuestionFour(6);
                break;
            }
            case R.id.Feedback5other:
            {
                feedbackQuestionFive(6);
                break;
            }
            case R.id.radioFeedback1Ans1:
            {
                feedbackQuestionOne(1);
                break;
            }

            case R.id.radioFeedback1Ans2:
            {
                feedbackQuestionOne(2);
                break;
            }
            case R.id.radioFeedback1Ans3:
            {
                feedbackQuestionOne(3);
                break;
            }

            case R.id.radioFeedback1Ans4:
            {feedbackQuestionOne(4);
                break;
            }

            case R.id.radioFeedback1Ans5:
            {
                feedbackQuestionOne(5);
                break;
            }
            case R.id.radioFeedback2Ans1:
            {
                feedbackQuestionTwo(1);
                break;
            }
            case R.id.radioFeedback2Ans2:
            {
                feedbackQuestionTwo(2);
                break;
            }
            case R.id.radioFeedback2Ans3:
            {
                feedbackQuestionTwo(3);
                break;
            }
            case R.id.radioFeedback2Ans4:
            {
                feedbackQuestionTwo(4);
                break;
            }
            case R.id.radioFeedback2Ans5:
            {
                feedbackQuestionTwo(5);
                break;
            }
            case R.id.radioFeedback3Ans1:
            {
                feedbackQuestionThree(1);
                break;
            }
            case R.id.radioFeedback3Ans2:
            {
                feedbackQuestionThree(2);
                break;
            }
            case R.id.radioFeedback3Ans3:
            {
                feedbackQuestionThree(3);
                break;
            }
            case R.id.radioFeedback3Ans4:
            {
                feedbackQuestionThree(4);
                break;
            }
            case R.id.radioFeedback3Ans5:
            {
                feedbackQuestionThree(5);
                break;
            }
            case R.id.radioFeedback4Ans1:
            {
                feedbackQuestionFour(1);
                break;
            }
            case R.id.radioFeedback4Ans2:
            {
                feedbackQuestionFour(2);
                break;
            }
            case R.id.radioFeedback4Ans3:
            {
                feedbackQuestionFour(3);
                break;
            }
            case R.id.radioFeedback4Ans4:
            {
                feedbackQuestionFour(4);
                break;
            }
            case R.id.radioFeedback4Ans5:
            {
                feedbackQuestionFour(5);
                break;
            }
            case R.id.radioFeedback5Ans1:
            {
                feedbackQuestionFive(1);
                break;
            }
            case R.id.radioFeedback5Ans2:
            {
                feedbackQuestionFive(2);
                break;
            }

            case R.id.radioFeedback5Ans3:
            {
                feedbackQuestionFive(3);
                break;
            }

            case R.id.radioFeedback5Ans4:
            {
                feedbackQuestionFive(4);
                break;
            }
            case R.id.radioFeedback5Ans5:
            {
                feedbackQuestionFive(5);
                break;
            }
            // Opens the page in whichever app handles ACTION_VIEW for the parsed URI;
            // startActivity throws ActivityNotFoundException if no app does.
            case R.id.link: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.vendor.example/products/gas-monitor"));
                startActivity(intent);
                break;

            }
            case R.id.feedback3other:
            {
                feedbackQuestionThree(6);
                break;
            }
            case R.id.buttonSend: {
                // Without the ticked checkbox the form is neither validated nor sent; only the
                // reminder alert appears.
                if (agree_chkbox.isChecked())
                {
                    validationQuestion();
                }
                else
                {
                    alert("Please agree to the Privacy Policy");
                }
                break;
            }
            case R.id.agree_privacy:{
                showPrivacyPolicy();
            }
        }
    }

    /**
     * Reacts only to gaining focus. For the five free-text boxes it sets the matching otherN to
     * "filled" and then borders the box, so validationQuestion takes that box's text as the answer
     * even if no "Other" button was clicked. For the fixed contact boxes it only moves the border.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus is ignored, so a flag set here stays "filled" until a radio handler resets
        // it.
        if(!hasFocus) return;

        int id=v.getId();

        switch (id)
        {
            case R.id.editTextFeedback1Ans2:
            {
                other1="filled";
                changeEditTextBackgroundColorOnFocusChange(e_feedback1Ans2);
                break;
            }
            case R.id.editTextFeedback2Ans2:
            {
                other2="filled";
                changeEditTextBackgroundColorOnFocusChange(e_feedback2Ans2);
                break;
            }
            case R.id.editTextFeedback3Ans2:
            {
                other3="filled";
                changeEditTextBackgroundColorOnFocusChange(e_feedback3Ans2);
                break;
            }
            case R.id.editTextFeedback4Ans2:
            {
                other4="filled";
                changeEditTextBackgroundColorOnFocusChange(e_feedback4Ans2);
                break;
            }

            case R.id.editTextFeedback5Ans2:
            {
                other5="filled";
                changeEditTextBackgroundColorOnFocusChange(e_feedback5Ans2);
                break;


            }

            case R.id.edit_comp:
            {
                changeEditTextBackgroundColorOnFocusChange(edit_company);
                break;
            }
            case R.id.edit_email:
            {
                changeEditTextBackgroundColorOnFocusChange(edit_email);
                break;
            }
            case R.id.edit_job:
            {
                changeEditTextBackgroundColorOnFocusChange(edit_title);
                break;
            }
            case R.id.edit_market:
            {
                changeEditTextBackgroundColorOnFocusChange(edit_department);
                break;
            }
            case R.id.edit_name:
            {
                changeEditTextBackgroundColorOnFocusChange(edit_name);
                break;


            }
        }

    }
}

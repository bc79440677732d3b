/*
 * Shows a full-screen instruction dialog for one simulation step, filling up to five numbered
 * lines from a fixed text table picked by a tag. onCreate sets a no-title style before the dialog
 * exists, and onCreateView only inflates the layout. onViewCreated then finds the views, picks the
 * strings by a case-insensitive match on the page argument, and sets each non-empty one with a
 * NumberSpan that carries its position. A tap on the root layout dismisses the dialog.
 */
package com.honeywell.raesystems.bwultra.simulation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.utill.NumberSpan;
import com.honeywell.raesystems.bwultra.utill.TextViewDrawableSize;

/**
 * The five point strings start empty, and only the branch that matches the tag fills them. The
 * if-else chain stops at the first match, so a tag listed twice only ever reaches its first
 * branch.
 */
public class SimulationHelpScreenDialog extends DialogFragment {
    /**
     * Holds one TextView per numbered point, in order: the view for point n receives the string
     * field for point n.
     */
    TextView txt_help_screen_first_point, txt_help_screen_second_point, txt_help_screen_third_point,
            txt_help_screen_fourth_point, txt_help_screen_fifth_point;
    RelativeLayout instruct;
    /**
     * A TextViewDrawableSize from the layout that onViewCreated always makes visible.
     */
    TextViewDrawableSize txt_y_key;
    String help_tag = "";
    /**
     * Each string is empty by default, and one still empty after the tag lookup leaves its view as
     * the layout set it.
     */
    String mStringFirstPoint = "", mStringSecondPoint = "", mStringThirdPoint = "", mStringFourthPoint = "", mStringFifthPoint = "";
    String mHelpScreenTag = "";

    /**
     * Wraps the tag in an argument Bundle under the key title and attaches it with setArguments,
     * so the value travels with the fragment if the system recreates it.
     */
    public static SimulationHelpScreenDialog newInstance(String tag) {
        SimulationHelpScreenDialog frag = new SimulationHelpScreenDialog();
        Bundle args = new Bundle();
        args.putString("title", tag);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Only inflates the layout. The view lookups wait for onViewCreated, which receives the view
     * this method returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.helping_screen, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds the Bundle passed through setArguments; the page tag that picks the help text is
        // read from it below.
        Bundle mArgs = getArguments();
        instruct = (RelativeLayout) view.findViewById(R.id.help_screen);
        txt_help_screen_first_point = (TextView) view.findViewById(R.id.txt_help_screen_first_point);
        txt_help_screen_second_point = (TextView) view.findViewById(R.id.txt_help_screen_second_point);
        txt_help_screen_third_point = (TextView) view.findViewById(R.id.txt_help_screen_third_point);
        txt_help_screen_fourth_point = (TextView) view.findViewById(R.id.txt_help_screen_fourth_point);
        txt_help_screen_fifth_point = (TextView) view.findViewById(R.id.txt_help_screen_fifth_point);
        txt_y_key = (TextViewDrawableSize) view.findViewById(R.id.txt_y_key);
        // Made visible each time the dialog opens, whatever visibility the layout gives it.
        txt_y_key.setVisibility(View.VISIBLE);
        // Every branch below compares with equalsIgnoreCase, so Main_display and main_display pick
        // the same text.
        mHelpScreenTag = mArgs.getString("page");

        // Each branch sets only the points its step needs. For example, main_simulation_view fills
        // the first two strings and leaves points three to five empty, so their views are not
        // touched.
        if (mHelpScreenTag.equalsIgnoreCase("main_simulation_view")) {
            mStringFirstPoint = "Press and hold until countdown starts.";
            mStringSecondPoint = "Continue to hold button for 3 seconds.";
        } else if (mHelpScreenTag.equalsIgnoreCase("sensor_stable")) {
            mStringFirstPoint = "Displaying -\u201cSensor stable\u201d";
            mStringSecondPoint = "Tap on button to view \u201cPump Inlet state\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("Main_display")) {
            mStringFirstPoint = "Displaying Basic Mode -\u201cMain Display\u201d";
            mStringSecondPoint = "To enter the menu, press the button twice in rapid succession";
            mStringThirdPoint = "Long press on button to power off";

        } else if (mHelpScreenTag.equalsIgnoreCase("basic_mode_sensor_stable")) {
            mStringFirstPoint = "Displaying -  \u201cSensor stable\u201d";
            mStringSecondPoint = "Tap on button to view \u201cPump Inlet state\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("basic_mode_sensor_auto")) {
            mStringFirstPoint = "Displaying - \u201cAuto zero\u201d";
            mStringSecondPoint = "To start zero sensors,Tap and hold button for 3 seconds.";

        } else if (mHelpScreenTag.equalsIgnoreCase("bm_main_display")) {
            mStringFirstPoint = "Displaying -  \u201cMain Display\u201d";
            mStringSecondPoint = "To enter the menu, press the button twice in rapid succession.";
            mStringThirdPoint = "Long press on button to power off";

        }else if (mHelpScreenTag.equalsIgnoreCase("bm_menu_see_info")) {
            mStringFirstPoint = "Displaying - \u201cMenu List\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu list";
            mStringThirdPoint = "To see information,Tap and hold button for 3 seconds.";
            mStringFourthPoint = "To go main display,Tap and hold exit menu for 1 second";

        } else if (mHelpScreenTag.equalsIgnoreCase("bm_menu_start_bump_test")) {
            mStringFirstPoint = "Displaying - \u201cMenu List\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu list";
            mStringThirdPoint = "To start bump test,Tap and hold button for 3 seconds.";
            mStringFourthPoint = "To go main display,Tap and hold exit menu for 1 second";

        } else if (mHelpScreenTag.equalsIgnoreCase("bm_menu_zero_sensor")) {
            mStringFirstPoint = "Displaying - \u201cMenu List\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu list";
            mStringThirdPoint = "To zero sensors,Tap and hold button for 3 seconds.";
            mStringFourthPoint = "To go main display,Tap and hold exit menu for 1 second";

        } else if (mHelpScreenTag.equalsIgnoreCase("bm_menu_calibration")) {
            mStringFirstPoint = "Displaying - \u201cMenu List\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu list";
            mStringThirdPoint = "To start calibration,Tap and hold button for 3 seconds.";
            mStringFourthPoint = "To go main display,Tap and hold exit menu for 1 second";

        } else if (mHelpScreenTag.equalsIgnoreCase("bm_menu_exit")) {
            mStringFirstPoint = "Displaying - \u201cMenu List\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu list";
            mStringThirdPoint = "To go main display,Tap and hold exit menu for 1 second";

        } else if (mHelpScreenTag.equalsIgnoreCase("peak_reading_see_information")) {
            // In these information screens the last line names the screen a tap leads to. For
            // example, peak_reading_see_information points on to STEL reading, and that one points
            // on to TWA reading.
            mStringFirstPoint = "Displaying - \u201cPeak reading\u201d";
            mStringSecondPoint = "Tap on button to view \u201cSTEL reading\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("stel_reading_see_information")) {
            mStringFirstPoint = "Displaying - \u201cSTEL reading\u201d";
            mStringSecondPoint = "Tap on button to view \u201cTWA reading\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("TWA_reading_see_information")) {
            mStringFirstPoint = "Displaying - \u201cTWA reading\u201d";
            mStringSecondPoint = "Tap on button to view \u201cResetting reading\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("resetting_see_information")) {
            mStringFirstPoint = "Displaying - \u201cResetting reading\u201d";
            mStringSecondPoint = "Tap and hold on button to resetting reading";
            mStringThirdPoint = "Tap on button to view \u201cBump test interval disabled\u201d";
        } else if (mHelpScreenTag.equalsIgnoreCase("low_setpoint_see_information")) {
            mStringFirstPoint = "Displaying - \u201cLow setpoint\u201d";
            mStringSecondPoint = "Tap on button to view \u201cHigh setpoint\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("high_setpoint_see_information")) {
            mStringFirstPoint = "Displaying - \u201cHigh setpoint\u201d";
            mStringSecondPoint = "Tap on button to view \u201cSTEL setpoint\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("STEL_setpoint_see_information")) {
            mStringFirstPoint = "Displaying - \u201cSTEL setpoint\u201d";
            mStringSecondPoint = "Tap on button to view \u201cTWA setpoint\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("twa_setpoint_see_information")) {
            mStringFirstPoint = "Displaying - \u201cTWA setpoint\u201d";
            mStringSecondPoint = "Tap on button to view \u201cMain Display\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("twa_setpoint_see_information")) {
            mStringFirstPoint = "Displaying - \u201cTWA setpoint\u201d";
            mStringSecondPoint = "Tap on button to view \u201cMain Display\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("bump_test_interval_disabled")) {
            mStringFirstPoint = "Displaying - \u201cBump test interval disabled\u201d";
            mStringSecondPoint = "Tap on button to view \u201cNext Calibration\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("next_calibration_see_information")) {
            mStringFirstPoint = "Displaying - \u201cNext Calibration\u201d";
            mStringSecondPoint = "Tap on button to view \u201cLEL sensor Correction factor\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("lel_correction_factor_see_information")) {
            mStringFirstPoint = "Displaying - \u201cLEL sensor Correction factor:1.0\u201d";
            mStringSecondPoint = "Tap on button to view \u201cLow setpoint\u201d";

        }
        //calibration mode help screen start here

        else if (mHelpScreenTag.equalsIgnoreCase("zeroing_sensor")) {
            mStringFirstPoint = "Displaying - \u201cZeroing sensor\u201d";
            mStringSecondPoint = "Wait few seconds to view \u201cApply Nitrogen to zero gas\u201d";

        } else if (mHelpScreenTag.equalsIgnoreCase("zero_sensor_apply_nitrogen")) {
            mStringFirstPoint = "Displaying - \u201cApply Nitrogen to zero CO2/O2\u201d";
            mStringSecondPoint = "Tap on button to view \u201cZeroing Sensor Screen\u201d";
        }else if (mHelpScreenTag.equalsIgnoreCase("zero_sensor_apply_nitrogen")) {
            mStringFirstPoint = "Displaying - \u201cApply Nitrogen to zero CO2/O2\u201d";
            mStringSecondPoint = "Tap on button to view \u201cZeroing Sensor Screen\u201d";
        }
        //bump test help screen start here

        else if (mHelpScreenTag.equalsIgnoreCase("Bump_test_started")) {
            // Here the second line tells the user to wait rather than tap, because this step moves
            // on by itself.
            mStringFirstPoint = "Displaying - \u201cBump test started\u201d";
            mStringSecondPoint = "Wait few seconds to see pass and fail menu ";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("Pass_&_fail_ alarm_menu")) {
            mStringFirstPoint = "Displaying - \u201cPass & fail alarm menu\u201d";
            mStringSecondPoint = "Press button to scroll down the list of Menu.";
            mStringThirdPoint = "To see detail of pass and fail menu,Tap and hold button for 3 seconds.";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("Apply_Gas")) {
            mStringFirstPoint = "Displaying - \u201cApply Gas\u201d";
            mStringSecondPoint = "Displaying gas readings.";
            mStringThirdPoint = "Tap on button to view \u201cApply Gas\u201d";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("Audio_visual")) {
            // Sets only one line, so points two to five keep their layout text.
            mStringFirstPoint = "Displaying - \u201cAudio visual test passed\u201d";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("")) {
            mStringFirstPoint = "Displaying - \u201cturn gas off\u201d";
            mStringSecondPoint = "Tap on button to view \u201cZeroing failed\u201d";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("Span_gas_values")) {
            mStringFirstPoint = "Displaying - \u201cSpan gas values\u201d";
            mStringSecondPoint = "Press button or wait few seconds to view Apply gas";
        }
        else if (mHelpScreenTag.equalsIgnoreCase("zero_passed")) {
            mStringFirstPoint = "Displaying - \u201cZeroing passed\u201d";
            mStringSecondPoint = "Tap on button to view \u201cMain Display\u201d";
        }



        // The whole root layout is the tap target for closing. A tap on it, or on a child that
        // does not handle clicks itself, dismisses the dialog.
        instruct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A point is shown only when its string is non-empty. The text is passed through
        // Html.fromHtml, so any HTML markup or entity in a string is interpreted. A NumberSpan
        // built with the target view, the point number and 15 is then laid over the full length of
        // the text before it is set.
        if (!mStringFirstPoint.isEmpty() && !mStringFirstPoint.equalsIgnoreCase("") && mStringFirstPoint != null) {
            SpannableString ss1 = new SpannableString(Html.fromHtml(mStringFirstPoint));
            ss1.setSpan(new NumberSpan(txt_help_screen_first_point, 1, 15), 0, ss1.length(), 0);
            txt_help_screen_first_point.setText(ss1);
        }
        // Repeats the same steps for point two, with the number 2 passed to NumberSpan.
        if (!mStringSecondPoint.isEmpty() && !mStringSecondPoint.equalsIgnoreCase("") && mStringSecondPoint != null) {
            SpannableString ss2 = new SpannableString(Html.fromHtml(mStringSecondPoint));
            ss2.setSpan(new NumberSpan(txt_help_screen_second_point, 2, 15), 0, ss2.length(), 0);
            txt_help_screen_second_point.setText(ss2);
        }

        // Repeats the same steps for point three, numbered 3; only tags with a third line reach
        // its setText.
        if (!mStringThirdPoint.isEmpty() && !mStringThirdPoint.equalsIgnoreCase("") && mStringThirdPoint != null) {
            SpannableString ss3 = new SpannableString(Html.fromHtml(mStringThirdPoint));
            ss3.setSpan(new NumberSpan(txt_help_screen_third_point, 3, 15), 0, ss3.length(), 0);
            txt_help_screen_third_point.setText(ss3);
        }

        // Repeats the same steps for point four, numbered 4; the four-line menu tags are the ones
        // that set it.
        if (!mStringFourthPoint.isEmpty() && !mStringFourthPoint.equalsIgnoreCase("") && mStringFourthPoint != null) {
            SpannableString ss4 = new SpannableString(Html.fromHtml(mStringFourthPoint));
            ss4.setSpan(new NumberSpan(txt_help_screen_fourth_point, 4, 15), 0, ss4.length(), 0);
            txt_help_screen_fourth_point.setText(ss4);
        }

        // Repeats the same steps for point five, numbered 5.
        if (!mStringFifthPoint.isEmpty() && !mStringFifthPoint.equalsIgnoreCase("") && mStringFifthPoint != null) {
            SpannableString ss5 = new SpannableString(Html.fromHtml(mStringFifthPoint));
            ss5.setSpan(new NumberSpan(txt_help_screen_fifth_point, 5, 15), 0, ss5.length(), 0);
            txt_help_screen_fifth_point.setText(ss5);
        }
    }

    /**
     * Sets the style in onCreate because setStyle only takes effect if it is called before the
     * dialog is created. STYLE_NO_TITLE drops the title bar, and MyCustomTheme supplies the rest
     * of the look.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme);

    }


}

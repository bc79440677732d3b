/*
 * Shows a help overlay as a dialog with no title bar. The caller sets a "page" argument before
 * show. onViewCreated reads it to choose between two sets of instruction strings and arrow
 * layouts. A tap anywhere on the overlay's root layout dismisses it.
 */
package com.honeywell.raesystems.bwultra.introduction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

public class IntroductionHelpView extends DialogFragment {
    RelativeLayout instruct2;
    TextView tap_on_icons, tap_on_flip, swipe;
    ImageView arrow_center, arrow_left, arrow_right;

    public IntroductionHelpView() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Builds the dialog through the required empty constructor and passes the title in the
     * arguments bundle, which the framework keeps across recreation.
     */
    public static IntroductionHelpView newInstance(String title) {
        IntroductionHelpView frag = new IntroductionHelpView();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_screen_status_indicator_icon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        instruct2 = (RelativeLayout) view.findViewById(R.id.helpScreenStatusIndicatorIcon);
        tap_on_icons = (TextView) view.findViewById(R.id.tap_on_icons);
        tap_on_flip = (TextView) view.findViewById(R.id.tap_on_flip);
        swipe = (TextView) view.findViewById(R.id.swipe);
        arrow_center = (ImageView) view.findViewById(R.id.arrow);
        arrow_left = (ImageView) view.findViewById(R.id.arrowleft);
        arrow_right = (ImageView) view.findViewById(R.id.arrowright);

        // The arguments and their page value are read without checks, so the dialog must be given
        // a page string. Case is ignored, and any value other than "0" or "1" leaves the views as
        // the layout defines them.
        if (args.getString("page").equalsIgnoreCase("0")) {

            tap_on_icons.setText(R.string.str_know_ur_device_first_point);
            // The second point is parsed as HTML, so markup in the string resource shows as
            // formatting.
            swipe.setText(Html.fromHtml(getString(R.string.str_know_ur_device_second_point)));
            tap_on_flip.setVisibility(View.VISIBLE);
            tap_on_flip.setText(getString(R.string.str_know_ur_device_rotation_point));
            arrow_center.setVisibility(View.VISIBLE);
            arrow_left.setVisibility(View.INVISIBLE);
            arrow_right.setVisibility(View.INVISIBLE);

        } else if (args.getString("page").equalsIgnoreCase("1")) {

            // The rotation text view is not touched in this branch, so it keeps the visibility the
            // layout gives it.
            tap_on_icons.setText(R.string.str_iconography_device_first_point);
            swipe.setText(Html.fromHtml(getString(R.string.str_iconography_device_second_point)));
            arrow_center.setVisibility(View.INVISIBLE);
            arrow_left.setVisibility(View.VISIBLE);
            arrow_right.setVisibility(View.VISIBLE);
        }

        instruct2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is built, which happens after onCreate;
        // STYLE_NO_TITLE drops the dialog's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyCustomTheme);

    }
}

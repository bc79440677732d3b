/*
 * Shows one icon with its description in a titleless dialog and closes when its content area is
 * tapped. newInstance stores a title argument, but the view reads only the "image" int and the
 * "description" string from whatever bundle the caller finally sets.
 */
package com.honeywell.raesystems.bwultra.introduction.iconography;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;

public class IconoGraphyDialogFragment extends DialogFragment {

    TextView siTextViewRadioOn;
    RelativeLayout siRadioOn;
    ImageView image;

    public static IconoGraphyDialogFragment newInstance(String title) {
        IconoGraphyDialogFragment frag = new IconoGraphyDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.status_indicator_radio_on, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetch arguments from bundle and show the icon with its description
        Bundle mArgs = getArguments();


        siRadioOn = (RelativeLayout) view.findViewById(R.id.siRadioOn);
        siTextViewRadioOn = (TextView) view.findViewById(R.id.siTextViewRadioOn);

        // A missing description key yields null from getString, which shows as empty text.
        siTextViewRadioOn.setText(mArgs.getString("description"));

        image = (ImageView) view.findViewById(R.id.image);
        // A missing image key yields 0, which clears the background instead of failing.
        image.setBackgroundResource(mArgs.getInt("image"));


        // Any tap on the siRadioOn layout dismisses the dialog.
        siRadioOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog and its view
        // are built.
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme);
    }
}

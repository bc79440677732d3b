/*
 * Shows the privacy policy text stored in the local database, and starts DataService when no text
 * is stored. In onCreateView, an offline device shows the stored text or an alert. Online, it
 * shows a spinner if the service is already running; otherwise it shows the stored text, or a
 * spinner while it starts the service. Each "WRAP" marker in the text becomes "\n\r" before the
 * text is checked or shown. The static instance and progressdialog fields let code outside the
 * fragment reach it and its spinner.
 */
package com.honeywell.raesystems.bwultra.privacyPolicy;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.raesystems.bwultra.R;
import com.honeywell.raesystems.bwultra.appconstant.AppConst;
import com.honeywell.raesystems.bwultra.base_activity.MainActivity;
import com.honeywell.raesystems.bwultra.services.DataService;
import com.honeywell.raesystems.bwultra.sqlite.DbHelper;

@SuppressLint("CutPasteId")
public class PrivacyPolicyFragment extends Fragment {
	public static PrivacyPolicyFragment instance;
	View rootView;
	DbHelper dbHelper;
	public static Dialog progressdialog;
	TextView text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.privacy_fragment, container,
				false);

		// Hides both toolbar buttons through MainActivity's static fields; nothing in this class
		// shows them again.
		MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
		MainActivity.toolbar_left.setVisibility(View.INVISIBLE);

		text = (TextView) view.findViewById(R.id.policy);

		if (!AppConst.getPrefBoolean(getContext(),"BACKGROUND_COLOR"))
		{
			view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
			text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		}

		rootView = view;
		setHasOptionsMenu(true);

		dbHelper = new DbHelper(getActivity());
		instance = this;

		// With no active network, only stored text can be shown; if the store is empty, the
		// alert's OK button leads away from this screen.
		if (!isNetworkAvailable()) {
			if (!dbHelper
					.getPolicyText()
					.replaceAll("WRAP", "\n\r")
					.equalsIgnoreCase("")) {
				setPrivacy_policy();
			} else {
				alert("No internet connection available");
			}

		} else {

			// If the service is already running, only the spinner is shown and the service is not
			// started a second time.
			if (isMyServiceRunning(DataService.class)) {
				showProgressDialog();
			} else {

				if (!dbHelper
						.getPolicyText()
						.replaceAll("WRAP", "\n\r")
						.equalsIgnoreCase("")) {
					setPrivacy_policy();
				} else {
					showProgressDialog();
					getActivity().startService(
							new Intent(getActivity(), DataService.class));
				}
			}
		}
		return view;
	}

	/**
	 * Scans every running service the system reports, compares fully qualified class names and
	 * returns true on the first match.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Alerts if the text is empty after WRAP replacement; otherwise shows it trimmed. Text made
	 * only of spaces passes this check and shows as blank.
	 */
	public void setPrivacy_policy() {
		String text_data = dbHelper.getPolicyText()
				.replaceAll("WRAP", "\n\r");

		if(text_data.equalsIgnoreCase("")) {
			alert("Privacy policy content is not available");
		} else {
			text.setText(text_data.trim());
		}
	}

	public void alert(final String message) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert);
		dialog.setCanceledOnTouchOutside(false);
		// Back closes the dialog without running the OK handler, so the navigation below happens
		// only through the button.
		dialog.setCancelable(true);

		TextView text = (TextView) dialog.findViewById(R.id.please_enter);
		text.setText(message);

		Button dialogButton = (Button) dialog.findViewById(R.id.ok);

		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Matches, ignoring case, the two messages this class passes to alert; only for
				// those does it call displayView(0) on MainActivity's static instance.
				if(message.equalsIgnoreCase("Privacy policy content is not available")
						|| message.equalsIgnoreCase("No internet connection available"))
				{
					MainActivity.instance.displayView(0);
				}
			}
		});

		dialog.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Only checks that an active network record exists, not that it is connected.
		return activeNetworkInfo != null;
	}

	/**
	 * Builds a titleless, transparent dialog like alert's, with a rotating image and a "Privacy
	 * Policy" title. Nothing in this class dismisses it, and both outside touches and the back key
	 * are ignored.
	 */
	public void showProgressDialog() {
		progressdialog = new Dialog(getActivity());
		progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		progressdialog.setContentView(R.layout.progress_dailog);
		progressdialog.setCanceledOnTouchOutside(false);

		ImageView animation_view = (ImageView) progressdialog
				.findViewById(R.id.imageView1);
		TextView title = (TextView) progressdialog.findViewById(R.id.title_text);
		title.setText("Privacy Policy");
		animation_view.setVisibility(View.VISIBLE);
		Animation rotate_animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.progress_rotate);
		animation_view.startAnimation(rotate_animation);

		// Swallow the back key so the progress dialog can't be dismissed
		progressdialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				return (keyCode == KeyEvent.KEYCODE_BACK) ? true : false;
			}
		});
		progressdialog.show();
	}
}

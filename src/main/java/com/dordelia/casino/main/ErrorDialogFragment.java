/*
 * A DialogFragment that builds an AlertDialog from a title and a message passed in through
 * newInstance.
 */
package com.dordelia.casino.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shows a title and a message with an OK button.
 */
public class ErrorDialogFragment extends DialogFragment {

	public static ErrorDialogFragment newInstance(String title, String message) {
		ErrorDialogFragment fragment = new ErrorDialogFragment();
		// The texts go in the arguments Bundle because a DialogFragment keeps its arguments when
		// it is recreated, so onCreateDialog can read them again.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setTitle(getArguments().getString("title"))
			.setMessage(getArguments().getString("message"))
			.setPositiveButton(android.R.string.ok, null)
			.create();
	}
}

/*
 * Reports whether an active network is connected, and shows a plain message in an AlertDialog with
 * a single OK button.
 */
package com.dordelia.casino.card;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state check and the plain message dialog shown when a request can't be made.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		// A missing ConnectivityManager is treated the same as having no network. An active
		// network that exists but is not connected also counts as unavailable.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, new NoOpDialogListener())
			.show();
	}
}

package com.jalrinor.luckofirish.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalrinor.luckofirish.R;

/**
 * The game's alert dialogs.
 */
public class Alerts {

	/**
	 * Credits the bonus gives.
	 */
	public static final long BONUS_CREDITS = 5000;

	private Activity mActivity;

	public Alerts(Activity activity) {
		mActivity = activity;
		Session.init(activity);
	}

	/**
	 * Offers the bonus; claiming adds {@link #BONUS_CREDITS} and shows the new
	 * credits.
	 */
	public void showBonus(String message, final TextView txtCredit) {
		// Not cancelable, so Claim is the only way out and it always pays the bonus.
		new AlertDialog.Builder(mActivity).setCancelable(false)
				.setTitle(R.string.app_name).setMessage(message)
				.setIcon(R.drawable.logo)
				.setPositiveButton("Claim", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Adds to the stored credits at click time, not to what txtCredit shows.
						Session.setlongCredits(Session.getlongCredits()
								+ BONUS_CREDITS);
						txtCredit.setText(Session.getlongCredits() + "");
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Asks for a rating; yes opens the game's page in the store.
	 */
	public void showRateAlert(String message) {
		new AlertDialog.Builder(mActivity).setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ mActivity.getPackageName())));
						dialog.dismiss();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Shows a message with an OK button.
	 */
	public void showErrorDialog(String message, String title) {
		// A null listener still closes the dialog on OK.
		new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}

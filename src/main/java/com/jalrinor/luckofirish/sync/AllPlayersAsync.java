/*
 * Fetches the leaderboard off the main thread with one GET to the players' server. Back on the
 * main thread, it parses the JSON array into numbered rows for the list, and if a row's device id
 * matches this device, it writes the rank into the dialog's rank text. A network or parse failure
 * is only logged and leaves the list as it was.
 */
package com.jalrinor.luckofirish.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.Dialog;
import com.jalrinor.luckofirish.utils.ServiceHandler;
import com.jalrinor.luckofirish.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the players from the players' server, best first, and shows this
 * device's rank.
 */
public class AllPlayersAsync extends AsyncTask<Void, Void, String> {

	private static final String TAG = "AllPlayersAsync";

	private Activity mActivity;
	private ListView mListPlayer;
	private ProgressDialog mProgressDialog;
	private String mDeviceId;

	public AllPlayersAsync(Activity activity, ListView listPlayer,
			ProgressDialog progressDialog) {
		mActivity = activity;
		mListPlayer = listPlayer;
		mProgressDialog = progressDialog;
		// Read once here, so onPostExecute compares every row against the same id.
		mDeviceId = Utils.getDeviceId(activity);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return new ServiceHandler().makeServiceCall(Constants.PLAYERS_URL,
					ServiceHandler.GET);
		} catch (Exception e) {
			Log.d(TAG, "Players not loaded: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is dismissed before the null check, so it also closes when the load failed.
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (result == null) {
			return;
		}
		try {
			JSONArray players = new JSONArray(result);
			// Locale.US fixes the grouping, so a score of 1234567 shows as 1,234,567 on any
			// device.
			NumberFormat nf = NumberFormat.getInstance(Locale.US);
			List<String> rows = new ArrayList<String>();
			for (int i = 0; i < players.length(); i++) {
				JSONObject player = players.getJSONObject(i);
				// Row numbers follow the server's order, with index 0 shown as "1. ", so the list
				// relies on the answer already being ranked.
				rows.add((i + 1) + ". " + player.optString("name") + "   "
						+ nf.format(player.optLong("score")));
				if (player.optString("imei").equals(mDeviceId)
						&& Dialog.mTxtRank != null) {
					Dialog.mTxtRank.setText("Your rank: " + (i + 1));
				}
			}
			mListPlayer.setAdapter(new ArrayAdapter<String>(mActivity,
					android.R.layout.simple_list_item_1, rows));
		} catch (JSONException e) {
			Log.d(TAG, "Bad answer: " + result);
		}
	}
}

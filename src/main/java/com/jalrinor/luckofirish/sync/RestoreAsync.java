/*
 * Looks up this device on the players' server. When the server returns a player, it overwrites the
 * stored credits and name, and refreshes the credits text if the current screen has one. With no
 * device id or no connection it skips the request entirely, and failures are only logged.
 */
package com.jalrinor.luckofirish.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.jalrinor.luckofirish.R;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.ServiceHandler;
import com.jalrinor.luckofirish.utils.Session;
import com.jalrinor.luckofirish.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Restores this device's player (credits and name) from the players' server.
 */
public class RestoreAsync extends AsyncTask<Void, Void, String> {

	private static final String TAG = "RestoreAsync";

	private Activity mActivity;
	private String mDeviceId;

	public RestoreAsync(Activity activity) {
		mActivity = activity;
		mDeviceId = Utils.getDeviceId(activity);
		Session.init(activity);
	}

	@Override
	protected String doInBackground(Void... params) {
		// Returning null makes onPostExecute do nothing, so the local credits stay as they are.
		if (mDeviceId == null || !NetworkManager.isConnected(mActivity)) {
			return null;
		}
		try {
			return new ServiceHandler().makeServiceCall(Constants.PLAYERS_URL
					+ "/" + mDeviceId, ServiceHandler.GET);
		} catch (Exception e) {
			Log.d(TAG, "Restore failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			return;
		}
		try {
			Object json = new JSONTokener(result).nextValue();
			// The server answers [player], or {"message": ...} for a new device.
			if (json instanceof JSONArray && ((JSONArray) json).length() > 0) {
				JSONObject player = ((JSONArray) json).getJSONObject(0);
				// getLong throws when score is missing, which jumps to the catch before anything
				// is written, so a partial player changes neither credits nor name.
				Session.setlongCredits(player.getLong("score"));
				Session.setName(player.optString("name"));
				TextView txtCredit = mActivity
						.findViewById(R.id.txt_creditss);
				if (txtCredit != null) {
					txtCredit.setText(Session.getlongCredits() + "");
				}
			}
		} catch (JSONException e) {
			Log.d(TAG, "Bad answer: " + result);
		}
	}
}

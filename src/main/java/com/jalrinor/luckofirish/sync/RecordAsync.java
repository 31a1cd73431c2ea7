/*
 * Registers a name with the players' server. onPreExecute gathers the device id and current
 * credits on the main thread, and doInBackground adds the name passed to execute and POSTs the
 * form. onPostExecute then reads the answer: a JSON object shows its error on the name field, no
 * answer shows the no-internet message, and any other JSON value stores the name and swaps the
 * edit field for the label.
 */
package com.jalrinor.luckofirish.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrinor.luckofirish.R;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.ServiceHandler;
import com.jalrinor.luckofirish.utils.Session;
import com.jalrinor.luckofirish.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the player's name and credits to the players' server and keeps the
 * name once the server takes it.
 */
public class RecordAsync extends AsyncTask<String, Void, String> {

	private static final String TAG = "RecordAsync";

	private Activity mActivity;
	private TextView mTxtName;
	private EditText mEditName;
	private String mName;
	/**
	 * Filled across three callbacks; AsyncTask runs onPreExecute before doInBackground, so all
	 * three keys are present before the POST.
	 */
	private Map<String, String> mParams = new HashMap<String, String>();

	public RecordAsync(Activity activity, TextView txtName, EditText editName) {
		mActivity = activity;
		mTxtName = txtName;
		mEditName = editName;
		Session.init(activity);
	}

	@Override
	protected void onPreExecute() {
		String deviceId = Utils.getDeviceId(mActivity);
		// A missing id is sent as an empty value, because URLEncoder in ServiceHandler cannot
		// encode null.
		mParams.put("imei", deviceId == null ? "" : deviceId);
		mParams.put("score", Session.getlongCredits() + "");
	}

	@Override
	protected String doInBackground(String... params) {
		// Only the first argument is used, so execute must be called with the name.
		mName = params[0];
		mParams.put("name", mName);
		try {
			return new ServiceHandler().makeServiceCall(Constants.PLAYERS_URL,
					ServiceHandler.POST, mParams);
		} catch (Exception e) {
			Log.d(TAG, "Name not sent: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			Object json = result == null ? null : new JSONTokener(result)
					.nextValue();
			if (json instanceof JSONObject) {
				// {"error": ...}: the name is not taken.
				mEditName.setError(((JSONObject) json).optString("error"));
			} else if (json == null) {
				mEditName.setError(mActivity.getResources().getString(
						R.string.no_internet));
			} else {
				Session.setName(mName);
				mTxtName.setText(mName);
				mTxtName.setVisibility(View.VISIBLE);
				mEditName.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			Log.d(TAG, "Bad answer: " + result);
		}
	}
}

package com.jalrinor.luckofirish.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrinor.luckofirish.sync.NetworkManager;

/**
 * Runs its listener's work off the main thread and hands the result back on
 * the main thread.
 */
public class CustomAsyncTask extends AsyncTask<String, Void, String> {

	/**
	 * The work and its two ends.
	 */
	public interface MyAsyncTaskListener {

		/**
		 * Called on the main thread before the work starts.
		 */
		public void onPreExecuteConcluded();

		/**
		 * Called on the main thread with the work's result.
		 */
		public void onPostExecuteConcluded(String result);

		/**
		 * The work, run off the main thread.
		 */
		public String doInBackground(String... params);
	}

	private Context mContext;
	private MyAsyncTaskListener mListener;

	public CustomAsyncTask(Context context) {
		mContext = context;
	}

	/**
	 * Must be set before execute; every callback calls the listener without a null check.
	 */
	public void setListener(MyAsyncTaskListener listener) {
		mListener = listener;
	}

	/**
	 * True when the device is online.
	 */
	public boolean checkConnectivity() {
		// execute does not check this; callers decide whether to run.
		return NetworkManager.isConnected(mContext);
	}

	@Override
	protected void onPreExecute() {
		mListener.onPreExecuteConcluded();
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs on the background thread; the listener must not touch views here.
		return mListener.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		mListener.onPostExecuteConcluded(result);
	}
}

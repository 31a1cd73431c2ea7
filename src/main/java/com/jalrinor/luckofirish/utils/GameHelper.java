package com.jalrinor.luckofirish.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to the games service and holds its client.
 */
public class GameHelper {

	/**
	 * Requests the games client.
	 */
	public static final int CLIENT_GAMES = 0x01;

	private static final String TAG = "GameHelper";

	/**
	 * Told how a sign-in ended.
	 */
	public interface GameHelperListener {

		public void onSignInFailed();

		public void onSignInSucceeded();
	}

	private Activity mActivity;
	private int mRequestedClients;
	private boolean mDebugLog;
	private int mMaxAutoSignInAttempts;
	private GameHelperListener mListener;
	private GoogleApiClient mGoogleApiClient;

	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	/**
	 * Makes the client; the listener hears how each sign-in ends.
	 */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		// setup must run before any sign-in or reconnect; until then the client is null.
		mGoogleApiClient = new GoogleApiClient();
		debugLog("setup: clients " + mRequestedClients + " for "
				+ mActivity.getLocalClassName());
	}

	/**
	 * How many times the game may sign in by itself; 0 waits for the player.
	 */
	public void setMaxAutoSignInAttempts(int max) {
		mMaxAutoSignInAttempts = max;
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * Signs in because the player asked to, and tells the listener.
	 */
	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn, auto sign-in attempts: "
				+ mMaxAutoSignInAttempts);
		mGoogleApiClient.connect();
		// The listener is told at once, from isConnected() as it stands just after connect().
		notifyListener();
	}

	/**
	 * Connects the client again.
	 */
	public void reconnectClient() {
		// Disconnects first, so connect starts from a closed client.
		mGoogleApiClient.disconnect();
		mGoogleApiClient.connect();
	}

	/**
	 * The client signs in without a resolution screen, so no result is ours.
	 */
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		debugLog("onActivityResult: req=" + requestCode + ", resp="
				+ responseCode);
	}

	private void notifyListener() {
		// With no listener set, the outcome is not reported.
		if (mListener == null) {
			return;
		}
		if (mGoogleApiClient.isConnected()) {
			mListener.onSignInSucceeded();
		} else {
			mListener.onSignInFailed();
		}
	}

	private void debugLog(String message) {
		// Off unless enableDebugLog(true) was called.
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}

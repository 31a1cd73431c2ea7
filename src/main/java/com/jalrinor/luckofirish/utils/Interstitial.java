package com.jalrinor.luckofirish.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * This class shows an interstitial ad. Once it is created, it loads a new ad,
 * shows it when loaded and finishes when loading fails or the ad is closed.
 */
public class Interstitial extends Activity {
	/**
	 * AD unit ID of DoubleClick ad.
	 */
	private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Tag to display console logs.
	 */
	private static final String LOG_TAG = "DfpInterstitialSample";

	/**
	 * Interstitial ad that is loaded from DoubleClick.
	 */
	private PublisherInterstitialAd interstitialAd;

	/**
	 * Loading starts at once, and the ad is shown from onAdLoaded, so the activity shows nothing
	 * of its own.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create the interstitial ad.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		interstitialAd.setAdListener(new InterstitialAdListener());
		loadInterstitial();
	}

	/**
	 * Calls this method to load an interstitial.
	 * 
	 */
	public void loadInterstitial() {
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Calls this method to show interstitial on the screen. Before showing, it
	 * checks if the ad is loaded and ready to be shown.
	 * 
	 */
	public void showInterstitial() {
		// Guards against calling show before the load finishes; the ad is then just not shown and
		// the activity stays open.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
		}
	}

	/**
	 * InterstitialAdListener handles the events related to the ad.
	 */
	private class InterstitialAdListener extends AdListener {

		/**
		 * This method is invoked when an ad is loaded. Here, it shows the
		 * interstitial as soon as an ad is loaded.
		 */
		@Override
		public void onAdLoaded() {
			Log.d(LOG_TAG, "onAdLoaded");
			// Shows the ad as soon as it loads, without waiting for the user.
			showInterstitial();
		}

		/**
		 * This method is invoked when an ad request fails. It logs the error
		 * reason and finishes the activity.
		 */
		@Override
		public void onAdFailedToLoad(int errorCode) {
			String message = String.format("onAdFailedToLoad (%s)",
					getErrorReason(errorCode));
			Log.d(LOG_TAG, message);

			// Finishing on failure sends the user back to the screen that launched this activity.
			finish();
		}

		/**
		 * This method is invoked when the ad is opened on the screen.
		 */
		@Override
		public void onAdOpened() {
			Log.d(LOG_TAG, "onAdOpened");
		}

		/**
		 * This method is invoked when the ad is closed and no longer covering
		 * the UI.
		 */
		@Override
		public void onAdClosed() {

			Log.d(LOG_TAG, "onAdClosed");
			// Closing the ad also ends this activity.
			finish();

		}

		/**
		 * This method is invoked when the ad leads the user to another app.
		 */
		@Override
		public void onAdLeftApplication() {
			Log.d(LOG_TAG, "onAdLeftApplication");
		}

		/**
		 * Returns a readable reason for the request error code.
		 */
		private String getErrorReason(int errorCode) {
			String errorReason = "";
			switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			default:
				// Any code not listed above, including codes added by later SDKs, is reported as
				// unknown.
				errorReason = "Unknown error";
			}
			return errorReason;
		}
	}
}

// Stand-in for the ads SDK's interstitial: answers its listener as an ad network would, from the
// main thread: loaded after loadAd, then opened and closed when shown. Nothing is drawn.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdListener mListener = new AdListener() {
	};
	private boolean mLoaded;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		mHandler.post(new Runnable() {
			public void run() {
				mLoaded = true;
				mListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		// Opens even when nothing is loaded; the SDK shows nothing then.
		mListener.onAdOpened();
		mHandler.post(new Runnable() {
			public void run() {
				mListener.onAdClosed();
			}
		});
	}
}

// Stand-in for the video ads SDK: playAd plays nothing and tells the listeners, on the main
// thread, that an ad started and ended as a completed view.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final VunglePub sInstance = new VunglePub();
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static VunglePub getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners.clear();
		mListeners.addAll(Arrays.asList(listeners));
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void playAd() {
		// Always plays; the SDK calls onAdUnavailable when no ad is ready.
		mHandler.post(new Runnable() {
			public void run() {
				for (EventListener listener : new ArrayList<EventListener>(mListeners)) {
					listener.onAdStart();
					listener.onVideoView(true, 15000, 15000);
					listener.onAdEnd(true);
				}
			}
		});
	}
}

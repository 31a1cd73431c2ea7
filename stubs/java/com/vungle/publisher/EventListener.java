// Stand-in for the video ads SDK's listener.
package com.vungle.publisher;

public interface EventListener {
	void onAdStart();

	void onAdEnd(boolean wasSuccessfulView);

	void onAdUnavailable(String reason);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}

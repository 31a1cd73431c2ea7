package com.jalrinor.luckofirish.utils;

/**
 * Plays the rewarded video when the player chooses to watch it.
 */
public interface loadAds {

	/**
	 * Called from the video dialog's Watch button when online.
	 */
	public void onLoadAd();
}

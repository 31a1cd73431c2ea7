package com.jalrinor.luckofirish.utils;

/**
 * Told when the free coins countdown dialog closes.
 */
public interface onDialogDismiss {

	/**
	 * doexit is true when the dialog closed without a coin button, so the game
	 * closes.
	 */
	public void onDialogDismiss(boolean doexit);
}

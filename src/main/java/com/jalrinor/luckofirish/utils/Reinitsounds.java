package com.jalrinor.luckofirish.utils;

/**
 * Callback to reinitialise sounds when a dialog is dismissed.
 */
public interface Reinitsounds {

	/**
	 * Called from the video dialog's dismiss listener every time it closes.
	 */
	public void reinitialiseSounds();

}

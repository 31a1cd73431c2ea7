package com.jalrinor.luckofirish.utils;

import android.content.Context;

import com.jalrinor.luckofirish.sync.NetworkManager;

/**
 * Tells whether the device is online.
 */
public class Connectivity {

	/**
	 * Same as {@link NetworkManager#isConnected(Context)}.
	 */
	public static boolean isConnected(Context context) {
		// Delegates, so both classes always give the same answer.
		return NetworkManager.isConnected(context);
	}
}

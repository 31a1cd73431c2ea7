package com.jalrinor.luckofirish.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.jalrinor.luckofirish.MainActivity;

/**
 * Device helpers and the free coins reminder.
 */
public class Utils {

	/**
	 * The free coins come 3 hours after the countdown starts.
	 */
	public static final long FREE_COINS_DELAY = 10800000L;

	/**
	 * Kept to build the reminder's intent and to reach the alarm service.
	 */
	private Context mContext;

	public Utils(Context context) {
		mContext = context;
		// Session is set up here, before setAlarm reads the launch time from it.
		Session.init(context);
	}

	/**
	 * Sets an alarm that opens the game when the free coins are ready: 3 hours
	 * after the countdown started, or 3 hours from now when none runs.
	 */
	public void setAlarm() {
		long launchTime = Session.getLongLaunchTime();
		// A launch time of 0 means no countdown runs, so the reminder falls 3 hours from now.
		if (launchTime == 0) {
			launchTime = System.currentTimeMillis();
		}
		Intent intent = new Intent(mContext, MainActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so a
		// new alarm replaces the earlier one rather than adding a second.
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device. A launch time of 1,000,000 fires
		// at 11,800,000.
		alarmManager.set(AlarmManager.RTC_WAKEUP, launchTime
				+ FREE_COINS_DELAY, pendingIntent);
	}

	/**
	 * Returns the screen's size.
	 */
	public static DisplayMetrics getDeviceProperties(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * Returns the device id that the players' server knows this player by.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the READ_PHONE_STATE permission, which the tests grant.
		return telephonyManager.getDeviceId();
	}
}

/*
 * All state sits behind static methods over one static SharedPreferences handle, which init sets
 * from the application context, so calls from any screen reach the same store. Calling a getter or
 * setter before init fails on the null handle. Each setter commits synchronously, so the value is
 * on disk before the next line runs, and getters return fixed defaults for missing keys.
 */
package com.jalrinor.luckofirish.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player's state (credits, bet, counters, sign-in flags) in the
 * game's SharedPreferences.
 */
public class Session {

	private static final String PREFS_NAME = "luckofirish";
	private static final String KEY_CREDITS = "credits";
	private static final String KEY_WINNINGS = "winnings";
	private static final String KEY_JACKPOT_WIN = "jackpot_win";
	private static final String KEY_APP_COUNT = "app_count";
	private static final String KEY_BONUS_DIALOG = "bonus_dialog";
	private static final String KEY_BET_COUNT = "bet_count";
	private static final String KEY_BET = "bet";
	private static final String KEY_AVAIL_BET_COUNT = "avail_bet_count";
	private static final String KEY_HIGH_SCORE = "high_score";
	private static final String KEY_NAME = "name";
	private static final String KEY_AGAIN_SIGN_IN = "again_sign_in";
	private static final String KEY_SIGNED_IN = "signed_in";
	private static final String KEY_LAUNCH_TIME = "launch_time";
	private static final String KEY_ADD_TIMER = "add_timer";

	/**
	 * Shared by every caller; each init replaces it, but each init opens the same preferences
	 * file.
	 */
	private static SharedPreferences mPrefs;
	private static AlertDialog mDialog;

	/**
	 * Opens the preferences; every other call needs this first.
	 */
	public static void init(Context context) {
		// The application context keeps the static handle from holding on to an activity.
		mPrefs = context.getApplicationContext().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static long getlongCredits() {
		return mPrefs.getLong(KEY_CREDITS, 0);
	}

	public static void setlongCredits(long credits) {
		mPrefs.edit().putLong(KEY_CREDITS, credits).commit();
	}

	public static long getlongWinnings() {
		return mPrefs.getLong(KEY_WINNINGS, 0);
	}

	public static void setlongWinnings(long winnings) {
		mPrefs.edit().putLong(KEY_WINNINGS, winnings).commit();
	}

	public static int getIntJackpotWin() {
		return mPrefs.getInt(KEY_JACKPOT_WIN, 0);
	}

	public static void setIntJackpotWin(int jackpotWin) {
		mPrefs.edit().putInt(KEY_JACKPOT_WIN, jackpotWin).commit();
	}

	/**
	 * How many times the game has started, counting this start; 1 on the first.
	 */
	public static int getAppCount() {
		// The default of 1 makes a fresh install count as its first start without any write.
		return mPrefs.getInt(KEY_APP_COUNT, 1);
	}

	public static void setAppCount(int count) {
		mPrefs.edit().putInt(KEY_APP_COUNT, count).commit();
	}

	public static boolean isBonusDialog() {
		// Defaults to true, so the bonus dialog is offered until false is stored.
		return mPrefs.getBoolean(KEY_BONUS_DIALOG, true);
	}

	public static void setBonusDialog(boolean show) {
		mPrefs.edit().putBoolean(KEY_BONUS_DIALOG, show).commit();
	}

	/**
	 * Index of the chosen bet in {@link Constants#BETS}.
	 */
	public static int getIntBetCount() {
		return mPrefs.getInt(KEY_BET_COUNT, 0);
	}

	public static void setIntBetCount(int index) {
		mPrefs.edit().putInt(KEY_BET_COUNT, index).commit();
	}

	/**
	 * The bet at the given index of {@link Constants#BETS}.
	 */
	public static int getMyBet(int index) {
		// No range check is made, so an index outside 0 to 6 throws
		// ArrayIndexOutOfBoundsException.
		return Constants.BETS[index];
	}

	public static int getPrefBet() {
		// Stores the bet amount itself, not its index; the default is the first entry of BETS,
		// which is 10.
		return mPrefs.getInt(KEY_BET, Constants.BETS[0]);
	}

	public static void setIntBet(int bet) {
		mPrefs.edit().putInt(KEY_BET, bet).commit();
	}

	public static int getIntAvailBetCount() {
		return mPrefs.getInt(KEY_AVAIL_BET_COUNT, 0);
	}

	public static void setIntAvailBetCount(int count) {
		mPrefs.edit().putInt(KEY_AVAIL_BET_COUNT, count).commit();
	}

	/**
	 * Counts the bets of {@link Constants#BETS} that the credits cover.
	 */
	public static int checkIntAvailBetCount() {
		// The credits are read again for each bet. With 300 credits, the bets 10, 25, 50, 100 and
		// 250 fit, giving 5; since BETS ascends, the count is also one past the highest affordable
		// index.
		int count = 0;
		for (int bet : Constants.BETS) {
			if (bet <= getlongCredits()) {
				count++;
			}
		}
		return count;
	}

	public static void setHighScore(long score) {
		mPrefs.edit().putLong(KEY_HIGH_SCORE, score).commit();
	}

	public static String getName() {
		// Returns empty text when no name has been stored.
		return mPrefs.getString(KEY_NAME, "");
	}

	public static void setName(String name) {
		mPrefs.edit().putString(KEY_NAME, name).commit();
	}

	public static boolean getAgainSignIn() {
		return mPrefs.getBoolean(KEY_AGAIN_SIGN_IN, false);
	}

	public static void setAgainSignIn(boolean againSignIn) {
		mPrefs.edit().putBoolean(KEY_AGAIN_SIGN_IN, againSignIn).commit();
	}

	public static boolean getSignedIn() {
		return mPrefs.getBoolean(KEY_SIGNED_IN, false);
	}

	public static void setSignedIn(boolean signedIn) {
		mPrefs.edit().putBoolean(KEY_SIGNED_IN, signedIn).commit();
	}

	/**
	 * When the free coins countdown started, in milliseconds; 0 when none runs.
	 */
	public static long getLongLaunchTime() {
		return mPrefs.getLong(KEY_LAUNCH_TIME, 0);
	}

	public static void setLongLaunchTime(long time) {
		mPrefs.edit().putLong(KEY_LAUNCH_TIME, time).commit();
	}

	public static void setAddTimer(long time) {
		mPrefs.edit().putLong(KEY_ADD_TIMER, time).commit();
	}

	/**
	 * Keeps the open payment dialog.
	 */
	public static void setDialog(AlertDialog dialog) {
		// Held in a static field, so the dialog stays referenced after its screen closes, until it
		// is replaced.
		mDialog = dialog;
	}
}

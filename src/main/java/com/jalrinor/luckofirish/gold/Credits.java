package com.jalrinor.luckofirish.gold;

import android.app.Activity;

import com.jalrinor.luckofirish.utils.Session;

/**
 * Takes bets from the player's credits.
 */
public class Credits {

	public Credits(Activity activity) {
		Session.init(activity);
	}

	/**
	 * Takes the bet from the credits and returns the new credits as text.
	 */
	public String reduceCredits(int bet) {
		long credits = Session.getlongCredits() - bet;
		// The total is stored before it is returned, so the text matches the saved credits.
		Session.setlongCredits(credits);
		return credits + "";
	}
}

/*
 * Each public method pairs one fixed line value with the caller's multiplier and hands both to
 * pay. pay reads the current bet from Session and adds the same amount to both stored totals. The
 * constructor opens Session first, because Session's getters need its preferences before they can
 * be read.
 */
package com.jalrinor.luckofirish.gold;

import android.app.Activity;

import com.jalrinor.luckofirish.utils.Session;

/**
 * Pays a winning line: bet x the line's value x the multiplier, added to the
 * winnings and the credits.
 */
public class Item {

	public static final int MONEY_BAG = 50;
	public static final int SEVEN_RED = 25;
	public static final int BAR_BLACK = 15;
	public static final int BELL = 10;
	public static final int CHERRY = 5;
	public static final int DOUBLE_CHERRY = 2;

	public Item(Activity activity) {
		Session.init(activity);
	}

	public void setJackpot(int multiplier) {
		pay(MONEY_BAG, multiplier);
	}

	public void sevenRed(int multiplier) {
		pay(SEVEN_RED, multiplier);
	}

	public void setSingleBar(int multiplier) {
		pay(BAR_BLACK, multiplier);
	}

	public void setBell(int multiplier) {
		pay(BELL, multiplier);
	}

	public void setCherry(int multiplier) {
		pay(CHERRY, multiplier);
	}

	public void setDoubleCherry(int multiplier) {
		pay(DOUBLE_CHERRY, multiplier);
	}

	private void pay(int value, int multiplier) {
		// The cast to long keeps the product from overflowing int; for example, bet 1000 x 50 x
		// multiplier 3 gives 150000, which is added to both the winnings and the credits.
		long win = (long) Session.getPrefBet() * value * multiplier;
		Session.setlongWinnings(Session.getlongWinnings() + win);
		Session.setlongCredits(Session.getlongCredits() + win);
	}
}

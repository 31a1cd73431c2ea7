package com.jalrinor.luckofirish.utils;

import com.jalrinor.luckofirish.R;

import java.util.Random;

/**
 * Values shared by the game's screens.
 */
public class Constants {

	public static final String PLEASE_WAIT = "Please wait...";

	/**
	 * The players' server.
	 */
	public static final String PLAYERS_URL = "http://api.slots.example:3014/api/players";

	/**
	 * The bets a player can step through with + and -.
	 */
	public static final int[] BETS = { 10, 25, 50, 100, 250, 500, 1000 };

	/**
	 * The six symbols of a reel, one of each.
	 */
	public static final int[] items = { R.drawable.seven_red,
			R.drawable.bar_black, R.drawable.cherry, R.drawable.bell,
			R.drawable.money_bag, R.drawable.spin };

	/**
	 * Check of the bonus wheel: 0 while it waits for its turn, 1 once it has
	 * paid.
	 */
	public static int FLAG = 0;

	/**
	 * Returns a shuffled copy of the given symbols, so each reel gets its own
	 * order.
	 */
	public static int[] shuffleItems(int[] items) {
		// Works on a copy, so the array passed in keeps its order.
		int[] shuffled = items.clone();
		Random random = new Random();
		for (int i = shuffled.length - 1; i > 0; i--) {
			// Fisher-Yates: j is in 0..i, so every order is equally likely.
			int j = random.nextInt(i + 1);
			int swap = shuffled[i];
			shuffled[i] = shuffled[j];
			shuffled[j] = swap;
		}
		return shuffled;
	}
}

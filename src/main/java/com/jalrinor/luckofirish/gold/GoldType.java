package com.jalrinor.luckofirish.gold;

/**
 * What a payline holds.
 */
public enum GoldType {
	/**
	 * No symbol maps to DOUBLE_CHERRY; Winnings returns it for two cherries.
	 */
	SEVEN_RED, BAR_BLACK, DOUBLE_CHERRY, SPIN, MONEY_BAG, CHERRY, BELL
}

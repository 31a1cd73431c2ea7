/*
 * Callback receiving the key of the coin pack chosen in the price list.
 */
package com.jalrinor.luckofirish.utils;

public interface OnCheckListener {

	public void onCheck(String choice);
}

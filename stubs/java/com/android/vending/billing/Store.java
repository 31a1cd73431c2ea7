// Stand-in for the app store's billing service: every purchase answers unpaid. Only a test's own
// call to setPaid changes that.
package com.android.vending.billing;

public class Store {
	private static boolean sPaid;

	/** Asks the store for the product; true when it is paid. */
	public static boolean purchase(String sku) {
		return sPaid;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}
}

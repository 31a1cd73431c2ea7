package com.jalrinor.luckofirish;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.Store;
import com.jalrinor.luckofirish.utils.Session;

/**
 * Buys the coin package named by the "sku" extra through the store; a paid
 * package adds its coins to the credits and returns RESULT_OK.
 */
public class PurchasePassportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.init(this);
        String sku = getIntent().getStringExtra("sku");
        long coins = getCoins(sku);
        // A sku with no package gives 0 coins, so the store is never asked to charge for it.
        if (coins > 0 && Store.purchase(sku)) {
            Session.setlongCredits(Session.getlongCredits() + coins);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Ends in the same call either way; the caller reads the result set above.
        finish();
    }

    /**
     * Coins in each package that the payment dialog offers.
     */
    private static long getCoins(String sku) {
        if ("20thoucoins".equals(sku)) {
            return 20000;
        } else if ("50thoucoins".equals(sku)) {
            return 50000;
        } else if ("200thoucoins".equals(sku)) {
            return 200000;
        } else if ("1000thoucoins".equals(sku)) {
            return 1000000;
        }
        return 0;
    }
}

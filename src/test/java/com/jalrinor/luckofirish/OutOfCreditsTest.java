/*
 * Covers what happens when credits reach zero. A pause and resume with zero credits brings up the
 * free coins dialog with a three-hour countdown, a free coins button once three hours have passed
 * since the saved launch time, and a coin store. Purchases go through PurchasePassportActivity,
 * whose result and credit grant depend on the static Store paid flag that the base class clears
 * before each test.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.Store;
import com.jalrinor.luckofirish.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class OutOfCreditsTest extends GameTestBase {

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void runOutOfCredits() {
        start();
        Session.setlongCredits(0);
        // Pausing and resuming makes the game look at the credits again, now zero, and show the
        // free coins dialog.
        controller.pause().resume();
    }

    @Test
    public void countdownRunsFromThreeHoursAndBackingOutClosesTheGame() {
        runOutOfCredits();
        idle(1000);
        String counter = ((TextView) dialog().findViewById(R.id.counter)).getText().toString();
        // One second after a fresh start the three-hour countdown reads 02:59:5x, for example
        // 02:59:59.
        assertTrue(counter, counter.startsWith("02:59:5"));
        // Dismissing the countdown without pressing a coin button finishes the activity.
        dialog().dismiss();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeCoinsComeThreeHoursAfterTheCountdownStarted() {
        start();
        // A launch time 3 hours and 1 second in the past means the countdown has already run out,
        // so the free coins button must be visible.
        Session.setLongLaunchTime(System.currentTimeMillis() - 10800000L - 1000);
        Session.setlongCredits(0);
        controller.pause().resume();
        idle(1000);
        View freeCoins = dialog().findViewById(R.id.freecoin);
        assertEquals(View.VISIBLE, freeCoins.getVisibility());
        freeCoins.performClick();
        idle(0);
        assertEquals("5000", text(R.id.txt_creditss));
        // Claiming clears the launch time to 0, the value setAlarm treats as no countdown running.
        assertEquals(0, Session.getLongLaunchTime());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aCoinPackageIsBoughtThroughTheStoreOnlyWhenPaid() {
        runOutOfCredits();
        dialog().findViewById(R.id.purchasecoins).performClick();
        idle(0);
        // The first package is the 20thoucoins SKU, sent with MainActivity's purchase request
        // code.
        dialog().findViewById(R.id.checkedTextView1).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("20thoucoins", buy.intent.getStringExtra("sku"));
        assertEquals(MainActivity.REQUEST_PASSPORT_PURCHASE, buy.requestCode);

        // The store answers unpaid: nothing is added.
        Activity purchase = Robolectric.buildActivity(PurchasePassportActivity.class, buy.intent).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
        assertEquals(0, Session.getlongCredits());
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);

        // Once paid, the 1000thoucoins package must give 1000000 credits on top of 0.
        Store.setPaid(true);
        Intent big = new Intent(app, PurchasePassportActivity.class).putExtra("sku", "1000thoucoins");
        purchase = Robolectric.buildActivity(PurchasePassportActivity.class, big).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        assertEquals(1000000, Session.getlongCredits());
    }
}

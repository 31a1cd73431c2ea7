/*
 * Checks the first starts on a device. The first start shows a bet of 10, 5000 credits and a bonus
 * offer worth 5000 more, the second start shows no alert, and the third asks for a rating that
 * opens the store page. When the players' server already has a record for the device id, the first
 * start takes its credits and name instead.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalrinor.luckofirish.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameTestBase {

    private AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstStartGivesCreditsAndBonusThenThirdStartAsksForRating() {
        start();
        assertEquals("10", text(R.id.txt_bet));
        assertEquals("5000", text(R.id.txt_creditss));
        assertEquals("Claim your 5000 Free Credits Now!",
                shadowOf(latestAlert()).getMessage().toString());
        // Accepting the bonus doubles the 5000 credits to 10000.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("10000", text(R.id.txt_creditss));
        latestAlert().dismiss();

        // Clearing the alert record means the null check below can only pass if the second start
        // showed no alert.
        ShadowAlertDialog.reset();
        start();
        assertEquals("10000", text(R.id.txt_creditss));
        assertNull(latestAlert());

        // Each start() builds a new activity while Session keeps its saved values, as the kept
        // 10000 credits show, so this counts as the third start.
        start();
        assertEquals("Would you like to rate our app?",
                shadowOf(latestAlert()).getMessage().toString());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Accepting the rating opens the store page for this package.
        assertEquals("market://details?id=com.jalrinor.luckofirish", store.getDataString());
    }

    @Test
    public void firstStartRestoresThePlayerTheServerKeepsForThisDevice() throws Exception {
        String name = "Restored " + deviceId;
        // The record is saved before start so the first start finds it; its credits are awaited
        // because they arrive after the screen is shown.
        savePlayer(deviceId, name, 123456);
        start();
        waitFor(() -> Session.getlongCredits() == 123456);
        assertEquals("123456", text(R.id.txt_creditss));
        assertEquals(name, Session.getName());
    }
}

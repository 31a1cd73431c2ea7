/*
 * Shared setup for the game's Robolectric tests. Before each test it gives every sound a fixed
 * length, grants the phone-state permission, gives the device a fresh random id and clears the
 * game's static flags. Tests then call start to build MainActivity, can rig the reels with
 * noWinningReels, and move time on with idle and waitFor. savePlayer posts to the players' server
 * through the game's own ServiceHandler, so tests that use it need that server reachable.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.android.vending.billing.Store;
import com.jalrinor.luckofirish.adapters.SlotAdapter;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.Dialog;
import com.jalrinor.luckofirish.utils.ServiceHandler;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Does the host's part for each test and starts the game the way a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Application app;
    protected String deviceId;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() {
        // Every sound is reported as 300 ms long with no preparation delay, so media players can
        // prepare and play without a real decoder.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        app = RuntimeEnvironment.getApplication();
        // Granted so that the game may read the device id through TelephonyManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new random id for each test means the players' server holds no record for this device
        // unless the test saves one.
        deviceId = "device-" + UUID.randomUUID();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(deviceId);
        // The game's static state outlives an activity: start each test as a fresh install would.
        Dialog.counterreply = false;
        Dialog.paymentreply = false;
        Dialog.isNotNowClick = false;
        Dialog.isVideoDialogAvailable = false;
        MainActivity.isPaymentShowing = false;
        MainActivity.spinCount = 0;
        MainActivity.isWatchVideoButtonPressed = false;
        MainActivity.mPlaySound = true;
        // The store starts unpaid; a test that needs a purchase to succeed sets it to paid itself.
        Store.setPaid(false);
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The screen is treated as ready once the bet field shows text; until then the test waits.
        waitFor(() -> text(R.id.txt_bet).length() > 0);
        return activity;
    }

    /** Gives each reel its own symbols, all the same, so that no line can win. */
    protected void noWinningReels() {
        // Reel 1 shows only red sevens, reel 2 only black bars and reel 3 only bells, so every row
        // reads seven, bar, bell and no line matches.
        int[] symbols = {R.drawable.seven_red, R.drawable.bar_black, R.drawable.bell};
        for (int id = 1; id <= 3; id++) {
            int[] same = new int[6];
            Arrays.fill(same, symbols[id - 1]);
            ((WheelView) activity.findViewById(id)).setViewAdapter(new SlotAdapter(activity, same));
        }
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, letting the clock go on, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 15 second limit is wall-clock time. Each pass also moves the looper clock on by 20
        // ms and sleeps 20 ms, so work on background threads such as AsyncTasks can finish.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within the given time and moves the looper clock on by
        // that much; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves a player on the players' server. */
    protected static String savePlayer(String imei, String name, long score) throws Exception {
        // The server receives imei, name and score as POST parameters, the score as its decimal
        // text.
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("name", name);
        params.put("score", score + "");
        return new ServiceHandler().makeServiceCall(Constants.PLAYERS_URL, ServiceHandler.POST, params);
    }
}

/*
 * Checks the rewarded-video offer that follows a run of losing spins: a helper judges five spins
 * on reels that cannot win, then tests press Watch online or offline, or Not now. Watching at zero
 * credits is expected to refill them to 5000 and double wins for three minutes. Not now starts the
 * Interstitial activity, which finishes once its ad closes.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalrinor.luckofirish.utils.Interstitial;
import com.jalrinor.luckofirish.utils.Session;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends GameTestBase {

    /** Judges five spins that win nothing; the fifth result offers the video. */
    private Dialog fiveSpins() {
        start();
        noWinningReels();
        for (int i = 0; i < 4; i++) {
            // Each call judges a spin as if the third reel had just stopped; after four of them
            // the latest result dialog must still lack the watch-video button.
            activity.onScrollingFinished((WheelView) activity.findViewById(3));
        }
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.watchvideo));
        activity.onScrollingFinished((WheelView) activity.findViewById(3));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchingTheVideoGivesCreditsAtZeroAndDoublesWinsForThreeMinutes() {
        Dialog video = fiveSpins();
        // Zeroing the credits makes the expected 5000 show the video's grant rather than the
        // starting balance.
        Session.setlongCredits(0);
        video.findViewById(R.id.watchvideo).performClick();
        idle(0);
        assertEquals("5000", text(R.id.txt_creditss));
        assertFalse(video.isShowing());

        // After a pause and resume, one second of looper time shows the multiplier at 2; 180 more
        // seconds bring it back to 1 with a new video offer on screen.
        controller.pause().resume();
        idle(1000);
        assertEquals(2, activity.multiplier);
        idle(180000);
        assertEquals(1, activity.multiplier);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.watchvideo) != null);
    }

    @Test
    public void notNowShowsAnInterstitialThatClosesWhenTheAdCloses() {
        fiveSpins().findViewById(R.id.not_now).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(Interstitial.class.getName(), ad.getComponent().getClassName());
        Activity interstitial = Robolectric.buildActivity(Interstitial.class, ad).setup().get();
        idle(0);
        assertTrue(interstitial.isFinishing());
    }

    @Test
    public void offlineTheVideoIsNotPlayed() {
        Dialog video = fiveSpins();
        // Clearing the active network makes the Watch press show a toast instead of playing the
        // video, so zero credits stay zero.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Session.setlongCredits(0);
        video.findViewById(R.id.watchvideo).performClick();
        idle(0);
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Session.getlongCredits());
    }
}

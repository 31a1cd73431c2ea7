/*
 * Exercises a spin from bet to payout: stepping the bet through Constants.BETS, taking the bet,
 * judging rows with Winnings, paying with Item, and refusing a bet above the credits. Several
 * tests fix the reels by giving each WheelView its own SlotAdapter and current item, then call
 * onScrollingFinished on reel 3 to judge the result without waiting for the reels to turn. Others
 * check auto-spin while the spin button is held, the sound toggle, the release of replaced or
 * paused MediaPlayers, and the paytable's lines.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

import com.jalrinor.luckofirish.adapters.SlotAdapter;
import com.jalrinor.luckofirish.gold.GoldType;
import com.jalrinor.luckofirish.gold.Item;
import com.jalrinor.luckofirish.gold.Winnings;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.Session;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SpinTest extends GameTestBase {

    private WheelView reel(int id) {
        return (WheelView) activity.findViewById(id);
    }

    @Test
    public void plusAndMinusStepThroughTheBetsAndStopAtBothEnds() {
        start();
        View minus = activity.findViewById(R.id.btn_minus);
        View plus = activity.findViewById(R.id.btn_plus);
        // Minus from the default bet must land on, or stay at, the lowest bet.
        minus.performClick();
        assertEquals(Constants.BETS[0] + "", text(R.id.txt_bet));
        // The loop presses plus two more times than there are steps up, so the last presses check
        // that the bet stops at the top; with 4 bets, presses 1 to 5 expect BETS[1], [2], [3],
        // [3], [3].
        for (int i = 1; i < Constants.BETS.length + 2; i++) {
            plus.performClick();
            assertEquals(Constants.BETS[Math.min(i, Constants.BETS.length - 1)] + "", text(R.id.txt_bet));
        }
        // The top bet must also be saved in Session, not only shown.
        assertEquals(Constants.BETS[Constants.BETS.length - 1], Session.getPrefBet());
        minus.performClick();
        // A single minus from the top goes exactly one step down.
        assertEquals(Constants.BETS[Constants.BETS.length - 2] + "", text(R.id.txt_bet));
    }

    @Test
    public void spinTakesTheBetTurnsTheReelsAndPaysWhatTheResultShows() {
        start();
        activity.findViewById(R.id.btn_spin).performClick();
        // The bet of 10 takes the starting 5000 to 4990 as soon as spin is pressed, before the
        // reels stop.
        assertEquals("4990", text(R.id.txt_creditss));
        // The bet buttons stay disabled while the reels turn; their being enabled again marks the
        // end of the spin.
        assertFalse(activity.findViewById(R.id.btn_plus).isEnabled());
        waitFor(() -> activity.findViewById(R.id.btn_plus).isEnabled());
        // Whatever the random result paid is in Session's winnings, so credits must equal 4990
        // plus that amount.
        assertEquals(4990 + Session.getlongWinnings(), Session.getlongCredits());
    }

    @Test
    public void aWinningCentreLinePaysBetTimesItsValue() {
        start();
        // order lists each symbol once; reels 1 and 3 share it while reel 2 has its own order.
        int[] order = {R.drawable.seven_red, R.drawable.bar_black, R.drawable.cherry,
            R.drawable.bell, R.drawable.money_bag, R.drawable.spin};
        // Centre row: three money bags; no other line holds a win.
        reel(1).setViewAdapter(new SlotAdapter(activity, order));
        reel(2).setViewAdapter(new SlotAdapter(activity, new int[] {R.drawable.money_bag,
            R.drawable.seven_red, R.drawable.bar_black, R.drawable.spin, R.drawable.bell, R.drawable.cherry}));
        reel(3).setViewAdapter(new SlotAdapter(activity, order));
        // order[4] and reel 2's item 0 are both money_bag, which places a money bag on every reel
        // under the centre line.
        reel(1).setCurrentItem(4);
        reel(2).setCurrentItem(0);
        reel(3).setCurrentItem(4);
        activity.onScrollingFinished(reel(3));
        // No spin was pressed, so no bet is taken: the default bet of 10 times 50 for three money
        // bags gives 5000 + 500 = 5500 credits.
        assertEquals(5000 + 10 * 50, Session.getlongCredits());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_line_center).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_line_top).getVisibility());
        // The winnings field must come to show the same 500.
        waitFor(() -> text(R.id.txt_winnings).equals("500"));
    }

    @Test
    public void linesAreJudgedAndPaidByThePaytable() {
        start();
        Winnings winnings = new Winnings(activity);
        Drawable cherry = activity.getDrawable(R.drawable.cherry);
        Drawable bell = activity.getDrawable(R.drawable.bell);
        Drawable spin = activity.getDrawable(R.drawable.spin);
        // getGold compares Drawables; the third cherry is loaded separately and must still match
        // the first two.
        assertEquals(GoldType.CHERRY, winnings.getGold(cherry, cherry, activity.getDrawable(R.drawable.cherry)));
        // Cherry, other, cherry counts as a double cherry; a pair with spin on the right, or three
        // different symbols, gives null.
        assertEquals(GoldType.DOUBLE_CHERRY, winnings.getGold(cherry, bell, cherry));
        assertEquals(GoldType.SPIN, winnings.getGold(spin, spin, spin));
        assertNull(winnings.getGold(bell, bell, spin));
        assertNull(winnings.getGold(cherry, bell, spin));

        Item item = new Item(activity);
        Session.setIntBet(100);
        Session.setlongWinnings(0);
        long credits = Session.getlongCredits();
        // Each call's argument scales its own pay; only setDoubleCherry gets 2.
        item.setJackpot(1);
        item.sevenRed(1);
        item.setSingleBar(1);
        item.setBell(1);
        item.setCherry(1);
        item.setDoubleCherry(2);
        // With a bet of 100: 100 × (50 + 25 + 15 + 10 + 5 + 2 × 2) = 10900, and the same amount
        // must be added to credits.
        assertEquals(100 * (50 + 25 + 15 + 10 + 5 + 2 * 2), Session.getlongWinnings());
        assertEquals(credits + Session.getlongWinnings(), Session.getlongCredits());
    }

    @Test
    public void aBetAboveTheCreditsIsRefused() {
        start();
        // Credits of 5 are below the default bet of 10, so spin is refused with a toast and
        // nothing is taken.
        Session.setlongCredits(5);
        activity.findViewById(R.id.btn_spin).performClick();
        assertEquals("Bet is too large", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Session.getlongCredits());
    }

    @Test
    public void holdingSpinSpinsByItselfUntilSpinIsPressedAgain() throws Exception {
        start();
        noWinningReels();
        View spin = activity.findViewById(R.id.btn_spin);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the button counts as held and keeps
        // starting spins; each wait sees one more bet of 10 taken.
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> Session.getlongCredits() == 4990);
        waitFor(() -> Session.getlongCredits() == 4980);
        waitFor(() -> Session.getlongCredits() == 4970);
        // A second press stops the run; 10 s of looper time and a 2.5 s real sleep then pass, and
        // no further bet may be taken, leaving 4970.
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(5000);
        Thread.sleep(2500);
        idle(5000);
        assertEquals(4970, Session.getlongCredits());
    }

    @Test
    public void soundOffPausesWhatPlaysAndSoundOnResumesIt() {
        start();
        activity.findViewById(R.id.btn_spin).performClick();
        // The sound player is read by field name through reflection.
        MediaPlayer spinSound = ReflectionHelpers.getField(activity, "mSpinSound");
        assertTrue(spinSound.isPlaying());
        ImageButton sound = activity.findViewById(R.id.btn_sound);
        sound.performClick();
        assertFalse(spinSound.isPlaying());
        // The resource id the button's background was created from shows which icon is set.
        assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertTrue(spinSound.isPlaying());
        assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void soundsThatAreReplacedAreReleased() {
        start();
        activity.findViewById(R.id.btn_spin).performClick();
        MediaPlayer spinSound = ReflectionHelpers.getField(activity, "mSpinSound");
        activity.findViewById(R.id.btn_spin).performClick();
        // The second spin replaces mSpinSound, and the first player must have been released,
        // reaching END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spinSound).getState());
        String[] names = {"mSpinSound", "mWinSound", "mBigWinSound", "mJackpotSound", "mWheelSound"};
        MediaPlayer[] before = new MediaPlayer[names.length];
        for (int i = 0; i < names.length; i++) {
            before[i] = ReflectionHelpers.getField(activity, names[i]);
        }
        // Pausing must release all five players held at that point.
        controller.pause();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ShadowMediaPlayer.State.END, shadowOf(before[i]).getState());
        }
    }

    @Test
    public void paytableShowsWhatEachLinePays() {
        start();
        activity.findViewById(R.id.btn_paytable).performClick();
        // The dialog's content root is searched for each paytable line's exact text, and each line
        // must appear exactly once.
        View paytable = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        String[] pays = {"3 x $$$ pays bet x 50", "3 x 7 pays bet x 25", "3 x BAR pays bet x 15",
            "3 x BELL pays bet x 10", "3 x CHERRY pays bet x 5", "2 x CHERRY pays bet x 2"};
        for (String pay : pays) {
            ArrayList<View> found = new ArrayList<>();
            paytable.findViewsWithText(found, pay, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(pay, 1, found.size());
        }
    }
}

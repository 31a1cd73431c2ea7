/*
 * Drives the slot screen under Robolectric through a spin line that ends on the bonus wheel, then
 * spins the wheel. It checks the credit gain against the wheel's segment values and the winnings
 * total, that a CoinView is added to the container and the spin button comes back, and that the
 * next spin starts Interstitial.
 */
package com.jalrinor.luckofirish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrinor.luckofirish.adapters.SlotAdapter;
import com.jalrinor.luckofirish.gold.CoinView;
import com.jalrinor.luckofirish.utils.Interstitial;
import com.jalrinor.luckofirish.utils.Session;

import java.util.Arrays;

import kankan.wheel.widget.WheelView;

import org.junit.Test;

public class WheelTest extends GameTestBase {

    @Test
    public void spinLineShowsTheWheelWhichPaysBetTimesItsSegmentAndDropsCoins() {
        start();
        // Six identical spin faces on each of reels 1 to 3 make any stopping position a spin line.
        int[] spins = new int[6];
        Arrays.fill(spins, R.drawable.spin);
        for (int id = 1; id <= 3; id++) {
            ((WheelView) activity.findViewById(id)).setViewAdapter(new SlotAdapter(activity, spins));
        }
        // Calling the scroll-end callback directly skips the reel animation.
        activity.onScrollingFinished((WheelView) activity.findViewById(3));
        View spin = activity.findViewById(R.id.btn_spin);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_wheel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtn_middlespin).getVisibility());
        assertFalse(spin.isEnabled());

        long credits = Session.getlongCredits();
        activity.findViewById(R.id.ibtn_middlespin).performClick();
        waitFor(() -> Session.getlongCredits() > credits);
        long won = Session.getlongCredits() - credits;
        assertEquals(0, won % 10);
        // With a bet of 10, for example, segment 20 pays 200, so won / 10 must be a segment value.
        assertTrue(won + "", Arrays.asList(100L, 5L, 20L, 10L, 40L, 50L).contains(won / 10));
        assertEquals(won, Session.getlongWinnings());
        LinearLayout container = activity.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof CoinView);
        // The spin button, disabled while the wheel showed, is enabled again once the payout
        // lands.
        assertTrue(spin.isEnabled());

        // Once the winnings are counted, the next spin shows an ad first.
        waitFor(() -> text(R.id.txt_winnings).equals(won + ""));
        spin.performClick();
        assertEquals(Interstitial.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

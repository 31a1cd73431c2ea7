package com.jalrinor.luckofirish.gold;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.jalrinor.luckofirish.MainActivity;
import com.jalrinor.luckofirish.utils.Constants;
import com.jalrinor.luckofirish.utils.Session;

/**
 * Judges a payline and counts winnings and credits up on the screen.
 */
public class Winnings {

	/**
	 * What three of each of {@link Constants#items} pay, in the same order.
	 */
	private static final GoldType[] TYPES = { GoldType.SEVEN_RED,
			GoldType.BAR_BLACK, GoldType.CHERRY, GoldType.BELL,
			GoldType.MONEY_BAG, GoldType.SPIN };

	/**
	 * A count takes STEPS steps STEP_MILLIS apart: 20 x 50 ms is one second.
	 */
	private static final int STEPS = 20;
	private static final long STEP_MILLIS = 50;

	private Activity mActivity;
	private Drawable.ConstantState[] mSymbols;
	private CountThread mWinThread;
	private CountThread mCreditThread;

	/**
	 * The credits that updateCredits counts up from.
	 */
	public long oldCredits;

	public Winnings(Activity activity) {
		mActivity = activity;
		Session.init(activity);
		// Captured once here; callers may set oldCredits to move updateCredits' starting point.
		oldCredits = Session.getlongCredits();
		// Drawables of one resource share its constant state, which tells the
		// symbols apart.
		mSymbols = new Drawable.ConstantState[Constants.items.length];
		for (int i = 0; i < Constants.items.length; i++) {
			mSymbols[i] = activity.getDrawable(Constants.items[i])
					.getConstantState();
		}
	}

	/**
	 * Returns what a line of these three symbols pays: three of one symbol
	 * give its type, exactly two cherries give DOUBLE_CHERRY, anything else
	 * null.
	 */
	public GoldType getGold(Drawable first, Drawable second, Drawable third) {
		GoldType one = typeOf(first);
		GoldType two = typeOf(second);
		GoldType three = typeOf(third);
		// one != null keeps three unknown symbols from counting as a win.
		if (one != null && one == two && two == three) {
			return one;
		}
		int cherries = 0;
		for (GoldType type : new GoldType[] { one, two, three }) {
			if (type == GoldType.CHERRY) {
				cherries++;
			}
		}
		// Three cherries already returned CHERRY above, so only exactly two land here; one cherry
		// pays nothing.
		return cherries == 2 ? GoldType.DOUBLE_CHERRY : null;
	}

	private GoldType typeOf(Drawable symbol) {
		for (int i = 0; i < mSymbols.length; i++) {
			// Compared by identity, so only drawables of the same resource match; anything else
			// gives null.
			if (symbol.getConstantState() == mSymbols[i]) {
				// TYPES and Constants.items share indexes; reorder both together.
				return TYPES[i];
			}
		}
		return null;
	}

	/**
	 * Starts the sound when sound is on and counts the winnings up; the sound
	 * stops when the count ends.
	 */
	public void playSound(MediaPlayer sound, TextView txtWinning) {
		if (MainActivity.mPlaySound && sound != null) {
			sound.start();
		}
		// Counts up to the stored winnings total, not to this line's win alone.
		mWinThread = new CountThread(0, Session.getlongWinnings(), txtWinning,
				sound);
		mWinThread.start();
	}

	/**
	 * Counts the credits up from oldCredits to the player's credits.
	 */
	public void updateCredits(TextView txtCredit) {
		mCreditThread = new CountThread(oldCredits, Session.getlongCredits(),
				txtCredit, null);
		mCreditThread.start();
	}

	public Thread getWinThread() {
		return mWinThread;
	}

	public Thread getCreditThread() {
		return mCreditThread;
	}

	/**
	 * Shows a count from one value to another in steps; once interrupted it
	 * shows nothing more.
	 */
	private class CountThread extends Thread {
		private volatile boolean mStopped;
		private long mFrom;
		private long mTo;
		private TextView mText;
		private MediaPlayer mSound;

		CountThread(long from, long to, TextView text, MediaPlayer sound) {
			mFrom = from;
			mTo = to;
			mText = text;
			mSound = sound;
		}

		@Override
		public void interrupt() {
			// Set before the interrupt, so a show already posted but run later draws nothing.
			mStopped = true;
			super.interrupt();
		}

		@Override
		public void run() {
			try {
				for (int step = 1; step <= STEPS; step++) {
					Thread.sleep(STEP_MILLIS);
					// Integer division: from 100 to 150, step 7 shows 100 + 50*7/20 = 117, and
					// step 20 shows exactly 150.
					show(mFrom + (mTo - mFrom) * step / STEPS, step == STEPS);
				}
			} catch (InterruptedException e) {
				// handleWinnings shows the final values.
			}
		}

		private void show(final long value, final boolean last) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mStopped) {
						return;
					}
					mText.setText(value + "");
					// Only the last step stops the sound, and it rewinds it for the next win.
					if (last && mSound != null && mSound.isPlaying()) {
						mSound.pause();
						mSound.seekTo(0);
					}
				}
			});
		}
	}
}

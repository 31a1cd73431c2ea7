package com.jalrinor.luckofirish.gold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import com.jalrinor.luckofirish.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A shower of coins falling over the screen.
 */
public class CoinView extends View {

	/**
	 * Coins in one shower.
	 */
	private static final int NUM_FLAKES = 30;

	private Drawable mCoin;
	private List<float[]> mFlakes = new ArrayList<float[]>();
	private Random mRandom = new Random();
	private long mLastFrame;

	public CoinView(Context context) {
		super(context);
		mCoin = context.getDrawable(R.drawable.coin);
		mCoin.setBounds(0, 0, mCoin.getIntrinsicWidth(),
				mCoin.getIntrinsicHeight());
	}

	/**
	 * How many coins a shower drops.
	 */
	public int getNumFlakes() {
		return NUM_FLAKES;
	}

	/**
	 * Adds coins just above the top, each with its own place and speed.
	 */
	public void addFlakes(int quantity) {
		// Before the first layout getWidth() is 0 and nextInt(0) would throw, so the screen width
		// is the floor.
		int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
		// Each coin starts 0 to 199 px above its own height off the top and falls at 200 to 599 px
		// a second.
		for (int i = 0; i < quantity; i++) {
			// x, y and speed in pixels a second
			mFlakes.add(new float[] { mRandom.nextInt(width),
					-mCoin.getIntrinsicHeight() - mRandom.nextInt(200),
					200 + mRandom.nextInt(400) });
		}
		// Resets the clock so the first frame does not jump by the time since the last frame.
		mLastFrame = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = SystemClock.uptimeMillis();
		float seconds = (now - mLastFrame) / 1000f;
		mLastFrame = now;
		int height = getHeight();
		// Walks backwards so remove(i) does not shift coins not yet visited.
		for (int i = mFlakes.size() - 1; i >= 0; i--) {
			float[] flake = mFlakes.get(i);
			flake[1] += flake[2] * seconds;
			// Until the view has a height, coins are kept rather than removed.
			if (height > 0 && flake[1] > height) {
				mFlakes.remove(i);
				continue;
			}
			canvas.save();
			canvas.translate(flake[0], flake[1]);
			mCoin.draw(canvas);
			canvas.restore();
		}
		// Redraws only while coins remain; an empty list stops the animation.
		if (!mFlakes.isEmpty()) {
			invalidate();
		}
	}
}

// Stand-in for the wheel widget library (no registry serves it): a reel that draws three rows
// (current item - 1 above, current in the middle, current + 1 below), scrolls a number of items
// over a time and tells its listeners.
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
	private static final int ROWS = 3;

	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private boolean mCyclic;
	/** Items scrolled so far in the running scroll, fraction included. */
	private float mOffset;
	private ValueAnimator mAnimator;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return mAdapter;
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Shows the given item in the middle row; an index past the ends wraps round. */
	public void setCurrentItem(int index) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		int old = mCurrentItem;
		// Wraps even when not cyclic; the library ignores an out-of-range index then.
		mCurrentItem = normalize(index);
		invalidate();
		if (old != mCurrentItem) {
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, mCurrentItem);
			}
		}
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	/** Scrolls by itemsToScroll items (negative: the items move down) over time milliseconds. */
	public void scroll(int itemsToScroll, int time) {
		if (mAnimator != null) {
			mAnimator.end();
		}
		final int start = mCurrentItem;
		for (OnWheelScrollListener listener : mScrollingListeners) {
			listener.onScrollingStarted(this);
		}
		mAnimator = ValueAnimator.ofFloat(0, itemsToScroll);
		mAnimator.setDuration(time);
		mAnimator.setInterpolator(new DecelerateInterpolator());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				int whole = (int) Math.floor(value);
				mOffset = value - whole;
				setCurrentItem(start + whole);
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mAnimator = null;
				mOffset = 0;
				invalidate();
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
		mAnimator.start();
	}

	private int normalize(int index) {
		int count = mAdapter.getItemsCount();
		return ((index % count) + count) % count;
	}

	private int getItemHeight() {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return 0;
		}
		Drawable item = (Drawable) mAdapter.getItem(0);
		return item.getBounds().height();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Three rows tall; the library's wheel shows five items unless setVisibleItems changes
		// that.
		int height = resolveSize(getItemHeight() * ROWS, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		float rowHeight = getHeight() / (float) ROWS;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// One row more on each side shows the items coming in while the reel turns.
		for (int row = -2; row <= 2; row++) {
			int index = mCurrentItem + row;
			if (!mCyclic && (index < 0 || index >= count)) {
				continue;
			}
			Drawable item = (Drawable) mAdapter.getItem(normalize(index));
			float top = (row + 1 - mOffset) * rowHeight;
			canvas.save();
			canvas.translate((getWidth() - item.getBounds().width()) / 2f,
					top + (rowHeight - item.getBounds().height()) / 2f);
			item.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}
}

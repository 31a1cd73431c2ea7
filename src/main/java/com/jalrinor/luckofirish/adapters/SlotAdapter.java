package com.jalrinor.luckofirish.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jalrinor.luckofirish.utils.Utils;

import kankan.wheel.widget.WheelViewAdapter;

/**
 * One reel's symbols, in the order given, sized to the screen.
 */
public class SlotAdapter implements WheelViewAdapter {

	private Drawable[] mSymbols;

	/**
	 * @param items
	 *            drawable ids of the symbols
	 */
	public SlotAdapter(Context context, int[] items) {
		// Three reels side by side, each symbol a fifth of the screen's width.
		int size = Utils.getDeviceProperties((Activity) context).widthPixels / 5;
		// One drawable per id in the same order, so getItem(i) is the symbol of items[i].
		mSymbols = new Drawable[items.length];
		for (int i = 0; i < items.length; i++) {
			mSymbols[i] = context.getDrawable(items[i]);
			// Square bounds fix each symbol's drawn size, whatever the image's own size.
			mSymbols[i].setBounds(0, 0, size, size);
		}
	}

	@Override
	public int getItemsCount() {
		return mSymbols.length;
	}

	@Override
	public Object getItem(int index) {
		return mSymbols[index];
	}
}

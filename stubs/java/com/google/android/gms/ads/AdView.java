// Stand-in for the ads SDK's banner view: a plain band in the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.DKGRAY);
	}

	/** Shows the band; no ad is fetched. */
	public void loadAd(AdRequest request) {
		setVisibility(VISIBLE);
	}
}

// Stand-in for the ads SDK's interstitial request: it carries nothing, since no ad network is reached.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}

// Stand-in for the Play services client that GameHelper holds: connecting signs the player in at
// once, as the sign-in service would when the player asks for it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean mConnected;

	public void connect() {
		mConnected = true;
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}

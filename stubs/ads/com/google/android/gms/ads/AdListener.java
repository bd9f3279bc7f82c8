// Stand-in for the ads SDK's AdListener (the real SDK is on no registry here): the callbacks the app overrides.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}
}

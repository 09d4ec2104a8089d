// Stand-in for the ad service's full-screen ad: no ad server is reached here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never finishes loading, so isLoaded stays false and callers never reach show.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

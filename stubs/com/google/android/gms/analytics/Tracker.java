// Stand-in for the analytics service's tracker: each hit is logged, none is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final String propertyId;
	private String screenName;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", propertyId + " screen view: " + screenName);
	}
}

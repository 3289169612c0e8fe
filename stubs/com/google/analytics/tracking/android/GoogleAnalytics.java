// Stand-in for Google Analytics v3's GoogleAnalytics: one instance holding the flags its trackers
// obey.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics
{
	private static GoogleAnalytics instance;

	boolean appOptOut;
	boolean dryRun;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public void setAppOptOut(boolean optOut) {
		appOptOut = optOut;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}
}

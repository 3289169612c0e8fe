// Stand-in for Google Analytics v3's Tracker: a hit is logged, not sent to a server.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
	private final GoogleAnalytics analytics;
	private final Map<String, String> fields = new TreeMap<String, String>();

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		fields.put("&tid", trackingId);
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		if (analytics.appOptOut) {
			return;
		}
		Map<String, String> all = new TreeMap<String, String>(fields);
		all.putAll(hit);
		Log.i("GAV3", (analytics.dryRun ? "dry run, not sent: " : "hit: ") + all);
	}
}

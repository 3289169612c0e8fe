/*
 * Wraps one Analytics tracker so scripts can report screen views.
 */
package com.zaltevio.androidnativeadjunct;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import org.appcelerator.kroll.KrollProxy;

public class TrackerProxy extends KrollProxy{
	private static final String LCAT = "TrackerProxy";
	private Tracker tracker; 
	
	public TrackerProxy(Tracker t){
		tracker = t;
	}
		
	public void trackScreen(String path){
		// The screen name is set on the tracker first, so the app-view hit built next carries it.
		tracker.set("&cd", path);
		tracker.send(MapBuilder.createAppView().build());
	}
	
}

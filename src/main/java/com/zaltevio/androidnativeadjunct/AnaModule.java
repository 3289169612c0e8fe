/*
 * Exposes device helpers to scripts: Google Analytics trackers, touch-sound and accessibility
 * focus toggles on a view's native view, the device's 24-hour clock setting, and delayed event
 * firing. One GoogleAnalytics instance is fetched when the module is constructed and shared by
 * getTracker, setOptOut and setDryRun. eventHandler is created along with the module, so the
 * callbacks it posts run on the looper of the thread that built the module.
 */
package com.zaltevio.androidnativeadjunct;

import android.content.res.AssetManager;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityEvent;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.io.IOException;
import java.util.Arrays;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;

@Kroll.module public class AnaModule extends KrollModule
{
	private static final String TAG = "AnaModule";
	public static final String LIST_ITEM_TEMPLATE_DEFAULT = "listDefaultTemplate";

	static final boolean CHECK_24HOUR_EVERY_TIME = true;
	
	Boolean is24Hour = null;
	Handler eventHandler = new Handler();
	private GoogleAnalytics mInstance =
	    GoogleAnalytics.getInstance(TiApplication.getAppRootOrCurrentActivity());
	
	// Helper method to get a GA tracker
	public TrackerProxy getTracker(String trackingID) {
	   // Gives null instead of a proxy when no GoogleAnalytics instance was obtained; otherwise
	   // each call wraps a new TrackerProxy around the tracker for that ID.
	   if (mInstance == null) {
	     return null;
	   } else {
		   return new TrackerProxy(mInstance.getTracker(trackingID));
	   }
	}
	
	
	public void setOptOut(boolean optOut) { mInstance.setAppOptOut(optOut);}
	
	
	public void setDryRun(boolean debug) {
		 mInstance.setDryRun(debug);
	}
	
	// Start the application
	public static void onAppCreate(TiApplication app) {
		// Do anything necessary to setup your application here
	}
	
	public void setExampleProp(String value) {
	}
		
	public void shortVibrate() {
	}
	
	public void enableTouchSound(TiViewProxy view) {
        view.getOrCreateView().getNativeView().setSoundEffectsEnabled(true);
	}
	
	
	public void disableTouchSound(TiViewProxy view) {
        view.getOrCreateView().getNativeView().setSoundEffectsEnabled(false);
	}
	
	public void requestFocus(TiViewProxy view) {
		// TYPE_VIEW_FOCUSED only notifies accessibility services; it does not move input focus to
		// the view.
		view.getOrCreateView().getNativeView().sendAccessibilityEvent(
											AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}
	

    // Logs the asset tree; always returns two empty strings
	public String[] getViewComponents(String _viewPath) {
		String ret[] = {"",""};

		AssetManager mgr = TiApplication.getAppRootOrCurrentActivity().getAssets();

		// Starts the recursive walk at the asset root, level 0.
		displayFiles(mgr,"", 0);
	
		return ret;
	}
  	
	private void displayFiles(AssetManager mgr, String path, int lev) {
		Log.v(TAG, "enter displayFiles("+path+")");
		String list[];
		try {
			list = mgr.list(path);
			Log.v(TAG, "L"+lev+": list:" + Arrays.asList(list));
			if (list != null) {
				for (int i=0; i<list.length; ++i) {
					// Root entries are passed on by bare name, deeper ones as parent plus slash
					// plus child, e.g. "Resources" then "Resources/app.js"; an entry that lists
					// nothing ends its branch.
					if (lev >= 1) {
						displayFiles(mgr, path + "/" + list[i], lev+1);
					} else {
						displayFiles(mgr, list[i], lev+1);
					}
				}
			}
		} catch (IOException e) {
			// Each level catches its own failure, so only this branch is skipped and the walk over
			// its siblings continues.
			Log.v(TAG, "List error: can't list" + path);
		}
	}
	
	
	@Kroll.method
	public boolean getIs24Hour() {
		// Since CHECK_24HOUR_EVERY_TIME is true, the system setting is read again on every call
		// and a change is picked up; the cached field only matters if the constant is false.
		if (CHECK_24HOUR_EVERY_TIME || (is24Hour == null)) {
			is24Hour = DateFormat.is24HourFormat(
					TiApplication.getAppRootOrCurrentActivity());
		}
	
		return is24Hour;
	}
	
	// Fires the named event shortly afterwards through the handler
	@Kroll.method
	public void asyncCallback(final String event_name) {
		Runnable r = new Runnable() {
			public void run() {
				fireEvent(event_name, null);
			}
		};
		// The 10 ms delay lets asyncCallback return before any listener runs; the event carries no
		// data.
		eventHandler.postDelayed(r, 10);
	}
	
	
}

// Stand-in for Titanium's TiApplication: only the members the app calls; the host's own start-up
// work is not rebuilt.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

public class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	TiRootActivity rootActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static TiApplication getInstance() {
		return instance;
	}

	/**
	 * The root activity recorded on the current app; a new app has none.
	 */
	public static Activity getAppRootOrCurrentActivity() {
		return instance == null ? null : instance.rootActivity;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	public void postAppInfo() {
	}

	public void postOnCreate() {
	}

	public void verifyCustomModules(TiRootActivity root) {
	}
}

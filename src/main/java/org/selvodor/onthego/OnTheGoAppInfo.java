/*
 * Supplies the Titanium runtime with fixed application metadata through ITiAppInfo. Every getter
 * returns a constant, and the constructor ignores its application argument.
 */
package org.selvodor.onthego;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class OnTheGoAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";



	public OnTheGoAppInfo(TiApplication app) {
		super();
	}

	public String getId() {
		return "org.selvodor.onthego";
	}

	public String getName() {
		return "On The Go";
	}

	public String getVersion() {
		return "1.0.12022";
	}

	public String getPublisher() {
		return "sample vendor";
	}

	public String getUrl() {
		return "http://";
	}
	
	public String getCopyright() {	
		return "2014 by sample vendor";
	}

	public String getDescription() {	
		return "not specified";
	}

	public String getIcon() {	
		return "appicon.png";
	}
	
	/**
	 * Reports the runtime's own analytics as disabled; this does not affect the trackers AnaModule
	 * hands out.
	 */
	public boolean isAnalyticsEnabled() {
		return false;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	/**
	 * The app does not ask to run fullscreen.
	 */
	public boolean isFullscreen() {
		return false;
	}
	
	public String getDeployType() {
		return "production";
	}
	
	public String getBuildType(){
		return "";
	}
}

// Stand-in for Titanium's TiViewProxy: its view is a plain android View on the app's root activity.
package org.appcelerator.titanium.proxy;

import android.view.View;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.view.TiUIView;

public class TiViewProxy
{
	private TiUIView view;

	public TiUIView getOrCreateView() {
		if (view == null) {
			view = new TiUIView(new View(TiApplication.getAppRootOrCurrentActivity()));
		}
		return view;
	}
}

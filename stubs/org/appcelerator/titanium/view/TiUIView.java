// Stand-in for Titanium's TiUIView: holds the native view.
package org.appcelerator.titanium.view;

import android.view.View;

public class TiUIView
{
	private final View nativeView;

	public TiUIView(View nativeView) {
		this.nativeView = nativeView;
	}

	public View getNativeView() {
		return nativeView;
	}
}

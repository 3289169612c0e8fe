// Stand-in for Titanium's KrollProxy: the host would hand an event to the app's JavaScript; this
// logs its name.
package org.appcelerator.kroll;

import android.util.Log;

public class KrollProxy
{
	public void fireEvent(String eventName, Object data) {
		Log.i("KrollProxy", "fireEvent: " + eventName);
	}
}

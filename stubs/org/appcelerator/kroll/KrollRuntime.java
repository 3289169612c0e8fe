// Stand-in for Titanium's KrollRuntime; the JavaScript runtime itself is not rebuilt.
package org.appcelerator.kroll;

import android.content.Context;

public class KrollRuntime
{
	public static void init(Context context, KrollRuntime runtime) {
	}
}

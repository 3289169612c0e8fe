// Stand-in for Titanium's TiRootActivity: records itself as the app's root activity, as the host
// does.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TiApplication app = (TiApplication) getApplication();
		app.rootActivity = this;
		app.verifyCustomModules(this);
	}
}

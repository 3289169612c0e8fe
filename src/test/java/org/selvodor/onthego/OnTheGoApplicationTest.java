/*
 * Checks the app's start under Robolectric: the manifest's Application class and app info, the
 * asset reader it hands to KrollAssetHelper, and the launcher activity becoming root.
 */
package org.selvodor.onthego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnTheGoApplicationTest
{
	@Test
	public void startPostsAppInfoAndAssetCrypt() {
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof OnTheGoApplication);
		assertTrue(app.getAppInfo() instanceof OnTheGoAppInfo);
		// KrollAssetHelper forwards to the crypt the app set, and without one this read would
		// throw, so getting a length shows it was set.
		assertEquals(928, KrollAssetHelper.readAsset("app.js").length());
	}

	@Test
	public void launcherActivityBecomesRoot() {
		OnTheGoActivity activity = Robolectric.buildActivity(OnTheGoActivity.class).setup().get();
		assertSame(activity, TiApplication.getAppRootOrCurrentActivity());
	}

	@Test
	public void readAssetGivesTheNamesRange() {
		assertEquals(384, KrollAssetHelper.readAsset("Common/data/analytics/infoMobileAnalytics.js").length());
		assertEquals(480, KrollAssetHelper.readAsset("_app_props_.json").length());
		// An unknown path gives null rather than an exception.
		assertNull(KrollAssetHelper.readAsset("Common/missing.js"));
	}
}

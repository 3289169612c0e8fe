/*
 * Runs one launch end to end and prints what each step produced instead of asserting, so the run
 * is read from standard output. The module calls follow AnaModuleTest's order but share one module
 * and one view. The dry-run flag set on the analytics instance is therefore still on when opt-out
 * is set.
 */
package org.selvodor.onthego;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.zaltevio.androidnativeadjunct.AnaModule;

import java.time.Duration;
import java.util.Arrays;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric, as the host, creates the app from the manifest and opens its launcher
 * activity; Titanium's part (reading app.js, making the module on require) is done by hand, and each
 * module job is called once as the app's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class OnTheGoLaunch
{
	@Test
	public void launch() {
		// Sends every captured android.util.Log line to standard output, so the tracker and event
		// lines appear among the printlns.
		ShadowLog.stream = System.out;
		OnTheGoActivity activity = Robolectric.buildActivity(OnTheGoActivity.class).setup().get();
		TiApplication app = TiApplication.getInstance();
		System.out.println("app: " + app.getAppInfo().getName() + ", " + app.getAppInfo().getDeployType());
		System.out.println("root activity: " + TiApplication.getAppRootOrCurrentActivity());
		System.out.println("app.js: " + KrollAssetHelper.readAsset("app.js").length() + " bytes");

		AnaModule module = new AnaModule();
		module.getTracker("UA-1-1").trackScreen("home");
		module.setDryRun(true);
		module.getTracker("UA-1-1").trackScreen("dry");
		// Dry run is still on here, but the Tracker stub checks opt-out first and returns, so no
		// line is logged for this screen.
		module.setOptOut(true);
		module.getTracker("UA-1-1").trackScreen("opted out");
		System.out.println("opted out: the screen \"opted out\" sent no hit");

		TiViewProxy view = new TiViewProxy();
		module.disableTouchSound(view);
		System.out.println("sound effects after disable: " + view.getOrCreateView().getNativeView().isSoundEffectsEnabled());
		module.enableTouchSound(view);
		System.out.println("sound effects after enable: " + view.getOrCreateView().getNativeView().isSoundEffectsEnabled());

		// The view is attached to the window, and accessibility is enabled below, so requestFocus
		// can send its event.
		activity.setContentView(view.getOrCreateView().getNativeView());
		AccessibilityManager accessibility = activity.getSystemService(AccessibilityManager.class);
		shadowOf(accessibility).setEnabled(true);
		module.requestFocus(view);
		System.out.println("accessibility events: " + shadowOf(accessibility).getSentAccessibilityEvents());

		// Expected to print two empty strings, after the asset-tree lines logged under AnaModule.
		System.out.println("view components: " + Arrays.asList(module.getViewComponents("Common/views")));

		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		System.out.println("24-hour: " + module.getIs24Hour());
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		System.out.println("24-hour: " + module.getIs24Hour());

		// The event waits 10 ms on the main looper, so "asyncCallback returned" prints first. The
		// fireEvent line appears only once idleFor moves the clock.
		module.asyncCallback("ready");
		System.out.println("asyncCallback returned");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}
}

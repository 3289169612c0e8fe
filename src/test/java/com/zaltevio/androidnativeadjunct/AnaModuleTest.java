/*
 * Checks each AnaModule job against the stubbed host. The jobs covered are the hits the Tracker
 * stub writes to the log, the native View behind a TiViewProxy, accessibility events, log lines, a
 * system setting and a delayed event. Results are read back from Robolectric's captured log or
 * shadows, most often through the tag helper. setUp builds the launcher activity first, so a root
 * activity exists for views to be made on.
 */
package com.zaltevio.androidnativeadjunct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.selvodor.onthego.OnTheGoActivity;

@RunWith(RobolectricTestRunner.class)
public class AnaModuleTest
{
	private OnTheGoActivity activity;
	private AnaModule module;

	@Before
	public void setUp() {
		// setup() drives the activity through create, start and resume. TiViewProxy builds its
		// View on the app's root activity, so this must run before any view is made.
		activity = Robolectric.buildActivity(OnTheGoActivity.class).setup().get();
		module = new AnaModule();
	}

	/**
	 * Returns the messages logged under one tag in logging order, so a test can check both how
	 * many lines there were and their text.
	 */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void trackScreenSendsAppViewHitWithScreenName() {
		module.getTracker("UA-7-1").trackScreen("home");
		List<String> hits = logged("GAV3");
		assertEquals(1, hits.size());
		// The Tracker stub logs its TreeMap of fields as key=value pairs, such as {&cd=home,
		// &t=appview, &tid=UA-7-1}, so each field is matched as a substring.
		assertTrue(hits.get(0).contains("&cd=home"));
		assertTrue(hits.get(0).contains("&t=appview"));
		assertTrue(hits.get(0).contains("&tid=UA-7-1"));
	}

	@Test
	public void optOutAndDryRunReachTheTracker() {
		TrackerProxy tracker = module.getTracker("UA-7-1");
		module.setOptOut(true);
		tracker.trackScreen("home");
		// Opt-out makes send return before logging. The tracker was made before the flag was set,
		// but the stub reads the flags at send time.
		assertTrue(logged("GAV3").isEmpty());
		module.setOptOut(false);
		module.setDryRun(true);
		tracker.trackScreen("home");
		module.setDryRun(false);
		// The opted-out call left no line, so the one entry is the dry-run hit; clearing the flag
		// after trackScreen does not change what was already logged.
		assertEquals(1, logged("GAV3").size());
		assertTrue(logged("GAV3").get(0).startsWith("dry run"));
	}

	@Test
	public void touchSoundSwitchesTheNativeView() {
		TiViewProxy view = new TiViewProxy();
		module.disableTouchSound(view);
		// getOrCreateView keeps the first TiUIView, so each call here checks the same native View
		// the module changed.
		assertFalse(view.getOrCreateView().getNativeView().isSoundEffectsEnabled());
		module.enableTouchSound(view);
		assertTrue(view.getOrCreateView().getNativeView().isSoundEffectsEnabled());
	}

	@Test
	public void requestFocusSendsViewFocusedEvent() {
		TiViewProxy view = new TiViewProxy();
		View nativeView = view.getOrCreateView().getNativeView();
		// The view is put in the activity's window and the shadow manager is enabled because
		// Android sends accessibility events only while accessibility is on.
		activity.setContentView(nativeView);
		AccessibilityManager accessibility = activity.getSystemService(AccessibilityManager.class);
		shadowOf(accessibility).setEnabled(true);
		module.requestFocus(view);
		List<AccessibilityEvent> events = shadowOf(accessibility).getSentAccessibilityEvents();
		assertEquals(1, events.size());
		assertEquals(AccessibilityEvent.TYPE_VIEW_FOCUSED, events.get(0).getEventType());
		assertEquals(nativeView.getClass().getName(), events.get(0).getClassName());
	}

	@Test
	public void getViewComponentsLogsAssetTreeAndReturnsTwoEmptyStrings() {
		assertArrayEquals(new String[] {"", ""}, module.getViewComponents("Common/views"));
		// AnaModule's lines reach this tag through the Titanium Log stub, which forwards to
		// android.util.Log. The first two lines are checked in order; the empty L1 listing may be
		// anywhere.
		List<String> lines = logged("AnaModule");
		assertEquals("enter displayFiles()", lines.get(0));
		assertTrue(lines.get(1).startsWith("L0: list:"));
		assertTrue(lines.contains("L1: list:[]"));
	}

	@Test
	public void getIs24HourRereadsTheSetting() {
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
		// Changing the setting between calls flips the result, so the value is read on each call
		// and not kept from the first.
		assertTrue(module.getIs24Hour());
		Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
		assertFalse(module.getIs24Hour());
	}

	@Test
	public void asyncCallbackFiresTheEventAfterTenMilliseconds() {
		module.asyncCallback("ready");
		assertTrue(logged("KrollProxy").isEmpty());
		// The main looper's clock is advanced by hand. After 9 ms the event has not fired; after 1
		// ms more (10 in all) the KrollProxy stub logs it exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9));
		assertTrue(logged("KrollProxy").isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(List.of("fireEvent: ready"), logged("KrollProxy"));
	}
}

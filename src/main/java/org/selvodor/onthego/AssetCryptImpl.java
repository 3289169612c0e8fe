/*
 * Serves packaged script and JSON assets by name from one in-memory byte block. A fixed table maps
 * each asset name to an offset and length within that block, and readAsset looks the name up and
 * hands that slice to a filtering routine found by reflection. Before any lookup, readAsset ends
 * the process if the app is a production build and a debugger is attached. Both static fields are
 * built once during class initialization and only read afterwards, so readAsset holds no per-call
 * state beyond its arguments.
 */
package org.selvodor.onthego;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Holds the asset lookup table and the code that reads an asset's bytes out of the
 * packed data block, with a debugger check.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Locates one asset as a slice of assetsBytes, starting at offset and running for length
	 * bytes.
	 */
	private static class Range
	{
		int offset;
		int length;

		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a char position in the
	 * source string is the same as a byte position here, and the table's offsets can be used
	 * directly as indices into this array.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

	/**
	 * Keyed by the exact asset name that readAsset receives, so lookup is case-sensitive and a
	 * path spelled differently gets no match.
	 */
	private static final Map<String, Range> assets;

	/**
	 * Builds the table in which the ranges lie end to end with no gaps or overlaps: each offset is
	 * the previous offset plus the previous length, e.g. 0 + 384 = 384 and 384 + 1744 = 2128.
	 * Wrapping the result as unmodifiable means any later put on it throws instead of changing the
	 * table.
	 */
	private static Map<String, Range> initAssets()
	{
		Map<String, Range> map = new HashMap<String, Range>();
		map.put("Common/data/analytics/infoMobileAnalytics.js", new Range(0, 384));
		map.put("Common/data/comm.js", new Range(384, 1744));
		map.put("Common/data/commonInfoServerSvc.js", new Range(2128, 1936));
		map.put("Common/data/complaintsSvc.js", new Range(4064, 5440));
		map.put("Common/data/database.js", new Range(9504, 2496));
		map.put("Common/data/infoMobileDB.js", new Range(12000, 2176));
		map.put("Common/data/infoWeb.js", new Range(14176, 65040));
		map.put("Common/includes.js", new Range(79216, 1376));
		map.put("Common/lib/ancillaryMethods.js", new Range(80592, 28256));
		map.put("Common/lib/banner.js", new Range(108848, 736));
		map.put("Common/lib/constants.js", new Range(109584, 1696));
		map.put("Common/lib/dateTimeMethods/dateTimeConversions.js", new Range(111280, 496));
		map.put("Common/lib/guiLib.js", new Range(111776, 16032));
		map.put("Common/lib/header.js", new Range(127808, 768));
		map.put("Common/lib/listTemplates.js", new Range(128576, 19568));
		map.put("Common/lib/navController.js", new Range(148144, 9232));
		map.put("Common/lib/widgets/currentLocationBar.js", new Range(157376, 640));
		map.put("Common/lib/widgets/dateBar.js", new Range(158016, 2464));
		map.put("Common/lib/widgets/dateTimeBar.js", new Range(160480, 4576));
		map.put("Common/lib/widgets/homeMenuRow.js", new Range(165056, 1088));
		map.put("Common/lib/widgets/infoMap/infoMap.js", new Range(166144, 7952));
		map.put("Common/lib/widgets/infoMap/mapTypePickerBar.js", new Range(174096, 2816));
		map.put("Common/lib/widgets/infoMap/timeStrip.js", new Range(176912, 3648));
		map.put("Common/lib/widgets/infoMap/timeStripTile.js", new Range(180560, 2352));
		map.put("Common/lib/widgets/searchBar.js", new Range(182912, 3936));
		map.put("Common/lib/widgets/whenPicker.js", new Range(186848, 4528));
		map.put("Common/views/about/about.js", new Range(191376, 7232));
		map.put("Common/views/about/about_c.js", new Range(198608, 3152));
		map.put("Common/views/about/contactInfo.js", new Range(201760, 4080));
		map.put("Common/views/about/textDisplay.js", new Range(205840, 800));
		map.put("Common/views/alerts/alerts.js", new Range(206640, 5952));
		map.put("Common/views/alerts/alerts_c.js", new Range(212592, 1584));
		map.put("Common/views/alertsWebLink/alertsIntermediate.js", new Range(214176, 1456));
		map.put("Common/views/alertsWebLink/alertsWebLink_c.js", new Range(215632, 1600));
		map.put("Common/views/applicationWindow.js", new Range(217232, 6000));
		map.put("Common/views/configurator/appSettings.js", new Range(223232, 8592));
		map.put("Common/views/configurator/configurator.js", new Range(231824, 816));
		map.put("Common/views/configurator/configurator_c.js", new Range(232640, 1168));
		map.put("Common/views/contacts/contactAddresses.js", new Range(233808, 2608));
		map.put("Common/views/contacts/contacts.js", new Range(236416, 5968));
		map.put("Common/views/contacts/contacts_c.js", new Range(242384, 2672));
		map.put("Common/views/favorites/favorites.js", new Range(245056, 11040));
		map.put("Common/views/favorites/favorites_c.js", new Range(256096, 3120));
		map.put("Common/views/feedback/feedback.js", new Range(259216, 3488));
		map.put("Common/views/feedback/feedbackDone.js", new Range(262704, 2736));
		map.put("Common/views/feedback/feedbackForm.js", new Range(265440, 8384));
		map.put("Common/views/feedback/feedbackSubtypes.js", new Range(273824, 2064));
		map.put("Common/views/feedback/feedbackTypes.js", new Range(275888, 1504));
		map.put("Common/views/feedback/feedback_c.js", new Range(277392, 3568));
		map.put("Common/views/gpsCompact/gpsCompact.js", new Range(280960, 9808));
		map.put("Common/views/gpsCompact/gpsCompact_c.js", new Range(290768, 1072));
		map.put("Common/views/headway/headway_c.js", new Range(291840, 5472));
		map.put("Common/views/headway/selectAgency.js", new Range(297312, 2208));
		map.put("Common/views/headway/selectLine.js", new Range(299520, 12336));
		map.put("Common/views/headway/selectLineContext.js", new Range(311856, 4560));
		map.put("Common/views/headway/selectLineDirStops.js", new Range(316416, 8192));
		map.put("Common/views/headway/selectLineGroup.js", new Range(324608, 1488));
		map.put("Common/views/headway/showLineTrace.js", new Range(326096, 3904));
		map.put("Common/views/headway/showStopTimes.js", new Range(330000, 8864));
		map.put("Common/views/help/helpList.js", new Range(338864, 544));
		map.put("Common/views/help/help_c.js", new Range(339408, 1536));
		map.put("Common/views/homeMenu/dynamicHomeMenu.js", new Range(340944, 3728));
		map.put("Common/views/homeMenu/homeMenu.js", new Range(344672, 4384));
		map.put("Common/views/homeMenu/homeMenu_c.js", new Range(349056, 1232));
		map.put("Common/views/nextBus/liveDepartures.js", new Range(350288, 12976));
		map.put("Common/views/nextBus/nextBus_c.js", new Range(363264, 6080));
		map.put("Common/views/nextBus/searchLookup.js", new Range(369344, 6832));
		map.put("Common/views/nextBus/showMap.js", new Range(376176, 6784));
		map.put("Common/views/nextBus/stopsList.js", new Range(382960, 10880));
		map.put("Common/views/reportIssue/reportIssue.js", new Range(393840, 8368));
		map.put("Common/views/reportIssue/reportIssue_c.js", new Range(402208, 1392));
		map.put("Common/views/searchMore/searchMore.js", new Range(403600, 2240));
		map.put("Common/views/searchMore/searchMore_c.js", new Range(405840, 3584));
		map.put("Common/views/searchMore/selectLocation.js", new Range(409424, 2672));
		map.put("Common/views/searchMore/selectLocationType.js", new Range(412096, 2384));
		map.put("Common/views/settings/registration.js", new Range(414480, 7648));
		map.put("Common/views/settings/registrationAsk.js", new Range(422128, 2736));
		map.put("Common/views/settings/registrationDone.js", new Range(424864, 2096));
		map.put("Common/views/settings/settings.js", new Range(426960, 2064));
		map.put("Common/views/settings/settings_c.js", new Range(429024, 3280));
		map.put("Common/views/tripPlanner/selectWalkingDistance.js", new Range(432304, 1920));
		map.put("Common/views/tripPlanner/tripPlanDetails.js", new Range(434224, 20176));
		map.put("Common/views/tripPlanner/tripPlanOnMap.js", new Range(454400, 2832));
		map.put("Common/views/tripPlanner/tripPlanOptionGroup.js", new Range(457232, 9632));
		map.put("Common/views/tripPlanner/tripPlanOptions.js", new Range(466864, 8400));
		map.put("Common/views/tripPlanner/tripPlanRequest.js", new Range(475264, 25120));
		map.put("Common/views/tripPlanner/tripPlanner_c.js", new Range(500384, 4528));
		map.put("Common/views/webView/webView_c.js", new Range(504912, 1328));
		map.put("Common/views/webView/webview.js", new Range(506240, 896));
		map.put("Customizations/config.js", new Range(507136, 11888));
		map.put("Customizations/theme.js", new Range(519024, 6272));
		// The last range ends at 526224 + 480 = 526704, which equals the block size that
		// initAssetsBytes creates, so every range fits inside assetsBytes.
		map.put("app.js", new Range(525296, 928));
		map.put("_app_props_.json", new Range(526224, 480));
		return Collections.unmodifiableMap(map);
	}

	/**
	 * The packed, encoded block is not part of this source. In its place stands a blank block, all
	 * zero chars, of the size the table describes: the end of its last range, 526704.
	 */
	private static String initAssetsBytes()
	{
		return new String(new char[526704]);
	}

	static {
		// Runs after assetsBytes has been initialized, because static initializers run in textual
		// order; the table does not depend on the block, so this order is not required.
		assets = initAssets();
	}

	@Override
	public String readAsset(String assetName)
	{
		TiApplication app = TiApplication.getInstance();
		// Each condition is needed: without a TiApplication instance the deploy type cannot be
		// read, so the debugger check is skipped, and non-production builds may be debugged
		// freely.
		if ((app != null && "production".equals(app.getAppInfo().getDeployType())) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// Ends the whole process rather than throwing, so no caller gets a chance to catch
			// this and continue.
			System.exit(1);
		}
		Range range = assets.get(assetName);
		// An unknown name returns null, while a known name whose filtering fails returns an empty
		// string, so callers can tell a missing asset from one that failed to load.
		if (range == null) {
			return null;
		} else {
			// The String constructor without a charset decodes the filtered bytes with the
			// platform default charset.
			return new String(filterDataInRange(assetsBytes, range.offset, range.length));
		}
	}

	/**
	 * Finds a method named filterDataInRange on TiVerify by reflection, calls it with the block,
	 * offset and length, and returns its byte array. Any exception along the way, whether the
	 * class is absent, the method is missing or the call throws, is caught, logged and turned into
	 * an empty array, so this method never throws.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] result;
		try {
			// TiVerify is looked up by name at runtime.
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// The parameter types must match exactly: data.getClass() is byte[].class, and offset
			// and length use the primitive int.class, not Integer.
			Method filterDataInRangeMethod =
				verifyClass.getMethod("filterDataInRange", new Class<?>[] {
					data.getClass(), int.class, int.class });
			// The Class object is passed as the call target, which Method.invoke ignores when the
			// target method is static. offset and length are autoboxed into the Object array and
			// unboxed back to int by invoke.
			result = (byte[]) filterDataInRangeMethod.invoke(verifyClass,
				new Object[] { data, offset, length });

		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
			// Returning an empty array here is what lets readAsset return an empty string instead
			// of failing when the lookup or call fails.
			result = new byte[0];
		}
		return result;
	}

}

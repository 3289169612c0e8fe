// Stand-in for Google Analytics v3's MapBuilder: the fields of an app-view hit.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder
{
	private final Map<String, String> fields = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		MapBuilder builder = new MapBuilder();
		builder.fields.put("&t", "appview");
		return builder;
	}

	public Map<String, String> build() {
		return fields;
	}
}

// Stand-in for Titanium's KrollModuleInfo; it keeps nothing.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	public KrollModuleInfo(String name, String id, String guid, String version, String description,
			String author, String license, String copyright) {
	}
}

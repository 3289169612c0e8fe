// Stand-in for Titanium's Kroll annotations: bare markers.
package org.appcelerator.kroll.annotations;

public class Kroll
{
	public @interface module {}

	public @interface method {}
}

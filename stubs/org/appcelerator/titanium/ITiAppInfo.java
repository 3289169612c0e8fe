// Stand-in for Titanium's ITiAppInfo: the getters the app and its start call.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getName();
	String getDeployType();
}

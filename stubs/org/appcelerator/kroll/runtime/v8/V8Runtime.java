// Stand-in for Titanium's V8Runtime; the V8 engine itself is not rebuilt.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;

public class V8Runtime extends KrollRuntime
{
	public void addExternalModule(String libName, Class<KrollExternalModule> moduleClass) {
	}
}

/*
 * Bridges the runtime's module bootstrap call into a native method.
 */
package com.zaltevio.androidnativeadjunct;

import org.appcelerator.kroll.KrollExternalModule;

public class AnaBootstrap implements KrollExternalModule {
	
	private native void nativeBootstrap();
	
	@Override
	public void bootstrap() {
		nativeBootstrap();
	}

}

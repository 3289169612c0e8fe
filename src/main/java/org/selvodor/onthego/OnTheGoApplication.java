/*
 * Starts the Titanium application. After the base setup it installs app metadata and an asset
 * decryptor, registers the bootstrap classes of three external modules with a new V8 runtime, and
 * starts that runtime. It then calls AnaModule.onAppCreate through reflection and records
 * descriptive info for each module. Any failure to load a bootstrap class or to run onAppCreate is
 * logged and rethrown as a RuntimeException, which aborts startup.
 */
package org.selvodor.onthego;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class OnTheGoApplication extends TiApplication {

	private static final String TAG = "OnTheGoApplication";

	@Override 
	public void onCreate() {
		super.onCreate();

		appInfo = new OnTheGoAppInfo(this);
		postAppInfo();
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		V8Runtime runtime = new V8Runtime();

		// this code registers external java modules that have been included in this script.
		
		try {
			// Class.forName resolves the bootstrap by name, so a module missing from the build
			// fails here with ClassNotFoundException; the cast to Class<KrollExternalModule> is
			// unchecked.
			runtime.addExternalModule("ti.map", (Class<KrollExternalModule>)Class.forName("ti.map.MapBootstrap"));
		} catch (Throwable t) {
			// Checked exceptions and errors are wrapped so that one cast can rethrow everything;
			// runtime exceptions pass through unchanged.
			if (!(t instanceof RuntimeException)) {
				t = new RuntimeException(t);

			}
			Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
			throw (RuntimeException)t;
                }
            
		try {
			// Follows the same load, wrap and rethrow steps; when the runtime calls
			// AnaBootstrap.bootstrap, control passes to its native method.
			runtime.addExternalModule("com.zaltevio.androidnativeadjunct", (Class<KrollExternalModule>)Class.forName("com.zaltevio.androidnativeadjunct.AnaBootstrap"));
		} catch (Throwable t) {
			if (!(t instanceof RuntimeException)) {
				t = new RuntimeException(t);

			}
			Log.e(TAG, "Failed to add external module: " + "com.zaltevio.androidnativeadjunct.AnaBootstrap");
			throw (RuntimeException)t;
                }
            
		try {
			runtime.addExternalModule("ti.playservices", (Class<KrollExternalModule>)Class.forName("ti.playservices.PlayServicesBootstrap"));
		} catch (Throwable t) {
			if (!(t instanceof RuntimeException)) {
				t = new RuntimeException(t);

			}
			Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
			throw (RuntimeException)t;
                }
            
            	// save a reference to the instance and start the v8 runtime
		KrollRuntime.init(this, runtime);
		// Called only after KrollRuntime.init, so the runtime is already set up when the remaining
		// startup steps run.
		postOnCreate();

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map","ti.map","f0d8fd44-86d2-4730-b67d-bd454577aeee","4.1.1","External version of Map module to support new Google Map v2 sdk","Map Module Author","Apache Public License v2","Copyright (c) 2013-2017 by Axway, Inc."));
		try {
			Class<?> clazz = Class.forName("com.zaltevio.androidnativeadjunct.AnaModule");
			Method method = clazz.getMethod("onAppCreate", TiApplication.class);
			// A null receiver is enough because onAppCreate is static.
			method.invoke(null , this);
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: " + "com.zaltevio.androidnativeadjunct.AnaModule" + "." + "onAppCreate" + "()");
			// Unwraps InvocationTargetException so that the exception thrown inside onAppCreate is
			// rethrown instead of the reflection wrapper.
			if (t instanceof InvocationTargetException && t.getCause() != null) {
				t = t.getCause();
			}
			if (!(t instanceof RuntimeException)) {
				t = new RuntimeException(t);

			}
			throw (RuntimeException)t;
		}
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("ana","com.zaltevio.androidnativeadjunct","1860b1d1-8650-4d4d-a72a-5b51dafb1d89","1.0.0","My module","sample.author","Specify your license","Sample Vendor Inc."));
		


		KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices","ti.playservices","32184149-411f-436b-92a8-c6ddb98a5fb6","11.0.40","Titanium Google Play Services module.","","Apache Public License v2","Copyright (c) 2017 by Axway Appcelerator"));


	}
	
	/**
	 * The body is empty, so whatever check the base class does here is skipped.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity root) {
	}
	

	
	
}

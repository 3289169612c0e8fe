/*
 * Root launch activity, taking all its behaviour from TiRootActivity.
 */
package org.selvodor.onthego;

public final class OnTheGoActivity extends org.appcelerator.titanium.TiRootActivity
{
}

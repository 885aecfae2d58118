// Stand-in for the share SDK's configuration, which no registry serves.
package com.umeng.socialize.controller;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	private SocializeListeners.OnSnsPlatformClickListener customPlatformListener;

	/** No sign-in is ever started here, so no request code belongs to a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	/** Keeps the listener of the panel's custom platform. */
	public void setCustomPlatformListener(SocializeListeners.OnSnsPlatformClickListener listener) {
		customPlatformListener = listener;
	}
}

// Stand-in for the share SDK's service, which no registry serves; no share platform can be
// reached here, so opening the panel posts nothing and calls no listener back.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	/** Keeps the text to share. */
	public void a(String content) {
		shareContent = content;
	}

	/** Opens the share panel: nothing is posted here. */
	public void a(Activity activity, boolean forceLogin) {
	}

	/** Opens the share panel: nothing is posted here, so the listener is not called. */
	public void a(Activity activity, SocializeListeners.SnsPostListener listener) {
	}

	public SocializeConfig getConfig() {
		return config;
	}
}

/*
 * Implements the Umeng OnSnsPlatformClickListener through its method a, which only shows a short
 * "Bye!" toast over the held activity.
 */
package com.jalvomex.easystudymba;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePlatformClickListener implements
		SocializeListeners.OnSnsPlatformClickListener {
	final Jfq activity;

	SharePlatformClickListener(Jfq activity) {
		this.activity = activity;
	}

	@Override
	public void a(Context context, com.umeng.socialize.bean.m bean,
			SocializeListeners.SnsPostListener listener) {
		Toast.makeText(activity, "Bye!", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Platform-click listener whose a method shows a short "Bye!" toast, using the Mbamain activity as
 * the toast context rather than the context passed in.
 */
package com.jalvomex.easystudymba;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;

class MbamainShareClickListener implements SocializeListeners.OnSnsPlatformClickListener {
	final Mbamain owner;
	
	MbamainShareClickListener(Mbamain owner) {
		this.owner = owner;
	}

	@Override
	public void a(Context context, m entity, SocializeListeners.SnsPostListener listener) {
		Toast.makeText(owner, "Bye!", Toast.LENGTH_SHORT).show();
	}
}

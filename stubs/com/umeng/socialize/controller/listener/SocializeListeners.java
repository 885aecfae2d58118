// Stand-in for the share SDK's listener types, which no registry serves.
package com.umeng.socialize.controller.listener;

import android.content.Context;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;

public class SocializeListeners {
	/** Told when a post starts (a()) and when it ends, with its platform and status code. */
	public interface SnsPostListener {
		void a();

		void a(g platform, int stCode, m entity);
	}

	/** Told when the panel's custom platform is clicked. */
	public interface OnSnsPlatformClickListener {
		void a(Context context, m entity, SnsPostListener listener);
	}
}

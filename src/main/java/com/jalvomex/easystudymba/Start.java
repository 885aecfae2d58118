package com.jalvomex.easystudymba;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.waps.AppConnect;

/**
 * Splash screen that starts Waps and then hands off to the next screen.
 */
public class Start extends Activity {
	//闪屏动画时间停留 2s
	private final int splashDelay = 2000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mbastart);

		// Waps Advertise 启动
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "appChina", this);
		
		// Open the next screen after the splash delay
		new Handler().postDelayed(new StartRedirectTask(Start.this), splashDelay);
	}
}

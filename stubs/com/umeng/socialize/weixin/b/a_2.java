// Stand-in for the share SDK's WeChat callback activity, which no registry serves; WeChat is not
// reachable here, so it finishes at once.
package com.umeng.socialize.weixin.b;

import android.app.Activity;
import android.os.Bundle;

public class a_2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}

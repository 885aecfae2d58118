// Stand-in for the share SDK's sign-in handler, which no registry serves; no platform's sign-in
// can be reached here.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

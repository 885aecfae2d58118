package com.jalvomex.db;

import android.content.Context;
import android.content.Intent;

/**
 * Ends the application: sends the user to the home screen and ends the app's process.
 */
public class AppExit {
	public static void exit(Context context) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}

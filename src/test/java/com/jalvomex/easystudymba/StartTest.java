package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvomex.db.Db1Helper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does the host's part (the data folder an installer creates), launches the manifest's
 * launcher activity, lets the splash pass and prints the screen in front with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensMainMenu() throws Exception {
		Activity front = start();
		System.out.println("In front: " + front.getClass().getSimpleName());
		System.out.println("Buttons: " + labels(front.getWindow().getDecorView(), new StringBuilder()));
		assertEquals(Mbamain.class, front.getClass());
	}

	/** Installs, launches the launcher activity and returns the activity in front after 2 s. */
	static Activity start() throws Exception {
		new File(Db1Helper.dataPath).mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	private static StringBuilder labels(View view, StringBuilder out) {
		if (view instanceof Button) {
			out.append(out.length() == 0 ? "" : ", ").append(((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				labels(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}

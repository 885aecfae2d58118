/*
 * Checks the points screen together with AppConnect: the balance it shows, the share award for
 * each platform, the one-time flag that persists across a restart, and the exit button. A fresh
 * Jfq is built before each test.
 */
package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JfqTest {
	private Jfq jfq;

	@Before
	public void open() {
		jfq = Robolectric.buildActivity(Jfq.class).setup().get();
	}

	/** Asks the points service through the screen and returns what the screen shows. */
	private String shownPoints() {
		// Passes the screen itself as the notifier, then idles the main looper so the posted text
		// update runs before the view is read.
		AppConnect.getInstance(jfq).getPoints(jfq);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) jfq.findViewById(R.id.jfqpoints)).getText().toString();
	}

	private void shareResult(g platform, int stCode) {
		// Delivers a share result straight to ShareResultListener's a with the platform and status
		// code, with no real share taking place.
		new ShareResultListener(new ShareClickListener(jfq)).a(platform, stCode, new m());
	}

	@Test
	public void showsTheBalance() {
		AppConnect.getInstance(jfq).awardPoints(50);
		assertEquals(AppConnect.CURRENCY_NAME + ":50", shownPoints());
	}

	@Test
	public void sinaSharedWithSuccessAwardsOnceAcrossRestarts() {
		// Status 200 on sina awards 30 points; the rebuilt screen reads "y" back, and a second
		// share only shows the toast.
		shareResult(g.SINA, 200);
		assertEquals(AppConnect.CURRENCY_NAME + ":30", shownPoints());
		jfq = Robolectric.buildActivity(Jfq.class).setup().get();
		assertEquals("y", jfq.sinaFlag);
		shareResult(g.SINA, 200);
		assertEquals("分享过啦,试试其它吧!", ShadowToast.getTextOfLatestToast());
		assertEquals(AppConnect.CURRENCY_NAME + ":30", shownPoints());
	}

	@Test
	public void weixinAwardsWhateverTheCodeOtherPlatformsNeed200() {
		// A code other than 200 gives sina nothing and leaves its flag "n", while weixin awards 8
		// points even with that code.
		shareResult(g.SINA, 500);
		assertEquals(AppConnect.CURRENCY_NAME + ":0", shownPoints());
		assertEquals("n", jfq.sinaFlag);
		shareResult(g.WEIXIN, 500);
		assertEquals(AppConnect.CURRENCY_NAME + ":8", shownPoints());
	}

	@Test
	public void exitButtonFinishesAndEndsTheProcess() {
		jfq.findViewById(R.id.jfqexitbt).performClick();
		assertTrue(jfq.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

/*
 * Drives the text and HTML reader activities under Robolectric and checks what each shows, how its
 * size and theme buttons cycle, and how it saves and restores its scroll offset. The text reader
 * is built in stages by openText, so filler lines can be added before the window is shown. The
 * HTML reader is fully set up at once by openHtm. Saved offsets are read back through prefs(), the
 * same "mba" preferences the readers write, and they carry from one opening to the next within a
 * test.
 */
package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The two readers as the lists start them: the text reader (GB2312 .txt pages in a ScrollView) and
 * the HTML reader (.htm pages in a WebView), with their size and theme buttons and the scroll offset
 * each keeps per page id in the "mba" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	/**
	 * Text page id: it names the asset src/main/assets/PAGE.txt and is also the preferences key
	 * its offset is saved under.
	 */
	private static final String PAGE = "edukc0/kc011";
	private static final String HTM = "mathsab/mathsa11";

	@Test
	public void textReaderShowsGb2312PageUnderTitleOrReportWithoutId() throws Exception {
		Alltextdisp page = openText(PAGE, false);
		// The asset is decoded as GB2312 here so that the expected string matches what the reader
		// decodes from the same bytes.
		String text = new String(Files.readAllBytes(Paths.get("src/main/assets", PAGE + ".txt")), "GB2312");
		assertEquals("考研指南◆报名指导", text(page, R.id.alltextview));
		assertEquals(text, text(page, R.id.alltextview1));
		assertTrue(text.contains("报考前先核对学历与工作年限要求"));

		// With no page id, the title is still shown but the body holds the report string instead
		// of page text.
		Alltextdisp locked = openText(null, false);
		assertEquals("考研指南◆报名指导", text(locked, R.id.alltextview));
		assertEquals(locked.getString(R.string.report), text(locked, R.id.alltextview1));
	}

	@Test
	public void textReaderSizeButtonTogglesTextSize() {
		Alltextdisp page = openText(PAGE, false);
		Button size = page.findViewById(R.id.alltextdsipsize);
		TextView body = page.findViewById(R.id.alltextview1);
		// The label names the size a click will switch to. The first click gives 22sp and "中号字",
		// and the second returns to 20sp and "大号字".
		assertEquals("大号字", size.getText().toString());
		size.performClick();
		assertEquals("中号字", size.getText().toString());
		// getTextSize returns pixels, so sp() converts the expected size with the test display's
		// metrics.
		assertEquals(sp(22), body.getTextSize(), 0.01f);
		size.performClick();
		assertEquals("大号字", size.getText().toString());
		assertEquals(sp(20), body.getTextSize(), 0.01f);
	}

	@Test
	public void textReaderThemeButtonCyclesColours() {
		Alltextdisp page = openText(PAGE, false);
		Button theme = page.findViewById(R.id.alltextreadtype);
		TextView body = page.findViewById(R.id.alltextview1);
		View full = page.findViewById(R.id.allscrollView1);
		View bottom = page.findViewById(R.id.allbottomlay);
		// The label names the next theme. Clicks go to theme three (dark 0xff333333 page, light
		// text), then theme one (0xffcc9966), then back to theme two (white).
		assertEquals("主题二", theme.getText().toString());
		theme.performClick();
		assertEquals("主题三", theme.getText().toString());
		assertEquals(0xee333333, colour(bottom));
		assertEquals(0xff333333, colour(full));
		assertEquals(0xffeeeeee, body.getCurrentTextColor());
		theme.performClick();
		assertEquals("主题一", theme.getText().toString());
		assertEquals(0xffcc9966, colour(bottom));
		assertEquals(0xffcc9966, colour(full));
		assertEquals(0xff000000, body.getCurrentTextColor());
		theme.performClick();
		assertEquals("主题二", theme.getText().toString());
		// In theme two the bottom bar's background is not a plain colour, so colour() would throw
		// ClassCastException; the type is checked instead.
		assertFalse(bottom.getBackground() instanceof ColorDrawable);
		assertEquals(0xffffffff, colour(full));
		assertEquals(0xff000000, body.getCurrentTextColor());
	}

	/** Back and the 返回 button both save the offset under the page id; reopening scrolls back there. */
	@Test
	public void textReaderReopensPageAtSavedOffset() {
		// A long page is needed here because a ScrollView whose content fits on screen clamps
		// scrollTo(0, 300) to 0.
		Alltextdisp page = openText(PAGE, true);
		page.scrollView.scrollTo(0, 300);
		assertEquals(300, page.scrollView.getScrollY());
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(page.isFinishing());
		// The offset is stored as a String under the page id, not as an int.
		assertEquals("300", prefs().getString(PAGE, null));

		page = openText(PAGE, true);
		assertEquals(300, page.scrollPosition);
		assertEquals(300, page.scrollView.getScrollY());
		page.scrollView.scrollTo(0, 120);
		page.findViewById(R.id.alltextdsipback).performClick();
		assertTrue(page.isFinishing());
		assertEquals("120", prefs().getString(PAGE, null));

		// A page reopened without scrolling reports the offset saved by 返回. A page id with no
		// entry starts at 0.
		assertEquals(120, openText(PAGE, false).scrollPosition);
		assertEquals(0, openText("edukc0/kc012", false).scrollPosition);
	}

	@Test
	public void htmlReaderLoadsPageAndSizeButtonTogglesTextSize() {
		Allhtmdisp page = openHtm();
		assertEquals("第1节\t实数及其运算", text(page, R.id.allhtmtitle));
		assertEquals("file:///android_asset/" + HTM + ".htm", shadowOf(page.webView).getLastLoadedUrl());
		Button size = page.findViewById(R.id.allhtmtextsize);
		WebSettings settings = page.webView.getSettings();
		assertEquals("大号字", size.getText().toString());
		size.performClick();
		assertEquals("中号字", size.getText().toString());
		assertEquals(WebSettings.TextSize.LARGER, settings.getTextSize());
		size.performClick();
		assertEquals("大号字", size.getText().toString());
		assertEquals(WebSettings.TextSize.NORMAL, settings.getTextSize());
		// Changing the text size does not load a different URL.
		assertEquals("file:///android_asset/" + HTM + ".htm", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void htmlReaderThemeButtonCyclesBackgrounds() {
		Allhtmdisp page = openHtm();
		Button theme = page.findViewById(R.id.allhtmreadtype);
		View content = page.findViewById(R.id.allhtmlay);
		View bottom = page.findViewById(R.id.allhtmbottomlay);
		assertEquals("主题二", theme.getText().toString());
		theme.performClick();
		assertEquals("主题三", theme.getText().toString());
		assertEquals(0xffcc9999, colour(content));
		assertEquals(0xffcc9999, colour(bottom));
		// The theme colour is applied to the WebView itself as well as to both layouts.
		assertEquals(0xffcc9999, shadowOf(page.webView).getBackgroundColor());
		theme.performClick();
		assertEquals("主题一", theme.getText().toString());
		assertEquals(0xffcccc99, colour(content));
		assertEquals(0xffcccc99, colour(bottom));
		assertEquals(0xffcccc99, shadowOf(page.webView).getBackgroundColor());
		theme.performClick();
		assertEquals("主题二", theme.getText().toString());
		assertEquals(0xffffffff, colour(content));
		assertFalse(bottom.getBackground() instanceof ColorDrawable);
		assertEquals(0xffffffff, shadowOf(page.webView).getBackgroundColor());
	}

	/** Back saves the WebView's offset; reopening scrolls there 1800 ms later. 返回 saves it too. */
	@Test
	public void htmlReaderReopensPageAtSavedOffset() {
		Allhtmdisp page = openHtm();
		page.webView.scrollTo(0, 250);
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(page.isFinishing());
		assertEquals("250", prefs().getString(HTM, null));

		page = openHtm();
		assertEquals(250, page.scrollPosition);
		// The saved offset is known at once but applied later. Before the looper advances, the
		// WebView is still at 0.
		assertEquals(0, page.webView.getScrollY());
		ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
		assertEquals(250, page.webView.getScrollY());

		page.webView.scrollTo(0, 90);
		page.findViewById(R.id.allhtmback).performClick();
		assertTrue(page.isFinishing());
		assertEquals("90", prefs().getString(HTM, null));
	}

	/**
	 * Opens the text reader as Mainguide does. A long page gets filler lines appended before the
	 * window is shown, so its ScrollView can scroll (the bundled pages fit on one screen).
	 */
	private static Alltextdisp openText(String id, boolean longPage) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Alltextdisp.class)
				.putExtra("alltitletext", "考研指南◆报名指导").putExtra("alltitleId", id);
		// Only create() runs first, so the views exist while the window is not yet laid out or
		// shown.
		ActivityController<Alltextdisp> controller = Robolectric.buildActivity(Alltextdisp.class, intent).create();
		if (longPage) {
			((TextView) controller.get().findViewById(R.id.alltextview1)).append(new String(new char[400]).replace("\0", "\n行"));
		}
		// This completes the lifecycle, so layout measures the lengthened text.
		controller.start().postCreate(null).resume().visible();
		// Running the posted main-looper work lets any queued scroll restore take effect before
		// the activity is returned.
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	private static Allhtmdisp openHtm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Allhtmdisp.class)
				.putExtra("mathstext", "第1节\t实数及其运算").putExtra("mathsId", HTM);
		// setup() runs create, start, postCreate, resume and visible in one call.
		return Robolectric.buildActivity(Allhtmdisp.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int colour(View view) {
		// This throws ClassCastException for a view whose background is not a ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static float sp(float size) {
		// This converts sp to pixels; for example, 22sp at a density scale of 1 is 22 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	private static SharedPreferences prefs() {
		// These are the preferences the readers save offsets to; Robolectric gives each test a
		// fresh application, so they start empty per test.
		return RuntimeEnvironment.getApplication().getSharedPreferences("mba", Context.MODE_PRIVATE);
	}
}

package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The eight course lists, each through its real screen, ExpandableAdapter and row layout: a chapter
 * click shows its sections right below it, an open section starts its reader with its page id, a
 * locked one starts it without (or with edukc0/report) until 120 points are spent on resume, and a
 * second click on the chapter hides the sections again.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
	@Test
	public void mainguideExpandOpenCollapse() {
		check(Mainguide.class, 3, "1.1\t报考条件", 1, "edukc0/kc011", -1, -1, null, null);
	}

	@Test
	public void mathsaExpandOpenUnlockCollapse() {
		check(Mathsa.class, 4, "第1节\t实数及其运算", 1, "mathsab/mathsa11", 5, 7, "mathsab/mathsa22", "kc3");
	}

	@Test
	public void mathsbExpandOpenUnlockCollapse() {
		check(Mathsb.class, 2, "1.1\t题型解析", 1, "mathsab/mathsb11", 3, 4, "mathsab/mathsb21", "kc4");
	}

	@Test
	public void logicaExpandOpenUnlockCollapse() {
		check(Logica.class, 3, "第1节\t概    念", 1, "logicab/logica11", 4, 6, "logicab/logica22", "kc1");
	}

	@Test
	public void logicbExpandOpenUnlockCollapse() {
		check(Logicb.class, 3, "1.1\t题型解析", 1, "logicab/logicb11", 4, 6, "logicab/logicb22", "kc2");
	}

	@Test
	public void writeaExpandOpenUnlockCollapse() {
		check(Writea.class, 4, "1.1\t写作说明", 1, "writeab/writea11", 5, 7, "writeab/writea22", "kc6");
	}

	/** No sections here: chapter rows open their pages directly and never expand. */
	@Test
	public void writebRowsOpenPagesAndUnlock() {
		check(Writeb.class, 0, null, 0, "writeab/writeb1", -1, 1, "writeab/writeb2", "kc7");
	}

	@Test
	public void politicExpandOpenUnlockCollapse() {
		check(Politic.class, 2, "1.1\t考试说明", 1, "politic/politic11", 3, 5, "politic/politic22", "kc5");
	}

	/**
	 * Expands chapter row 0 (showing {@code sections} rows, the first titled {@code firstSection}),
	 * opens the always-open row {@code openRow}; where {@code key} is set, expands row
	 * {@code lockChapter} (if any), finds row {@code lockedRow} locked, awards 120 points, resumes
	 * and finds it open on {@code lockedId}; finally collapses chapter row 0.
	 */
	private static void check(Class<? extends Activity> screen, int sections, String firstSection,
			int openRow, String openId, int lockChapter, int lockedRow, String lockedId, String key) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
		Activity activity = controller.get();
		ListView list = activity.findViewById(R.id.mutilistview);
		int chapters = list.getAdapter().getCount();
		boolean htm = openId.startsWith("mathsab/");
		// A result that is not a share sign-in of this screen's share service is ignored.
		shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent());

		Intent started = click(activity, list, 0);
		assertEquals(chapters + sections, list.getAdapter().getCount());
		if (sections == 0) {
			assertOpens(started, htm, openId);
		} else {
			assertNull(started);
			assertEquals("", shown(list, 1, R.id.item1_text));
			assertEquals(firstSection, shown(list, 1, R.id.item2_text));
			assertEquals("", shown(list, sections, R.id.item1_text));
			assertEquals("", shown(list, sections + 1, R.id.item2_text));
			assertFalse(shown(list, sections + 1, R.id.item1_text).isEmpty());
		}
		assertOpens(click(activity, list, openRow), htm, openId);

		if (key != null) {
			if (lockChapter >= 0) {
				assertNull(click(activity, list, lockChapter));
			}
			assertOpens(click(activity, list, lockedRow), htm, htm ? "edukc0/report" : null);

			AppConnect.getInstance(activity).awardPoints(120);
			controller.pause().resume();
			assertEquals("y", activity.getSharedPreferences("mba", Context.MODE_PRIVATE).getString(key, null));
			assertOpens(click(activity, list, lockedRow), htm, lockedId);
			assertEquals(0, balance(activity));
		}

		if (sections > 0) {
			int rows = list.getAdapter().getCount();
			assertNull(click(activity, list, 0));
			assertEquals(rows - sections, list.getAdapter().getCount());
			assertEquals("", shown(list, 1, R.id.item2_text));
			assertFalse(shown(list, 1, R.id.item1_text).isEmpty());
		}
	}

	/** Clicks the row the list shows at position and returns the screen it started, if any. */
	private static Intent click(Activity activity, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getItemIdAtPosition(position));
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String shown(ListView list, int position, int textId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	private static void assertOpens(Intent started, boolean htm, String id) {
		assertNotNull(started);
		assertEquals((htm ? Allhtmdisp.class : Alltextdisp.class).getName(), started.getComponent().getClassName());
		assertNotNull(started.getStringExtra(htm ? "mathstext" : "alltitletext"));
		assertEquals(id, started.getStringExtra(htm ? "mathsId" : "alltitleId"));
	}

	private static int balance(Activity activity) {
		final int[] total = {-1};
		AppConnect.getInstance(activity).getPoints(new UpdatePointsNotifier() {
			public void getUpdatePoints(String currency, int points) {
				total[0] = points;
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		return total[0];
	}
}

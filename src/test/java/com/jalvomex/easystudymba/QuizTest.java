/*
 * Covers the practice quiz Test1 and the mock exam Exam1 over the databases that the main menu
 * installs. The tests step through questions by buttons and flings, show answers, keep each choice
 * across reopening, follow the tips to the points screen, lift the question-eight lock with 120
 * points, check scoring, and check the helpers' database copy. StartTest runs before each test so
 * the database files exist.
 */
package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.jalvomex.db.Db1Helper;
import com.jalvomex.db.Db2Helper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The practice quiz (alldb1) and the mock exam (alldb2), installed by the main menu. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	@Before
	public void install() throws Exception {
		StartTest.start();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void confirm() {
		// Presses the dialog's positive button and idles the main looper so that posted work runs
		// before the assertions.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void fling(Activity screen, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 200, 0);
		((android.view.GestureDetector.OnGestureListener) screen).onFling(down, up, (toX - fromX) * 20, 0);
	}

	@Test
	public void practiceShowsLogicQuestionAndItsAnswer() {
		Test1 quiz = Robolectric.buildActivity(Test1.class).setup().get();
		for (int i = 0; i < 5; i++) {
			click(quiz, R.id.testnextbt);
		}
		// Five presses from question 0 reach position 5, a text question with five option lines
		// and no image.
		assertEquals(5, quiz.position);
		assertEquals(View.VISIBLE, quiz.optionsText.getVisibility());
		assertEquals(5, quiz.optionsText.getText().toString().split("\n").length);
		assertEquals(View.GONE, quiz.questionImage.getVisibility());
		// The first press shows the explanation and turns the right option red. The second press
		// hides the explanation and restores the "答案" label.
		click(quiz, R.id.testokbt);
		assertEquals(View.VISIBLE, quiz.explainText.getVisibility());
		assertTrue(quiz.explainText.getText().length() > 0);
		// alldb1 row 5 answers b
		assertEquals(Color.RED, quiz.optionB.getCurrentTextColor());
		assertEquals(Color.BLACK, quiz.optionA.getCurrentTextColor());
		click(quiz, R.id.testokbt);
		assertEquals(View.GONE, quiz.explainText.getVisibility());
		assertEquals("答案", text(quiz, R.id.testokbt));
	}

	@Test
	public void practiceStepsByFlingsClampedAndKeepsTheChoice() {
		Test1 quiz = Robolectric.buildActivity(Test1.class).setup().get();
		// A rightward fling at question 0 stays at 0, and a leftward fling advances to 1.
		fling(quiz, 100, 400);
		assertEquals(0, quiz.position);
		fling(quiz, 400, 100);
		assertEquals(1, quiz.position);
		quiz.optionC.setChecked(true);
		click(quiz, R.id.testnextbt);
		// Moving on clears the choice for the next question, and going back restores C.
		assertTrue(!quiz.optionC.isChecked());
		click(quiz, R.id.testfrontbt);
		assertTrue(quiz.optionC.isChecked());
		for (int i = 0; i < 20; i++) {
			click(quiz, R.id.testnextbt);
		}
		// Twenty presses stop at position 15, the last of the 16 practice rows, where the answer
		// group is hidden.
		assertEquals(15, quiz.position);
		assertEquals(View.GONE, quiz.answerGroup.getVisibility());
	}

	/** Each question keeps its own choice when the quiz or the exam is opened again. */
	@Test
	public void choicesAreKeptPerQuestionOnReopening() {
		Test1 quiz = Robolectric.buildActivity(Test1.class).setup().get();
		click(quiz, R.id.testnextbt);
		quiz.optionC.setChecked(true);
		// testbactbt leaves the quiz, yet a new quiz still shows C checked on question 1.
		click(quiz, R.id.testbactbt);
		quiz = Robolectric.buildActivity(Test1.class).setup().get();
		click(quiz, R.id.testnextbt);
		assertTrue(quiz.optionC.isChecked());
		click(quiz, R.id.testnextbt);
		// radiotemp stands checked on a question that has no saved choice.
		assertEquals(R.id.radiotemp, quiz.answerGroup.getCheckedRadioButtonId());

		Exam1 exam = Robolectric.buildActivity(Exam1.class).setup().get();
		exam.optionD.setChecked(true);
		click(exam, R.id.testnextbt);
		assertEquals(R.id.radiotemp, exam.answerGroup.getCheckedRadioButtonId());
		click(exam, R.id.testbactbt);
		exam = Robolectric.buildActivity(Exam1.class).setup().get();
		click(exam, R.id.testnextbt);
		click(exam, R.id.testfrontbt);
		assertTrue(exam.optionD.isChecked());
	}

	@Test
	public void downloadTipsOpenThePointsScreen() {
		Test1 quiz = Robolectric.buildActivity(Test1.class).setup().get();
		// The help button shows a dialog, and confirming the download button's dialog starts Jfq.
		click(quiz, R.id.testexamhelp);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(quiz, R.id.testdnbt);
		confirm();
		assertEquals(Jfq.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

		Exam1 exam = Robolectric.buildActivity(Exam1.class).setup().get();
		click(exam, R.id.testdnbt);
		confirm();
		// Jfq is built from the intent Exam1 started, and it shows a zero balance once the looper
		// runs.
		Jfq jfq = Robolectric.buildActivity(Jfq.class, shadowOf(exam).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppConnect.CURRENCY_NAME + ":0", text(jfq, R.id.jfqpoints));
	}

	@Test
	public void examStopsAtQuestionEightUntilUnlocked() {
		ActivityController<Exam1> controller = Robolectric.buildActivity(Exam1.class).setup();
		Exam1 exam = controller.get();
		for (int i = 0; i < 8; i++) {
			click(exam, R.id.testnextbt);
		}
		// Eight presses stop at position 7 with the toast, because kc8 is still "n".
		assertEquals(7, exam.position);
		assertEquals("已经到第8题,请单击「更多下载」按钮获取更多权限!", ShadowToast.getTextOfLatestToast());
		// Awarding 120 and resuming stores "y" under kc8, and then the next press reaches position
		// 8.
		AppConnect.getInstance(exam).awardPoints(120);
		controller.pause().resume();
		assertEquals("y", exam.getSharedPreferences("mba", 0).getString("kc8", "n"));
		click(exam, R.id.testnextbt);
		assertEquals(8, exam.position);
	}

	@Test
	public void examScoresTheChosenAnswers() {
		ActivityController<Exam1> controller = Robolectric.buildActivity(Exam1.class).setup();
		Exam1 exam = controller.get();
		AppConnect.getInstance(exam).awardPoints(120);
		// Unlocked first so the exam can move past question eight.
		controller.pause().resume();
		// alldb2 answers: row 0 c, row 1 a, row 25 b, row 26 e
		exam.optionC.setChecked(true);           // right: 3
		click(exam, R.id.testnextbt);
		exam.optionB.setChecked(true);           // wrong
		while (exam.position < 25) {
			click(exam, R.id.testnextbt);
		}
		exam.optionB.setChecked(true);           // right: 2
		click(exam, R.id.testnextbt);
		exam.optionA.setChecked(true);           // wrong
		while (exam.position < 55) {
			click(exam, R.id.testnextbt);
		}
		exam.optionE.setChecked(true);           // E on 55: 12
		click(exam, R.id.testnextbt);
		exam.optionE.setChecked(true);           // E on 56: 32
		click(exam, R.id.finishbt);
		confirm();
		// The scoring picks add 3 + 2 + 12 + 32 = 49, and the two wrong picks add nothing.
		assertEquals("☆当前分数为:49", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void installCopiesAFreshFileAndReplacesAnotherVersion() {
		Activity app = Robolectric.buildActivity(Activity.class).get();
		File installed = new File(Db1Helper.dataPath, Db1Helper.DB_FILE_NAME);
		installed.delete();
		new Db1Helper(app).init(app);
		// A deleted file is copied again and holds 16 practice rows.
		assertEquals(16, rows(installed));

		File exam = new File(Db2Helper.dataPath, Db2Helper.DB_FILE_NAME);
		exam.delete();
		// A file with an empty ebook1 table and user version 2 is replaced by the 57-row exam
		// database.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(exam, null);
		old.execSQL("create table ebook1 (content text)");
		old.setVersion(2);
		old.close();
		new Db2Helper(app).init(app);
		assertEquals(57, rows(exam));
	}

	private static long rows(File file) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// Counts the rows of the ebook1 table, which both databases use.
		long count = android.database.DatabaseUtils.queryNumEntries(db, "ebook1");
		db.close();
		return count;
	}
}

/*
 * Exercises the main menu started through StartTest: each course button, both practice-dialog
 * items, the theme dialog and its effect on the next screen, the installation of both question
 * databases, and the double-Back exit.
 */
package com.jalvomex.easystudymba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jalvomex.db.Db1Helper;
import com.jalvomex.db.Db2Helper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MbamainTest {
	private Mbamain menu;

	@Before
	public void launch() throws Exception {
		menu = (Mbamain) StartTest.start();
	}

	private Class<?> nextScreen() throws Exception {
		// Reads the most recent intent the menu started and loads its target class by name.
		return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		int[] buttons = {R.id.mainguidebt, R.id.mathsabt, R.id.mathsbbt, R.id.logicabt, R.id.logicbbt,
				R.id.writeabt, R.id.writebbt, R.id.politicbt};
		Class<?>[] screens = {Mainguide.class, Mathsa.class, Mathsb.class, Logica.class, Logicb.class,
				Writea.class, Writeb.class, Politic.class};
		// Pairs buttons and screens by index, the same pairing the menu's own arrays use.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], nextScreen());
		}
	}

	@Test
	public void practiceDialogOpensQuizAndExam() throws Exception {
		menu.findViewById(R.id.testexambt).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Test1.class, nextScreen());
		menu.findViewById(R.id.testexambt).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(Exam1.class, nextScreen());
	}

	@Test
	public void chosenThemeColoursTheNextScreen() {
		menu.findViewById(R.id.themebt).performClick();
		// Item 2 is blue; it is stored in Cid and also colours the title of a Mathsa built
		// afterwards.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, ((Cid) menu.getApplication()).colorTheme);
		assertEquals(R.drawable.alltitleblue,
				shadowOf(menu.findViewById(R.id.mbamaintitle).getBackground()).getCreatedFromResId());
		Mathsa next = Robolectric.buildActivity(Mathsa.class).setup().get();
		TextView title = (TextView) next.findViewById(R.id.mutilisttitle);
		assertEquals(R.drawable.alltitleblue, shadowOf(title.getBackground()).getCreatedFromResId());
	}

	@Test
	public void menuInstallsBothDatabases() {
		// A non-empty file at each helper's path shows that the copy happened while the menu was
		// created.
		assertTrue(new File(Db1Helper.dataPath, Db1Helper.DB_FILE_NAME).length() > 0);
		assertTrue(new File(Db2Helper.dataPath, Db2Helper.DB_FILE_NAME).length() > 0);
	}

	@Test
	public void secondBackFinishes() {
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// No time passes between the two presses, so the reset task has not cleared the flag and
		// the second press finishes the menu.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}
}

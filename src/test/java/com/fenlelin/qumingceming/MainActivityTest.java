/*
 * Robolectric checks of screen navigation and of StatService page reports. Each test sets up a
 * screen and clicks a view, then reads the Intent it started from the screen's shadow. The
 * page-report test reads the log under the tag StatService instead.
 */
package com.fenlelin.qumingceming;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenlelin.ui.ChangeNameActivity;
import com.fenlelin.ui.FirstNameSearchActivity;
import com.fenlelin.ui.NameTestZongHeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mainViewsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.main_iv_nameBaiJiaTitle).performClick();
		// getNextStartedActivity removes the Intent it returns, so the second click's check sees
		// only that click's Intent.
		assertEquals(FirstNameSearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_iv_changeNameTitle).performClick();
		assertEquals(ChangeNameActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeOpensMainAndBackFinishes() {
		Activity menu = Robolectric.setupActivity(NameTestZongHeActivity.class);
		menu.findViewById(R.id.navigation_im_home).performClick();
		Intent home = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Compared with equals, so any extra flag added to the home Intent fails this test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		assertTrue(menu.isFinishing());

		// A fresh screen, since the first is already finishing.
		menu = Robolectric.setupActivity(NameTestZongHeActivity.class);
		menu.findViewById(R.id.navigation_im_back).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void screenReportsItsPageStartAndEnd() {
		// setup runs through resume and pause then ends it, so exactly one start and one end line
		// are expected, in that order, each naming the class.
		Robolectric.buildActivity(NameTestZongHeActivity.class).setup().pause();
		String page = NameTestZongHeActivity.class.getName();
		assertEquals(Arrays.asList("page start: " + page, "page end: " + page),
				ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg).collect(toList()));
	}
}

/*
 * Robolectric tests of the surname search screen, answered by the local name site that the
 * NameSite rule starts. Each test types a surname or taps a preset. It then lets NameSite.await
 * run the main Looper until the answer is posted back. Finally it checks the started result
 * screen, the latest toast or the lines written to the log.
 */
package com.fenlelin.ui;

import static com.fenlelin.ui.NameSite.await;
import static com.fenlelin.ui.NameSite.open;
import static com.fenlelin.ui.NameSite.started;
import static com.fenlelin.ui.NameSite.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenlelin.qumingceming.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstNameSearchActivityTest {

	@Rule
	public NameSite site = new NameSite();

	private final ActivityController<FirstNameSearchActivity> screen = Robolectric.buildActivity(FirstNameSearchActivity.class).setup();
	private final FirstNameSearchActivity search = screen.get();

	private void type(String name) {
		((EditText) search.findViewById(R.id.first_name_search_et_searcher)).setText(name);
		search.findViewById(R.id.first_name_search_iv_searcher).performClick();
	}

	private void assertShowsRecord(String name, String bjPaiming, String content) {
		// One slot, since the lambda can't assign a local; getNextStartedActivity removes the
		// intent it returns, so the intent is kept the moment it appears.
		Intent[] intent = new Intent[1];
		await(() -> (intent[0] = started(search)) != null);
		FirstNameSearchResultActivity result = open(intent[0]);
		assertEquals(name, text(result, R.id.first_name_search_result_first_tv_name));
		assertEquals(bjPaiming, text(result, R.id.first_name_search_result_tv_bj_paiming));
		assertEquals(content, text(result, R.id.first_name_search_result_tv_content));
	}

	@Test
	public void typedSurnameOpensItsRecord() {
		// The spaces around the surname must be ignored, giving the site's row for 赵.
		type(" 赵 ");
		assertShowsRecord("赵", "1", "赵姓为宋朝国姓，居百家姓之首。");
	}

	@Test
	public void presetOpensItsRecord() {
		search.findViewById(R.id.guo).performClick();
		assertShowsRecord("郭", "144", "郭姓名人有郭子仪、郭守敬。");
	}

	@Test
	public void unknownSurnameAndFullNameAreRefused() {
		type("喵");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("此姓氏不存在", ShadowToast.getTextOfLatestToast());
		// A known surname followed by a given name gets its own toast, unlike an unknown surname.
		type("李小龙");
		// Waits on the count, since the latest text is already set by the first toast.
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("你没有按照规则填写姓名哦！", ShadowToast.getTextOfLatestToast());
		assertNull(started(search));
	}

	@Test
	public void answerThatIsNotJsonOpensNothing() throws Exception {
		type("赵");
		assertShowsRecord("赵", "1", "赵姓为宋朝国姓，居百家姓之首。");
		site.answerWith("busy");
		type("钱");
		// These are running totals for the test: 2 and then 3 mean one more sys line after each
		// request answered with busy.
		await(() -> ShadowLog.getLogsForTag("sys").size() == 2);
		search.findViewById(R.id.qian).performClick();
		await(() -> ShadowLog.getLogsForTag("sys").size() == 3);
		assertNull(started(search));
	}

	private static int adsAfter(long seconds) {
		// Advances the main Looper's clock and runs what falls due; InterstitialAd logs one line
		// under its tag per ad shown, so this count is a running total.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void adShowsASecondAfterOpeningThenEveryTwentySeconds() {
		// Elapsed times of 0, 1, 20, 21 and 41 seconds give 0, 1, 1, 2 and 3 ads.
		assertEquals(0, adsAfter(0));
		assertEquals(1, adsAfter(1));
		assertEquals(1, adsAfter(19));
		assertEquals(2, adsAfter(1));
		assertEquals(3, adsAfter(20));
		// Once the screen is destroyed, 40 more seconds, two whole periods, must add no ad.
		screen.destroy();
		assertEquals(3, adsAfter(40));
	}
}

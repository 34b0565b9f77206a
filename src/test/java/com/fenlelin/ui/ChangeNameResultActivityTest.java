/*
 * Drives the comparison and single-name test screens through their real click paths, with the
 * NameSite rule in force for each test. The tests wait with await for the asynchronous answers,
 * then read shown texts and started Intents. They cover a known pair, an unknown surname in one
 * column, clicks before any answer, an unknown name on its own screen and an answer that is not
 * JSON.
 */
package com.fenlelin.ui;

import static com.fenlelin.ui.NameSite.await;
import static com.fenlelin.ui.NameSite.open;
import static com.fenlelin.ui.NameSite.started;
import static com.fenlelin.ui.NameSite.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeNameResultActivityTest {

	@Rule
	public NameSite site = new NameSite();

	/** From the main screen: the comparison screen for the two names. */
	private ChangeNameResultActivity compare(String first, String last, String first2, String last2) {
		// Goes the user's way: main screen, the change-name view, the four fields, then submit,
		// returning the opened comparison screen.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.main_iv_changeNameTitle).performClick();
		ChangeNameActivity change = open(started(main));
		((EditText) change.findViewById(R.id.change_name_et_firstName)).setText(first);
		((EditText) change.findViewById(R.id.change_name_et_lastName)).setText(last);
		((EditText) change.findViewById(R.id.change_name_et_newFirstName)).setText(first2);
		((EditText) change.findViewById(R.id.change_name_et_newLastName)).setText(last2);
		change.findViewById(R.id.change_name_iv_submit).performClick();
		return open(started(change));
	}

	/**
	 * Joins the views' texts with single spaces and trims the end, so an empty view leaves a
	 * double space inside the result.
	 */
	private static String column(ChangeNameResultActivity result, int... ids) {
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			shown.append(text(result, id)).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void comparesTwoNamesByTheirStrokes() {
		ChangeNameResultActivity result = compare("李", "白", "李", "太白");
		await(() -> !text(result, R.id.change_name_result_tv_name1).isEmpty()
				&& !text(result, R.id.change_name_result_tv_name2).isEmpty());
		// 李 7, 白 5, 太 4 strokes.
		assertEquals("李白 84 凶 (12) 吉 (8) 凶 (12) 吉 (6) 吉 (1)", column(result,
				R.id.change_name_result_tv_name1, R.id.change_name_result_tv_score,
				R.id.change_name_result_tv_zongGeScore, R.id.change_name_result_tv_zongGeAttribute,
				R.id.change_name_result_tv_tianGeScore, R.id.change_name_result_tv_tianGeAttribute,
				R.id.change_name_result_tv_renGeScore, R.id.change_name_result_tv_renGeAttribute,
				R.id.change_name_result_tv_diGeScore, R.id.change_name_result_tv_diGeAttribute,
				R.id.change_name_result_tv_waiGeScore, R.id.change_name_result_tv_waiGeAttribute));
		// The expected numbers agree with the strokes: zongge 7+5=12 and 7+4+5=16, tiange 7+1=8 in
		// both, renge 7+5=12 and 7+4=11, dige 5+1=6 and 4+5=9, waige 12-12+1=1 and 16-11+1=6. The
		// second column shows its numbers without parentheses.
		assertEquals("李太白 92 吉 16 吉 8 吉 11 凶 9 吉 6", column(result,
				R.id.change_name_result_tv_name2, R.id.change_name_result_tv_score2,
				R.id.change_name_result_tv_zongGeScore2, R.id.change_name_result_tv_zongGeAttribute2,
				R.id.change_name_result_tv_tianGeScore2, R.id.change_name_result_tv_tianGeAttribute2,
				R.id.change_name_result_tv_renGeScore2, R.id.change_name_result_tv_renGeAttribute2,
				R.id.change_name_result_tv_diGeScore2, R.id.change_name_result_tv_diGeAttribute2,
				R.id.change_name_result_tv_waiGeScore2, R.id.change_name_result_tv_waiGeAttribute2));

		// Each test view carries its own column's names, not the other column's.
		result.findViewById(R.id.change_name_result_iv_test).performClick();
		Intent test = started(result);
		assertEquals("李 白", test.getStringExtra("FirstName") + " " + test.getStringExtra("LastName"));
		result.findViewById(R.id.change_name_result_iv_test2).performClick();
		test = started(result);
		assertEquals("李 太白", test.getStringExtra("FirstName") + " " + test.getStringExtra("LastName"));

		// Opening that Intent shows the same figures as the second column, but this screen wraps
		// each grid number in parentheses.
		NameTestResultActivity single = open(test);
		await(() -> !text(single, R.id.name_test_result_tv_name).isEmpty());
		assertEquals("李太白 92 吉 (16) 吉 (8) 吉 (11) 凶 (9) 吉 (6)", String.join(" ",
				text(single, R.id.name_test_result_tv_name), text(single, R.id.name_test_result_tv_score),
				text(single, R.id.name_test_result_tv_zongGeScore), text(single, R.id.name_test_result_tv_zongGeAttribute),
				text(single, R.id.name_test_result_tv_tianGeScore), text(single, R.id.name_pk_test_tv_tianGeAttribute),
				text(single, R.id.name_test_result_tv_renGeScore), text(single, R.id.name_test_result_tv_renGeAttribute),
				text(single, R.id.name_test_result_tv_diGeScore), text(single, R.id.name_test_result_tv_diGeAttribute),
				text(single, R.id.name_test_result_tv_waiGeScore), text(single, R.id.name_test_result_tv_waiGeAttribute)));
	}

	@Test
	public void eachColumnActsOnItsOwnAnswer() {
		// 喵 is expected to be unknown, so only the first column's answer fails; the test waits for
		// its single toast and for the second column's name.
		ChangeNameResultActivity result = compare("喵", "白", "李", "太白");
		await(() -> ShadowToast.shownToastCount() == 1 && !text(result, R.id.change_name_result_tv_name2).isEmpty());
		assertEquals("此姓氏不存在哦~", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(result, R.id.change_name_result_tv_name1) + text(result, R.id.change_name_result_tv_score));

		// The first column has no parsed answer, so its test view starts nothing and shows the
		// toast again, while the second column still works.
		result.findViewById(R.id.change_name_result_iv_test).performClick();
		assertNull(started(result));
		assertEquals(2, ShadowToast.shownToastCount());
		result.findViewById(R.id.change_name_result_iv_test2).performClick();
		assertEquals("太白", started(result).getStringExtra("LastName"));
	}

	@Test
	public void testViewsWaitForTheirAnswer() {
		// Set before the screens open; the test then expects no answer to have been handled when
		// both test views are clicked.
		System.setProperty("http.proxyPort", "1");
		ChangeNameResultActivity result = compare("李", "白", "李", "太白");
		result.findViewById(R.id.change_name_result_iv_test).performClick();
		result.findViewById(R.id.change_name_result_iv_test2).performClick();
		assertNull(started(result));
	}

	@Test
	public void unknownNameIsToldOnItsTestScreen() {
		// Opened straight from an Intent with the unknown surname, without the comparison screen.
		NameTestResultActivity single = open(new Intent(Robolectric.setupActivity(MainActivity.class), NameTestResultActivity.class)
				.putExtra("FirstName", "喵").putExtra("LastName", "白"));
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("此姓氏不存在哦~", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(single, R.id.name_test_result_tv_name));
	}

	@Test
	public void answersThatAreNotJsonFillNothing() throws Exception {
		// Every request now gets the bare word busy, which JSON parsing returns as a string rather
		// than an object.
		site.answerWith("busy");
		ChangeNameResultActivity result = compare("李", "白", "李", "太白");
		NameTestResultActivity single = open(new Intent(result, NameTestResultActivity.class)
				.putExtra("FirstName", "李").putExtra("LastName", "白"));
		NameTestZongHeResultActivity topic = open(new Intent(result, NameTestZongHeResultActivity.class)
				.putExtra("FirstName", "李").putExtra("LastName", "白").putExtra("Key", "jichu"));
		// Waits for every answer to be logged: two under iii and one under jjj for the three
		// nametest requests, one under zonghe for the topic, so the empty texts checked below are
		// final.
		await(() -> ShadowLog.getLogsForTag("iii").size() == 2 && ShadowLog.getLogsForTag("jjj").size() == 1
				&& ShadowLog.getLogsForTag("zonghe").size() == 1);
		assertEquals("", text(result, R.id.change_name_result_tv_name1) + text(result, R.id.change_name_result_tv_name2)
				+ text(single, R.id.name_test_result_tv_name) + text(topic, R.id.name_test_zongge_tv_content_jichu));
	}
}

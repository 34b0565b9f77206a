/*
 * Robolectric tests of the name test result for 李白 and the detail and topic screens it opens,
 * answered by the NameSite rule's local site. The expected numbers follow from that site's grids.
 * 李 has 7 strokes and 白 has 5, so 天格 is 8, 人格 and 总格 are 12 and 地格 is 6. Of these, 8 and 6 count
 * as 吉 and 12 as 凶.
 */
package com.fenlelin.ui;

import static com.fenlelin.ui.NameSite.await;
import static com.fenlelin.ui.NameSite.open;
import static com.fenlelin.ui.NameSite.started;
import static com.fenlelin.ui.NameSite.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NameTestResultActivityTest {

	@Rule
	public NameSite site = new NameSite();

	/** The name test result for 李 白, answered, and the screen that its button with that word opens. */
	private static Intent press(String word) {
		NameTestResultActivity result = open(new Intent(Robolectric.setupActivity(MainActivity.class),
				NameTestResultActivity.class).putExtra("FirstName", "李").putExtra("LastName", "白"));
		// Waits until the site's answer has filled in the name.
		await(() -> !text(result, R.id.name_test_result_tv_name).isEmpty());
		ArrayList<View> button = new ArrayList<View>();
		// Matches any view whose content description contains word; get(0) throws if none does.
		result.getWindow().getDecorView().findViewsWithText(button, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		button.get(0).performClick();
		return started(result);
	}

	private static String shown(NameTestResultDetailActivity detail, int... ids) {
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			// Hidden views are left out, so the result shows both which views are visible and what
			// they say.
			if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
				shown.append(text(detail, id)).append(' ');
			}
		}
		return shown.toString().trim();
	}

	@Test
	public void detailShowsOneGridAtATime() {
		NameTestResultDetailActivity detail = open(press("详解"));
		// Both grids' views plus one for 地格, so if a view of a grid other than the chosen one were
		// shown, its text would be appended and the assertion would fail.
		int[] views = { R.id.name_test_result_detail_tv_wuge, R.id.name_test_result_detail_tv_jixiong_zongge,
				R.id.name_test_result_detail_tv_jixiong_tiange, R.id.name_test_result_detail_tv_score_zongge,
				R.id.name_test_result_detail_tv_score_tiange, R.id.name_test_result_detail_tv_content_zongge,
				R.id.name_test_result_detail_tv_content_tiange, R.id.name_test_result_detail_tv_jixiong_dige };
		assertEquals("李白", text(detail, R.id.name_test_result_detail_tv_name));
		assertEquals("总格为 (凶) 60 总格12数，凶：主后运起伏，宜谨慎守成。", shown(detail, views));
		((RadioButton) detail.findViewById(R.id.name_test_result_detail_rb_tiange)).setChecked(true);
		assertEquals("天格为 (吉) 100 天格8数，吉：主祖运顺遂，多得助力。", shown(detail, views));
	}

	@Test
	public void topicsReadTheNameTopicByTopic() {
		NameTestZongHeActivity menu = open(press("综合"));
		menu.findViewById(R.id.zonghe_hunyin).performClick();
		// The expected text is the site's answer for topic key marry, which is judged by 人格 12.
		NameTestZongHeResultActivity marry = open(started(menu));
		await(() -> !text(marry, R.id.name_test_zongge_tv_content_others).isEmpty());
		// Joining both content views accepts the text in either one, as long as the other is
		// empty.
		assertEquals("李白 凶 李白的婚姻看人格：人格12数为凶数，婚姻方面宜谨慎经营。", String.join(" ",
				text(marry, R.id.name_test_zonghe_tv_name), text(marry, R.id.name_test_zonghe_tv_jixiong_zongge),
				text(marry, R.id.name_test_zongge_tv_content_others) + text(marry, R.id.name_test_zongge_tv_content_jichu)));

		// The same menu starts a second screen; started gives the next intent not yet taken.
		menu.findViewById(R.id.zonghe_jichu).performClick();
		NameTestZongHeResultActivity jichu = open(started(menu));
		await(() -> !text(jichu, R.id.name_test_zongge_tv_content_jichu).isEmpty());
		assertEquals("李白的基础看地格：地格6数为吉数，基础方面多得顺遂。",
				text(jichu, R.id.name_test_zongge_tv_content_jichu) + text(jichu, R.id.name_test_zongge_tv_content_others));
	}
}

/*
 * Fills its text views once in onCreate from the launching Intent: the surname from the "Name"
 * string extra and the six record fields from the SearchResultBean under "SearchResults". Nothing
 * is fetched here, so the screen shows exactly what the caller passed. The back view finishes the
 * screen; the home view starts MainActivity with CLEAR_TOP and then finishes. StatService hears of
 * each resume and pause.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.fenlelin.entity.SearchResultBean;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

/**
 * Shows one surname's record, passed by FirstNameSearchActivity under "Name" and "SearchResults".
 */
public class FirstNameSearchResultActivity extends Activity {

	private ImageView navigation_back;
	private ImageView navigation_home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_name_search_result);

		Intent mIntent = getIntent();
		// The caller must put a SearchResultBean under this key; without it the bean is null and
		// the getters below fail.
		SearchResultBean SearchResults = (SearchResultBean) mIntent.getSerializableExtra("SearchResults");
		((TextView) findViewById(R.id.first_name_search_result_first_tv_name)).setText(mIntent.getStringExtra("Name"));
		((TextView) findViewById(R.id.first_name_search_result_tv_bj_paiming)).setText(SearchResults.getBj_paiming());
		((TextView) findViewById(R.id.first_name_search_result_tv_xs_paiming)).setText(SearchResults.getXs_paiming());
		((TextView) findViewById(R.id.first_name_search_result_tv_renkou)).setText(SearchResults.getRenkou());
		((TextView) findViewById(R.id.first_name_search_result_tv_content)).setText(SearchResults.getContent());
		((TextView) findViewById(R.id.first_name_search_result_tv_laiyuan)).setText(SearchResults.getLaiyuan());
		((TextView) findViewById(R.id.first_name_search_result_tv_fenbu)).setText(SearchResults.getFenbu());

		navigation_back = (ImageView) findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) findViewById(R.id.navigation_im_home);
		navigation_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		navigation_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FirstNameSearchResultActivity.this, MainActivity.class);
				// Same home behaviour as the other screens: reuse the main screen below rather
				// than stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reported to StatService on every resume, matched by the pause report below.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

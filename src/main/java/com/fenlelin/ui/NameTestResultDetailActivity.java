/*
 * Shows one name-test result in detail: a result bean and a name arrive as Intent extras, and five
 * parallel groups of views (zongge, tiange, waige, renge, dige) are filled from the bean's
 * getters. Each group has a jixiong label, a score and a content text. A RadioGroup decides which
 * group is visible, and it swaps the header text to match. onCreate wires the navigation icons,
 * reads the extras, then calls findView, setViewInfo and setListener in that order, because the
 * later two use the fields findView assigns. onResume and onPause forward lifecycle events to
 * StatService.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.fenlelin.entity.NameTestResultBean;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

/**
 * Holds one field per widget so that setViewInfo and the radio listener can reach them without
 * repeated lookups. Every one of these fields is null until findView runs.
 */
public class NameTestResultDetailActivity extends Activity {

	private TextView name_test_result_detail_tv_name;
	/**
	 * Header view for the selected group. setViewInfo never writes it, so it keeps the layout's
	 * text until a radio button change sets it.
	 */
	private TextView name_test_result_detail_tv_wuge;
	/**
	 * The five jixiong views hold the parenthesised, whitespace-stripped text that setViewInfo
	 * builds from the matching bean getter.
	 */
	private TextView name_test_result_detail_tv_jixiong_zongge;
	private TextView name_test_result_detail_tv_jixiong_tiange;
	private TextView name_test_result_detail_tv_jixiong_waige;
	private TextView name_test_result_detail_tv_jixiong_renge;
	private TextView name_test_result_detail_tv_jixiong_dige;
	/**
	 * Score views hold the getter value turned into a string by concatenation. A null reference
	 * from a getter would show as the text "null" rather than throw.
	 */
	private TextView name_test_result_detail_tv_score_zongge;
	private TextView name_test_result_detail_tv_score_tiange;
	private TextView name_test_result_detail_tv_score_waige;
	private TextView name_test_result_detail_tv_score_renge;
	private TextView name_test_result_detail_tv_score_dige;
	/**
	 * Content views hold each getter's Geshu value, converted the same way as the scores.
	 */
	private TextView name_test_result_detail_tv_content_zongge;
	private TextView name_test_result_detail_tv_content_tiange;
	private TextView name_test_result_detail_tv_content_waige;
	private TextView name_test_result_detail_tv_content_renge;
	private TextView name_test_result_detail_tv_content_dige;
	/**
	 * Only the group itself gets a listener; the five buttons are matched by id inside
	 * onCheckedChanged.
	 */
	private RadioGroup name_test_result_detail_radio;
	private RadioButton name_test_result_detail_rb_zongge;
	private RadioButton name_test_result_detail_rb_tiange;
	private RadioButton name_test_result_detail_rb_waige;
	private RadioButton name_test_result_detail_rb_renge;
	private RadioButton name_test_result_detail_rb_dige;
	
	private ImageView navigation_back, navigation_home;

	/**
	 * Comes from the "NameTestResults" extra. If that extra is missing this stays null, and
	 * setViewInfo fails on its first getter call.
	 */
	private NameTestResultBean NameTestResults;
	/**
	 * Name text from the "NAME" extra, shown as given.
	 */
	private String NAME;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call, since lookups search this inflated layout.
		setContentView(R.layout.name_test_result_detail);
		navigation_back = (ImageView) findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) findViewById(R.id.navigation_im_home);
		// Back starts NameTestResultActivity with a fresh Intent that carries no extras, then
		// finishes this screen so it is not left on the back stack.
		navigation_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NameTestResultDetailActivity.this, NameTestResultActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Home returns to MainActivity and finishes this screen.
		navigation_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NameTestResultDetailActivity.this, MainActivity.class);
				// With CLEAR_TOP, if MainActivity is already in the task, the activities above it
				// are removed rather than stacked again.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// The extras must be read before setViewInfo runs, because it reads both fields directly.
		Intent nIntent = getIntent();
		NameTestResults = (NameTestResultBean) nIntent.getSerializableExtra("NameTestResults");
		NAME = nIntent.getStringExtra("NAME");
		
		// Order matters: setViewInfo and setListener both use fields that are only assigned by
		// findView.
		findView();
		setViewInfo();
		setListener();
	}
	/**
	 * Copies the name and all fifteen bean values into their views. Every group is filled up
	 * front, so switching groups later only changes visibility and never reads the bean again.
	 */
	private void setViewInfo(){
		name_test_result_detail_tv_name.setText(NAME);
		// Removes line breaks, "&nbsp;" entities and all remaining whitespace, then wraps the text
		// in parentheses. For example, " a b\r\n&nbsp;" becomes "(ab)". The getter must not return
		// null, or replaceAll throws.
		name_test_result_detail_tv_jixiong_zongge.setText("("+NameTestResults.getZonggeJixiong().replaceAll("\n", "").replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll("\\s+","")+")");
		// Same cleanup and parentheses as the zongge line, applied to each remaining group's
		// jixiong text.
		name_test_result_detail_tv_jixiong_tiange.setText("("+NameTestResults.getTiangeJixiong().replaceAll("\n", "").replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll("\\s+","")+")");
		name_test_result_detail_tv_jixiong_waige.setText("("+NameTestResults.getWaigeJixiong().replaceAll("\n", "").replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll("\\s+","")+")");
		name_test_result_detail_tv_jixiong_renge.setText("("+NameTestResults.getRengeJixiong().replaceAll("\n", "").replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll("\\s+","")+")");
		name_test_result_detail_tv_jixiong_dige.setText("("+NameTestResults.getDigeJixiong().replaceAll("\n", "").replaceAll("\r", "").replaceAll("&nbsp;", "").replaceAll("\\s+","")+")");
		// Concatenating with "" turns the getter's value into its string form, so each score shows
		// exactly as toString or number formatting renders it.
		name_test_result_detail_tv_score_zongge.setText(NameTestResults.getZonggeFenshu()+"");
		name_test_result_detail_tv_score_tiange.setText(NameTestResults.getTiangeFenshu()+"");
		name_test_result_detail_tv_score_waige.setText(NameTestResults.getWaigeFenshu()+"");
		name_test_result_detail_tv_score_renge.setText(NameTestResults.getRengeFenshu()+"");
		name_test_result_detail_tv_score_dige.setText(NameTestResults.getDigeFenshu()+"");
		// Content texts are set unchanged; unlike the jixiong labels, their line breaks and
		// whitespace are kept.
		name_test_result_detail_tv_content_zongge.setText(NameTestResults.getZonggeGeshu()+"");
		name_test_result_detail_tv_content_tiange.setText(NameTestResults.getTiangeGeshu()+"");
		name_test_result_detail_tv_content_waige.setText(NameTestResults.getWaigeGeshu()+"");
		name_test_result_detail_tv_content_renge.setText(NameTestResults.getRengeGeshu()+"");
		name_test_result_detail_tv_content_dige.setText(NameTestResults.getDigeGeshu()+"");
	}
	/**
	 * The casts assume each id names a view of that type in name_test_result_detail. A mismatch
	 * throws ClassCastException, and an id missing from the layout leaves the field null.
	 */
	private void findView(){
		name_test_result_detail_tv_name = (TextView) findViewById(R.id.name_test_result_detail_tv_name);
		// Only this method writes this field; the radio listener later sets its text.
		name_test_result_detail_tv_wuge = (TextView) findViewById(R.id.name_test_result_detail_tv_wuge);

		name_test_result_detail_tv_jixiong_zongge = (TextView) findViewById(R.id.name_test_result_detail_tv_jixiong_zongge);
		name_test_result_detail_tv_jixiong_tiange = (TextView) findViewById(R.id.name_test_result_detail_tv_jixiong_tiange);
		name_test_result_detail_tv_jixiong_waige = (TextView) findViewById(R.id.name_test_result_detail_tv_jixiong_waige);
		name_test_result_detail_tv_jixiong_renge = (TextView) findViewById(R.id.name_test_result_detail_tv_jixiong_renge);
		name_test_result_detail_tv_jixiong_dige = (TextView) findViewById(R.id.name_test_result_detail_tv_jixiong_dige);
		name_test_result_detail_tv_score_zongge = (TextView) findViewById(R.id.name_test_result_detail_tv_score_zongge);
		name_test_result_detail_tv_score_tiange = (TextView) findViewById(R.id.name_test_result_detail_tv_score_tiange);
		name_test_result_detail_tv_score_waige = (TextView) findViewById(R.id.name_test_result_detail_tv_score_waige);
		name_test_result_detail_tv_score_renge = (TextView) findViewById(R.id.name_test_result_detail_tv_score_renge);
		name_test_result_detail_tv_score_dige = (TextView) findViewById(R.id.name_test_result_detail_tv_score_dige);
		name_test_result_detail_tv_content_zongge = (TextView) findViewById(R.id.name_test_result_detail_tv_content_zongge);
		name_test_result_detail_tv_content_tiange = (TextView) findViewById(R.id.name_test_result_detail_tv_content_tiange);
		name_test_result_detail_tv_content_waige = (TextView) findViewById(R.id.name_test_result_detail_tv_content_waige);
		name_test_result_detail_tv_content_renge = (TextView) findViewById(R.id.name_test_result_detail_tv_content_renge);
		name_test_result_detail_tv_content_dige = (TextView) findViewById(R.id.name_test_result_detail_tv_content_dige);
		
		// The five button fields are assigned here but read nowhere else; selection is handled
		// through the group's checked id.
		name_test_result_detail_radio = (RadioGroup) findViewById(R.id.name_test_result_detail_radio);
		name_test_result_detail_rb_zongge = (RadioButton) findViewById(R.id.name_test_result_detail_rb_zongge);
		name_test_result_detail_rb_tiange = (RadioButton) findViewById(R.id.name_test_result_detail_rb_tiange);
		name_test_result_detail_rb_waige = (RadioButton) findViewById(R.id.name_test_result_detail_rb_waige);
		name_test_result_detail_rb_renge = (RadioButton) findViewById(R.id.name_test_result_detail_rb_renge);
		name_test_result_detail_rb_dige = (RadioButton) findViewById(R.id.name_test_result_detail_rb_dige);
	}
	/**
	 * Registers the selection handler. Registering does not fire it, so until the user changes the
	 * selection, visibility is whatever the layout sets.
	 */
	private void setListener(){
		name_test_result_detail_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int CheckedId) {
				if(CheckedId == R.id.name_test_result_detail_rb_zongge){
					name_test_result_detail_tv_content_zongge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_content_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_content_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_content_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_zongge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_jixiong_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_zongge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_score_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_score_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_wuge.setText("总格为");
				}else if(CheckedId == R.id.name_test_result_detail_rb_tiange){
					name_test_result_detail_tv_content_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_tiange.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_content_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_content_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_tiange.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_jixiong_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_tiange.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_score_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_wuge.setText("天格为");
				}else if(CheckedId == R.id.name_test_result_detail_rb_waige){
					name_test_result_detail_tv_content_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_content_waige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_content_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_waige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_jixiong_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_score_waige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_score_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_wuge.setText("外格为");
				}else if(CheckedId == R.id.name_test_result_detail_rb_renge){
					name_test_result_detail_tv_content_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_content_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_content_renge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_content_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_renge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_jixiong_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_score_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_renge.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_score_dige.setVisibility(View.GONE);
					name_test_result_detail_tv_wuge.setText("人格为");
				}else if(CheckedId == R.id.name_test_result_detail_rb_dige){
					name_test_result_detail_tv_content_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_content_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_content_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_content_dige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_jixiong_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_jixiong_dige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_score_zongge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_tiange.setVisibility(View.GONE);
					name_test_result_detail_tv_score_waige.setVisibility(View.GONE);
					name_test_result_detail_tv_score_renge.setVisibility(View.GONE);
					name_test_result_detail_tv_score_dige.setVisibility(View.VISIBLE);
					name_test_result_detail_tv_wuge.setText("地格为");
				}
			}
		});
	}
	
	/**
	 * StatService.onResume pairs with the onPause call below, so the statistics library sees each
	 * visible period of this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * Called after super.onPause so that every resume reported above is matched by a pause report.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

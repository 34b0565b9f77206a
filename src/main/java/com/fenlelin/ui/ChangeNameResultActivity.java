/*
 * Shows a side-by-side name test for two full names and lets the user open the detailed test for
 * either one. onCreate reads the two surname and given-name pairs from the intent and posts one
 * nametest request per pair. Each response goes through iniCharacter, which overwrites the shared
 * scratch fields jo, name and NameTestResults; the handler then copies jo into jo1 or jo2 and
 * fills its own column of views. The test image views later check jo1 or jo2 before starting
 * NameTestResultActivity with that column's pair. The static fill method holds the JSON-to-bean
 * mapping, which NameTestResultActivity also uses.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsynHttpResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.stat.StatService;
import com.fenlelin.entity.NameTestResultBean;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChangeNameResultActivity extends Activity {

	/**
	 * Views of the first column, assigned in findView and filled by the first request's success
	 * handler.
	 */
	private TextView change_name_result_tv_name1;
	private TextView change_name_result_tv_name2;
	private TextView change_name_result_tv_score;
	private TextView change_name_result_tv_zongGeScore;
	private TextView change_name_result_tv_zongGeAttribute;
	private TextView change_name_result_tv_tianGeScore;
	private TextView change_name_result_tv_tianGeAttribute;
	private TextView change_name_result_tv_renGeScore;
	private TextView change_name_result_tv_renGeAttribute;
	private TextView change_name_result_tv_diGeScore;
	private TextView change_name_result_tv_diGeAttribute;
	private TextView change_name_result_tv_waiGeScore;
	private TextView change_name_result_tv_waiGeAttribute;

	/**
	 * Views of the second column, the counterpart of the first column's views; the second name
	 * view sits with the first one above.
	 */
	private TextView change_name_result_tv_score2;
	private TextView change_name_result_tv_zongGeScore2;
	private TextView change_name_result_tv_zongGeAttribute2;
	private TextView change_name_result_tv_tianGeScore2;
	private TextView change_name_result_tv_tianGeAttribute2;
	private TextView change_name_result_tv_renGeScore2;
	private TextView change_name_result_tv_renGeAttribute2;
	private TextView change_name_result_tv_diGeScore2;
	private TextView change_name_result_tv_diGeAttribute2;
	private TextView change_name_result_tv_waiGeScore2;
	private TextView change_name_result_tv_waiGeAttribute2;

	private ImageView navigation_back;
	private ImageView navigation_home;

	private ImageView change_name_result_iv_test;
	private ImageView change_name_result_iv_test2;

	/**
	 * Scratch result of the latest iniCharacter call; each handler reads it right after parsing
	 * and then keeps its own copy.
	 */
	private JSONObject jo;
	// Each column's own answer, which its test view decides on.
	private JSONObject jo1;
	private JSONObject jo2;
	/**
	 * Also scratch fields written by iniCharacter, so their values belong to whichever response
	 * was parsed last.
	 */
	private String name;
	private NameTestResultBean NameTestResults;
	/**
	 * The names shown in the two columns, taken from the scratch name once a response has a
	 * non-empty name.
	 */
	private String NAME1;
	private String NAME2;
	/**
	 * Intent extras for the two names; the first pair feeds url and the first test view, and the
	 * second pair feeds url2 and the second test view.
	 */
	private String FirstName;
	private String LastName;
	private String FirstName2;
	private String LastName2;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call, including the navigation lookups
		// and findView further down.
		setContentView(R.layout.change_name_result);

		Intent mIntent = this.getIntent();

		// getStringExtra returns null for an absent key, and string concatenation then puts the
		// text "null" into the query.
		FirstName = mIntent.getStringExtra("FirstName");
		LastName = mIntent.getStringExtra("LastName");
		FirstName2 = mIntent.getStringExtra("FirstName2");
		LastName2 = mIntent.getStringExtra("LastName2");

		AsyncHttpClient client = new AsyncHttpClient();
		// Values are appended as they are, e.g. first "Li" and last "Ming" give
		// "...action=nametest&first=Li&last=Ming"; the post carries its parameters in this query
		// string only.
		final String url = "http://www.namesite.example/app_api.php?action=nametest&first="
				+ FirstName + "&last=" + LastName;
		String url2 = "http://www.namesite.example/app_api.php?action=nametest&first="
				+ FirstName2 + "&last=" + LastName2;

		client.post(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(AsynHttpResponse response) {
				Log.d("iii", "response: " + response.getResponseBody());
				iniCharacter(response.getResponseBody());
				// Copied at once because the second request's handler reuses jo; jo1 keeps this
				// column's object for the first test view, and is null after a body that did not
				// parse.
				jo1 = jo;
				// A body that is not a JSON object fills nothing.
				if (jo == null) {
					return;
				}
				try {
					// getString throws a JSONException when the key is missing, which skips both
					// branches and leaves the column empty; an empty name only shows the toast.
					if (jo.getString("name").equals("")) {
						Toast.makeText(getBaseContext(), "此姓氏不存在哦~",
								Toast.LENGTH_SHORT).show();
					} else {
						NAME1 = name;
						change_name_result_tv_name1.setText(NAME1);
						change_name_result_tv_score
								.setText(NameTestResults.getZongfen() + "");
						change_name_result_tv_zongGeScore
								.setText(NameTestResults.getZonggeJixiong()
										+ "");
						// The first column wraps each number in parentheses, e.g. a "no" value of
						// "8" shows as "(8)".
						change_name_result_tv_zongGeAttribute.setText("("
								+ NameTestResults.getZonggeNo() + ")");
						change_name_result_tv_tianGeScore
								.setText(NameTestResults.getTiangeJixiong()
										+ "");
						change_name_result_tv_tianGeAttribute.setText("("
								+ NameTestResults.getTiangeNo() + ")");
						change_name_result_tv_renGeScore
								.setText(NameTestResults.getRengeJixiong() + "");
						change_name_result_tv_renGeAttribute.setText("("
								+ NameTestResults.getRengeNo() + ")");
						change_name_result_tv_diGeScore
								.setText(NameTestResults.getDigeJixiong() + "");
						change_name_result_tv_diGeAttribute.setText("("
								+ NameTestResults.getDigeNo() + ")");
						change_name_result_tv_waiGeScore
								.setText(NameTestResults.getWaigeJixiong() + "");
						change_name_result_tv_waiGeAttribute.setText("("
								+ NameTestResults.getWaigeNo() + ")");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.e("eee", "failure: " + content);
			}
		});

		AsyncHttpClient client2 = new AsyncHttpClient();
		// A second, independent client and request; the two answers may arrive in either order,
		// which is why each handler copies jo before returning.
		client2.post(url2, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(AsynHttpResponse response) {
				Log.d("jjj", "response: " + response.getResponseBody());
				iniCharacter(response.getResponseBody());
				jo2 = jo;
				if (jo == null) {
					return;
				}
				try {
					if (jo.getString("name").equals("")) {
						Toast.makeText(getBaseContext(), "此姓氏不存在哦~",
								Toast.LENGTH_SHORT).show();
					} else {

						NAME2 = name;
						change_name_result_tv_name2.setText(NAME2);
						change_name_result_tv_score2
								.setText(NameTestResults.getZongfen() + "");
						change_name_result_tv_zongGeScore2
								.setText(NameTestResults.getZonggeJixiong()
										+ "");
						// In this column the "no" values are shown as plain text, without the
						// parentheses the first column adds.
						change_name_result_tv_zongGeAttribute2
								.setText(NameTestResults.getZonggeNo() + "");
						change_name_result_tv_tianGeScore2
								.setText(NameTestResults.getTiangeJixiong()
										+ "");
						change_name_result_tv_tianGeAttribute2
								.setText(NameTestResults.getTiangeNo() + "");
						change_name_result_tv_renGeScore2
								.setText(NameTestResults.getRengeJixiong() + "");
						change_name_result_tv_renGeAttribute2
								.setText(NameTestResults.getRengeNo() + "");
						change_name_result_tv_diGeScore2
								.setText(NameTestResults.getDigeJixiong() + "");
						change_name_result_tv_diGeAttribute2
								.setText(NameTestResults.getDigeNo() + "");
						change_name_result_tv_waiGeScore2
								.setText(NameTestResults.getWaigeJixiong() + "");
						change_name_result_tv_waiGeAttribute2
								.setText(NameTestResults.getWaigeNo() + "");

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.e("eee", "failure: " + content);
			}
		});

		// The navigation views are looked up here, apart from findView, and get their listeners
		// straight away.
		navigation_back = (ImageView) findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) findViewById(R.id.navigation_im_home);

		navigation_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeNameResultActivity.this.finish();
			}
		});

		navigation_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChangeNameResultActivity.this,
						MainActivity.class);
				// With CLEAR_TOP, an existing MainActivity in the task is brought forward and
				// every activity above it is finished; this one is then finished explicitly as
				// well.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				ChangeNameResultActivity.this.finish();
			}
		});

		// The success handlers write to the views assigned here, so these views have to be set
		// before any response is handled; setListener also needs the test views that findView
		// assigns.
		findView();
		setListener();
	}

	private void setListener() {
		// Opens the detailed test for the first name only when its own answer has a non-empty
		// name; the extras use the same keys this activity reads from its intent.
		change_name_result_iv_test.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Decides on the first name's own answer; before it has arrived, the name is
					// taken as unknown.
					if (jo1 == null || jo1.getString("name").equals("")) {
						Toast.makeText(getBaseContext(), "此姓氏不存在哦~",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent mIntent = new Intent(
								ChangeNameResultActivity.this,
								NameTestResultActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("FirstName", FirstName);
						mBundle.putString("LastName", LastName);
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		change_name_result_iv_test2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Same rule as the first test view, applied to jo2 and the second pair.
					if (jo2 == null || jo2.getString("name").equals("")) {
						Toast.makeText(getBaseContext(), "此姓氏不存在哦~",
								Toast.LENGTH_SHORT).show();
					} else {
						Intent mIntent = new Intent(
								ChangeNameResultActivity.this,
								NameTestResultActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("FirstName", FirstName2);
						mBundle.putString("LastName", LastName2);
						mIntent.putExtras(mBundle);
						startActivity(mIntent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void findView() {
		// Binds every column view by id; a missing id leaves its field null, and the first setText
		// or setOnClickListener on it would then throw.
		change_name_result_tv_name1 = (TextView) findViewById(R.id.change_name_result_tv_name1);
		change_name_result_tv_name2 = (TextView) findViewById(R.id.change_name_result_tv_name2);

		change_name_result_tv_score = (TextView) findViewById(R.id.change_name_result_tv_score);
		change_name_result_tv_zongGeScore = (TextView) findViewById(R.id.change_name_result_tv_zongGeScore);
		change_name_result_tv_zongGeAttribute = (TextView) findViewById(R.id.change_name_result_tv_zongGeAttribute);
		change_name_result_tv_tianGeScore = (TextView) findViewById(R.id.change_name_result_tv_tianGeScore);
		change_name_result_tv_tianGeAttribute = (TextView) findViewById(R.id.change_name_result_tv_tianGeAttribute);
		change_name_result_tv_renGeScore = (TextView) findViewById(R.id.change_name_result_tv_renGeScore);
		change_name_result_tv_renGeAttribute = (TextView) findViewById(R.id.change_name_result_tv_renGeAttribute);
		change_name_result_tv_diGeScore = (TextView) findViewById(R.id.change_name_result_tv_diGeScore);
		change_name_result_tv_diGeAttribute = (TextView) findViewById(R.id.change_name_result_tv_diGeAttribute);
		change_name_result_tv_waiGeScore = (TextView) findViewById(R.id.change_name_result_tv_waiGeScore);
		change_name_result_tv_waiGeAttribute = (TextView) findViewById(R.id.change_name_result_tv_waiGeAttribute);

		change_name_result_tv_score2 = (TextView) findViewById(R.id.change_name_result_tv_score2);
		change_name_result_tv_zongGeScore2 = (TextView) findViewById(R.id.change_name_result_tv_zongGeScore2);
		change_name_result_tv_zongGeAttribute2 = (TextView) findViewById(R.id.change_name_result_tv_zongGeAttribute2);
		change_name_result_tv_tianGeScore2 = (TextView) findViewById(R.id.change_name_result_tv_tianGeScore2);
		change_name_result_tv_tianGeAttribute2 = (TextView) findViewById(R.id.change_name_result_tv_tianGeAttribute2);
		change_name_result_tv_renGeScore2 = (TextView) findViewById(R.id.change_name_result_tv_renGeScore2);
		change_name_result_tv_renGeAttribute2 = (TextView) findViewById(R.id.change_name_result_tv_renGeAttribute2);
		change_name_result_tv_diGeScore2 = (TextView) findViewById(R.id.change_name_result_tv_diGeScore2);
		change_name_result_tv_diGeAttribute2 = (TextView) findViewById(R.id.change_name_result_tv_diGeAttribute2);
		change_name_result_tv_waiGeScore2 = (TextView) findViewById(R.id.change_name_result_tv_waiGeScore2);
		change_name_result_tv_waiGeAttribute2 = (TextView) findViewById(R.id.change_name_result_tv_waiGeAttribute2);

		change_name_result_iv_test = (ImageView) findViewById(R.id.change_name_result_iv_test);
		change_name_result_iv_test2 = (ImageView) findViewById(R.id.change_name_result_iv_test2);

	}

	/**
	 * Parses one response into the shared fields jo, name and NameTestResults, replacing whatever
	 * the previous call left there. jo is assigned first, so it holds the new object even when a
	 * later key is missing, and stays null when the body is not a JSON object. A JSONException is
	 * only logged, leaving the bean with the fields that were set before the failing key.
	 */
	private void iniCharacter(String datas) {
		// nextValue decides the type from the body: an object body gives a JSONObject, an array
		// body gives a JSONArray whose cast fails, and an empty or malformed body throws a
		// JSONException.
		JSONTokener jt = new JSONTokener(datas);
		// Cleared first so that a failed parse leaves null rather than the previous response's
		// object.
		jo = null;
		try {
			jo = (JSONObject) jt.nextValue();
			// A missing name key throws a JSONException, and a non-string value fails the cast;
			// both end the parse with name and the bean left unchanged.
			name = (String) jo.get("name");

			// A fresh bean each time, so the bean filled for one response is not written over by
			// the next parse.
			NameTestResults = new NameTestResultBean();
			fill(NameTestResults, jo);

		} catch (JSONException | ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies one nametest answer into the bean, stopping with a JSONException at the first missing
	 * key. NameTestResultActivity parses its answer here too.
	 */
	static void fill(NameTestResultBean NameTestResults, JSONObject jo) throws JSONException {
		// Both wuge and ziinfo must be objects; each of the five entries zongge, tiange, dige,
		// renge and waige supplies jixiong, no, fenshu and geshu.
		JSONObject wuge = jo.getJSONObject("wuge");
		JSONObject ziinfo = jo.getJSONObject("ziinfo");
		// getInt accepts a number or a numeric string, so "85" and 85 both give 85, while a
		// non-numeric value throws.
		NameTestResults.setZongfen(ziinfo.getInt("zongfen"));
		NameTestResults.setZonggeJixiong(wuge.getJSONObject("zongge")
				.getString("jixiong"));
		NameTestResults.setZonggeNo(wuge.getJSONObject("zongge").getString(
				"no"));
		NameTestResults.setTiangeJixiong(wuge.getJSONObject("tiange")
				.getString("jixiong"));
		NameTestResults.setTiangeNo(wuge.getJSONObject("tiange").getString(
				"no"));
		NameTestResults.setDigeJixiong(wuge.getJSONObject("dige").getString(
				"jixiong"));
		NameTestResults.setDigeNo(wuge.getJSONObject("dige").getString("no"));
		NameTestResults.setRengeJixiong(wuge.getJSONObject("renge")
				.getString("jixiong"));
		NameTestResults.setRengeNo(wuge.getJSONObject("renge").getString(
				"no"));
		NameTestResults.setWaigeJixiong(wuge.getJSONObject("waige")
				.getString("jixiong"));
		NameTestResults.setWaigeNo(wuge.getJSONObject("waige")
				.getString("no"));
		// The setters run in groups, jixiong and no for all five entries, then fenshu, then geshu;
		// a missing fenshu therefore leaves every geshu unset.
		NameTestResults.setZonggeFenshu(wuge.getJSONObject("zongge")
				.getInt("fenshu"));
		NameTestResults.setTiangeFenshu(wuge.getJSONObject("tiange")
				.getInt("fenshu"));
		NameTestResults.setWaigeFenshu(wuge.getJSONObject("waige").getInt(
				"fenshu"));
		NameTestResults.setRengeFenshu(wuge.getJSONObject("renge").getInt(
				"fenshu"));
		NameTestResults.setDigeFenshu(wuge.getJSONObject("dige").getInt(
				"fenshu"));

		NameTestResults.setZonggeGeshu(wuge.getJSONObject("zongge")
				.getString("geshu"));
		NameTestResults.setTiangeGeshu(wuge.getJSONObject("tiange")
				.getString("geshu"));
		NameTestResults.setWaigeGeshu(wuge.getJSONObject("waige").getString(
				"geshu"));
		NameTestResults.setRengeGeshu(wuge.getJSONObject("renge").getString(
				"geshu"));
		NameTestResults.setDigeGeshu(wuge.getJSONObject("dige").getString(
				"geshu"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService.onResume and StatService.onPause are paired with the lifecycle so each
		// visible period of this screen is counted between them.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

/*
 * Asks the name site to score one name, given as FirstName (surname) and LastName (given name)
 * extras, and fills its text views when the answer arrives. The request starts in onCreate, and
 * its handler fills the shared NameTestResults and NAME fields. The two android:onClick methods
 * read those fields and do nothing until they are set. So a click before the answer, or after an
 * unknown-name or unparsable answer, starts no screen. Back finishes; home reopens MainActivity
 * with CLEAR_TOP and finishes.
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

/**
 * One name's test result: its total score and the five grids' jixiong and number, from the same
 * nametest request as ChangeNameResultActivity. Its two buttons open the five-grid detail and the
 * topic menu.
 */
public class NameTestResultActivity extends Activity {

	private TextView name_test_result_tv_name;
	private TextView name_test_result_tv_score;
	private TextView name_test_result_tv_zongGeScore;
	private TextView name_test_result_tv_zongGeAttribute;
	private TextView name_test_result_tv_tianGeScore;
	private TextView name_pk_test_tv_tianGeAttribute;
	private TextView name_test_result_tv_renGeScore;
	private TextView name_test_result_tv_renGeAttribute;
	private TextView name_test_result_tv_diGeScore;
	private TextView name_test_result_tv_diGeAttribute;
	private TextView name_test_result_tv_waiGeScore;
	private TextView name_test_result_tv_waiGeAttribute;

	private ImageView navigation_back;
	private ImageView navigation_home;

	/**
	 * Null until a successful answer has been parsed; it is the gate that showDetail and
	 * showZongHe check.
	 */
	private NameTestResultBean NameTestResults;
	private String NAME;
	private String FirstName;
	private String LastName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_test_result);

		Intent mIntent = getIntent();
		FirstName = mIntent.getStringExtra("FirstName");
		LastName = mIntent.getStringExtra("LastName");
		// Must run before the request so the handler finds every view in place.
		findView();

		AsyncHttpClient client = new AsyncHttpClient();
		String url = "http://www.namesite.example/app_api.php?action=nametest&first="
				+ FirstName + "&last=" + LastName;
		// The answer arrives later through the handler below; onCreate returns first, so the views
		// start empty.
		client.post(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(AsynHttpResponse response) {
				Log.d("iii", "response: " + response.getResponseBody());
				try {
					// The body is parsed as a JSON value; anything other than an object, such as
					// the bare word busy, fails the cast and lands in the catch with nothing
					// filled.
					JSONObject jo = (JSONObject) new JSONTokener(response.getResponseBody()).nextValue();
					// An empty name means the surname was not found: a toast is shown and
					// NameTestResults stays null, so both buttons keep doing nothing. A missing
					// "name" key throws JSONException instead.
					if (jo.getString("name").equals("")) {
						Toast.makeText(getBaseContext(), "此姓氏不存在哦~",
								Toast.LENGTH_SHORT).show();
					} else {
						NameTestResultBean results = new NameTestResultBean();
						// Parsing is shared with the comparison screen through its static fill, so
						// both screens read the same answer fields.
						ChangeNameResultActivity.fill(results, jo);
						// Published only after fill returns, so if fill throws, the buttons still
						// see null rather than a half-filled bean.
						NameTestResults = results;
						NAME = jo.getString("name");
						name_test_result_tv_name.setText(NAME);
						name_test_result_tv_score.setText(NameTestResults.getZongfen() + "");
						name_test_result_tv_zongGeScore.setText(NameTestResults.getZonggeJixiong());
						// Grid numbers are wrapped in parentheses, so zongge number 16 shows as
						// "(16)".
						name_test_result_tv_zongGeAttribute.setText("(" + NameTestResults.getZonggeNo() + ")");
						name_test_result_tv_tianGeScore.setText(NameTestResults.getTiangeJixiong());
						name_pk_test_tv_tianGeAttribute.setText("(" + NameTestResults.getTiangeNo() + ")");
						name_test_result_tv_renGeScore.setText(NameTestResults.getRengeJixiong());
						name_test_result_tv_renGeAttribute.setText("(" + NameTestResults.getRengeNo() + ")");
						name_test_result_tv_diGeScore.setText(NameTestResults.getDigeJixiong());
						name_test_result_tv_diGeAttribute.setText("(" + NameTestResults.getDigeNo() + ")");
						name_test_result_tv_waiGeScore.setText(NameTestResults.getWaigeJixiong());
						name_test_result_tv_waiGeAttribute.setText("(" + NameTestResults.getWaigeNo() + ")");
					}
				} catch (JSONException | ClassCastException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A failed request is only logged; nothing tells the user and the buttons do
				// nothing.
				Log.e("eee", "failure: " + content);
			}
		});

		navigation_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		navigation_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NameTestResultActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	private void findView() {
		name_test_result_tv_name = (TextView) findViewById(R.id.name_test_result_tv_name);
		name_test_result_tv_score = (TextView) findViewById(R.id.name_test_result_tv_score);
		name_test_result_tv_zongGeScore = (TextView) findViewById(R.id.name_test_result_tv_zongGeScore);
		name_test_result_tv_zongGeAttribute = (TextView) findViewById(R.id.name_test_result_tv_zongGeAttribute);
		name_test_result_tv_tianGeScore = (TextView) findViewById(R.id.name_test_result_tv_tianGeScore);
		name_pk_test_tv_tianGeAttribute = (TextView) findViewById(R.id.name_pk_test_tv_tianGeAttribute);
		name_test_result_tv_renGeScore = (TextView) findViewById(R.id.name_test_result_tv_renGeScore);
		name_test_result_tv_renGeAttribute = (TextView) findViewById(R.id.name_test_result_tv_renGeAttribute);
		name_test_result_tv_diGeScore = (TextView) findViewById(R.id.name_test_result_tv_diGeScore);
		name_test_result_tv_diGeAttribute = (TextView) findViewById(R.id.name_test_result_tv_diGeAttribute);
		name_test_result_tv_waiGeScore = (TextView) findViewById(R.id.name_test_result_tv_waiGeScore);
		name_test_result_tv_waiGeAttribute = (TextView) findViewById(R.id.name_test_result_tv_waiGeAttribute);
		navigation_back = (ImageView) findViewById(R.id.navigation_im_back);
		navigation_home = (ImageView) findViewById(R.id.navigation_im_home);
	}

	/** The detail button (android:onClick): the five grids one at a time. Waits for the answer. */
	public void showDetail(View v) {
		// Before the answer is parsed there is nothing to show.
		if (NameTestResults == null) {
			return;
		}
		Intent mIntent = new Intent(this, NameTestResultDetailActivity.class);
		// The whole bean travels as a Serializable extra, together with the site's spelling of the
		// name.
		mIntent.putExtra("NameTestResults", NameTestResults);
		mIntent.putExtra("NAME", NAME);
		startActivity(mIntent);
	}

	/** The topic button (android:onClick): the menu of topics for this name. Waits for the answer. */
	public void showZongHe(View v) {
		if (NameTestResults == null) {
			return;
		}
		Intent mIntent = new Intent(this, NameTestZongHeActivity.class);
		mIntent.putExtra("FirstName", FirstName);
		mIntent.putExtra("LastName", LastName);
		// Only the zongge jixiong is passed on, not the rest of the bean.
		mIntent.putExtra("JIXIONG", NameTestResults.getZonggeJixiong());
		startActivity(mIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

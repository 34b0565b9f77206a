/*
 * Shows one topic's text for a name. onCreate sets the name and zongge jixiong from the extras,
 * then posts a zonghe request carrying the surname, given name and Key. When the answer comes, its
 * "content" string goes into the jichu view if Key is "jichu" and into the shared view otherwise,
 * so only one of the two ever gets text. Back finishes; home reopens MainActivity with CLEAR_TOP
 * and finishes.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsynHttpResponse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.stat.StatService;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One topic of a name, opened from NameTestZongHeActivity with FirstName, LastName, JIXIONG and
 * Key. The basic topic (jichu) has a view of its own; every other topic shares one.
 */
public class NameTestZongHeResultActivity extends Activity {

	private TextView name_test_zongge_tv_content_jichu;
	private TextView name_test_zongge_tv_content_others;
	private ImageView navigation_back;
	private ImageView navigation_home;
	/**
	 * Kept in a field because the answer handler reads it after onCreate has returned.
	 */
	private String Key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_test_zong_he_result);

		// The name view below joins surname and given name with no space, e.g. 李 and 太白 show as
		// 李太白.
		Intent intent = getIntent();
		String FirstName = intent.getStringExtra("FirstName");
		String LastName = intent.getStringExtra("LastName");
		// Required: with no Key extra the handler's Key.equals call fails on null, and that
		// NullPointerException is not caught.
		Key = intent.getStringExtra("Key");
		((TextView) findViewById(R.id.name_test_zonghe_tv_name)).setText(FirstName + LastName);
		((TextView) findViewById(R.id.name_test_zonghe_tv_jixiong_zongge)).setText(intent.getStringExtra("JIXIONG"));
		name_test_zongge_tv_content_jichu = (TextView) findViewById(R.id.name_test_zongge_tv_content_jichu);
		name_test_zongge_tv_content_others = (TextView) findViewById(R.id.name_test_zongge_tv_content_others);

		// Sent once per onCreate, so a recreated screen asks again.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "http://www.namesite.example/app_api.php?action=zonghe&first="
				+ FirstName + "&last=" + LastName + "&key=" + Key;
		client.post(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(AsynHttpResponse response) {
				Log.d("zonghe", "response: " + response.getResponseBody());
				try {
					// A non-object answer fails the cast and is caught, leaving both content views
					// empty.
					JSONObject jo = (JSONObject) new JSONTokener(response.getResponseBody()).nextValue();
					if (Key.equals("jichu")) {
						name_test_zongge_tv_content_jichu.setText(jo.getString("content"));
					} else {
						name_test_zongge_tv_content_others.setText(jo.getString("content"));
					}
				} catch (JSONException | ClassCastException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.e("eee", "failure: " + content);
			}
		});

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
				Intent intent = new Intent(NameTestZongHeResultActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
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

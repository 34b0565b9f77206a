/*
 * Reads four text fields, the current surname and given name and the new pair, and on submit
 * passes them, trimmed, to ChangeNameResultActivity in one Bundle. The back view just finishes
 * this screen; the home view returns to MainActivity and finishes. onResume and onPause report the
 * page to StatService in matching pairs.
 */
package com.fenlelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.stat.StatService;
import com.fenlelin.qumingceming.MainActivity;
import com.fenlelin.qumingceming.R;

/**
 * Takes the current surname and given name and the new ones, and opens ChangeNameResultActivity to
 * compare them.
 */
public class ChangeNameActivity extends Activity {

	/**
	 * The "first" fields hold the surname and the "last" fields the given name, as the tests enter
	 * 李 and 白.
	 */
	private EditText change_name_et_firstName;
	private EditText change_name_et_lastName;
	private EditText change_name_et_newFirstName;
	private EditText change_name_et_newLastName;
	private ImageView navigation_back;
	private ImageView navigation_home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_name);
		change_name_et_firstName = (EditText) findViewById(R.id.change_name_et_firstName);
		change_name_et_lastName = (EditText) findViewById(R.id.change_name_et_lastName);
		change_name_et_newFirstName = (EditText) findViewById(R.id.change_name_et_newFirstName);
		change_name_et_newLastName = (EditText) findViewById(R.id.change_name_et_newLastName);

		findViewById(R.id.change_name_iv_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is checked here: empty or whitespace-only fields are sent as empty
				// strings.
				Intent mIntent = new Intent(ChangeNameActivity.this, ChangeNameResultActivity.class);
				Bundle mBundle = new Bundle();
				// These four keys must match the ones the comparison screen reads; the new names
				// go under the same keys with a 2 suffix.
				mBundle.putString("FirstName", change_name_et_firstName.getText().toString().trim());
				mBundle.putString("LastName", change_name_et_lastName.getText().toString().trim());
				mBundle.putString("FirstName2", change_name_et_newFirstName.getText().toString().trim());
				mBundle.putString("LastName2", change_name_et_newLastName.getText().toString().trim());
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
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
				Intent intent = new Intent(ChangeNameActivity.this, MainActivity.class);
				// CLEAR_TOP brings back an existing MainActivity in the task and closes every
				// screen above it, instead of stacking a second main screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume report here is matched by a pause report in onPause.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}

package com.fenlelin.qumingceming;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenlelin.ui.ChangeNameActivity;
import com.fenlelin.ui.FirstNameSearchActivity;

/**
 * The main screen, which every screen's home view opens: one view opens the surname lookup, the
 * other the name comparison.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_iv_nameBaiJiaTitle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, FirstNameSearchActivity.class));
			}
		});
		findViewById(R.id.main_iv_changeNameTitle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ChangeNameActivity.class));
			}
		});
	}
}

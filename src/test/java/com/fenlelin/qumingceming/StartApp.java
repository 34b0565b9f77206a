package com.fenlelin.qumingceming;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlelin.ui.NameSite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, with the name site's stand-in running, and prints what the main
 * screen shows. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Rule
	public NameSite site = new NameSite();

	@Test
	public void start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		System.out.println(main.getString(R.string.app_name) + ", main screen:");
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Stand-in for the visit statistics service, which can't be had here: it only logs each page that
 * is shown and left.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

	private static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "page start: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "page end: " + context.getClass().getName());
	}
}

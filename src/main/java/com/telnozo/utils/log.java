/*
 * Static only; e and i differ just in level, and HttpUtils reports failed fetches through e.
 */
package com.telnozo.utils;

import android.util.Log;

/** android.util.Log under one tag. */
public class log {

	private static final String TAG = "telnozo";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}

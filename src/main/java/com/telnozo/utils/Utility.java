package com.telnozo.utils;

import android.content.Context;

public class Utility {

	/** The app's own cache directory. */
	public static String getApplicationCacheDirectory(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}
}

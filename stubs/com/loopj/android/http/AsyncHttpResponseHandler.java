/*
 * Stand-in for the HTTP client's callbacks (see AsyncHttpClient). They run on the Looper of the
 * thread that created the handler.
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {

	private final Handler handler = new Handler(Looper.myLooper());

	public void onSuccess(AsynHttpResponse response) {
	}

	public void onFailure(Throwable error, String content) {
	}

	void sendSuccess(final String body) {
		handler.post(new Runnable() {
			public void run() {
				onSuccess(new AsynHttpResponse(body));
			}
		});
	}

	void sendFailure(final Throwable error, final String content) {
		handler.post(new Runnable() {
			public void run() {
				onFailure(error, content);
			}
		});
	}
}

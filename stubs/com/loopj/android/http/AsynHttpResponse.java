/*
 * Stand-in for the HTTP client's response (see AsyncHttpClient): the body of a successful answer.
 */
package com.loopj.android.http;

public class AsynHttpResponse {

	private final String responseBody;

	AsynHttpResponse(String responseBody) {
		this.responseBody = responseBody;
	}

	public String getResponseBody() {
		return responseBody;
	}
}

/*
 * Stand-in for the asynchronous HTTP client, whose served version has other callbacks: a real
 * HTTP POST on a background thread. Non-ASCII text in the URL is sent percent-encoded as UTF-8.
 * A 2xx answer goes to onSuccess, any other status or an I/O error to onFailure.
 */
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public void post(final String url, final AsyncHttpResponseHandler handler) {
		executor.execute(new Runnable() {
			public void run() {
				try {
					URL raw = new URL(url);
					URL encoded = new URL(new URI(raw.getProtocol(), raw.getAuthority(), raw.getPath(),
							raw.getQuery(), null).toASCIIString());
					HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.getOutputStream().close();
					int status = connection.getResponseCode();
					if (status / 100 == 2) {
						handler.sendSuccess(read(connection.getInputStream()));
					} else {
						InputStream error = connection.getErrorStream();
						handler.sendFailure(new IOException("HTTP " + status),
								error == null ? null : read(error));
					}
				} catch (Exception e) {
					handler.sendFailure(e, e.toString());
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

package com.telnozo.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtils {

	/** The body of an HTTP GET of url, or null where that fails. */
	public static InputStream getStreamFromURL(String url) {
		try {
			return new URL(url).openStream();
		} catch (IOException e) {
			log.e("get " + url + ": " + e);
			return null;
		}
	}
}

package com.fenlelin.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.namesite.NameSiteServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the name site's stand-in for a test and points the app's URLs at it through the proxy setting. */
public class NameSite extends ExternalResource {

	private NameSiteServer server;
	private HttpServer text;

	@Override
	protected void before() throws Throwable {
		server = new NameSiteServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		server.stop();
		if (text != null) {
			text.stop(0);
		}
	}

	/** From now on, every request is answered 200 with body, which is not the site's JSON. */
	public void answerWith(String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		text = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		text.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		text.start();
		System.setProperty("http.proxyPort", String.valueOf(text.getAddress().getPort()));
	}

	/** Runs the main Looper's posted work until done holds, for 10 seconds at most. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("no answer in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Starts the activity that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		Class<T> type;
		try {
			type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}

/*
 * Robolectric tests of AsyncBitmapLoader and RoundImageView against a local HTTP server that
 * serves one small PNG and counts requests. The first two tests wait, through NameSite.await,
 * until the bitmap has arrived and the cache file is written. They then check that a second load
 * is answered from disk, shown by the request count staying at 1. The last two check that loading
 * works without a usable cache directory, and that a failed download leaves no file.
 */
package com.telnozo.utils;

import static com.fenlelin.ui.NameSite.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.fenlelin.qumingceming.R;
import com.sun.net.httpserver.HttpServer;
import com.telnozo.views.RoundImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AsyncBitmapLoaderTest {

	private final AtomicInteger requests = new AtomicInteger();
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String url;
	private String cacheFileName;

	/** Serves a 6x4 PNG from this machine, counting the requests. */
	@Before
	public void serveImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/avatar.png", exchange -> {
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";
		byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
		// The expected cache name is the URL's MD5 as 32 lowercase hex digits plus .png. It is
		// zero-padded because BigInteger drops leading zeros: a digest starting with byte 0x0a
		// would otherwise lose its first 0.
		cacheFileName = String.format("%032x", new BigInteger(1, md5)) + ".png";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void loadsOffTheUiThreadThenFromTheDiskCache() {
		ImageView view = new ImageView(context);
		Bitmap[] loaded = new Bitmap[1];
		// With nothing cached, the call returns null at once and the view shows the placeholder;
		// the bitmap arrives later through the callback.
		assertNull(new AsyncBitmapLoader(context).loadBitmap(view, url, R.drawable.btn_test, (v, bitmap) -> loaded[0] = bitmap));
		assertEquals(R.drawable.btn_test, shadowOf(view.getDrawable()).getCreatedFromResId());
		File cached = new File(context.getCacheDir(), "async_image_cache/" + cacheFileName);
		// Waits for the file as well, so the next load can find it on disk.
		await(() -> loaded[0] != null && cached.length() > 0);
		assertEquals(6, loaded[0].getWidth());

		Bitmap[] again = new Bitmap[1];
		// A second loader for the same URL is expected to return the bitmap straight away and to
		// pass the same object to the callback.
		Bitmap answer = new AsyncBitmapLoader(context).loadBitmap(new ImageView(context), url, R.drawable.btn_test,
				(v, bitmap) -> again[0] = bitmap);
		assertNotNull(answer);
		assertSame(answer, again[0]);
		// Still one request: the second load never reached the server.
		assertEquals(1, requests.get());
	}

	@Test
	public void roundImageViewShowsTheImageEachTime() {
		RoundImageView first = new RoundImageView(context);
		first.setImageUrl(url);
		await(() -> first.getDrawable() != null);
		assertEquals(6, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		// RoundImageView's cache is expected under external storage, not the app's cache
		// directory.
		File cached = new File(Environment.getExternalStorageDirectory(), "async_image_cache/" + cacheFileName);
		await(() -> cached.length() > 0);
		RoundImageView later = new RoundImageView(context);
		later.setImageUrl(url);
		assertNotNull(((BitmapDrawable) later.getDrawable()).getBitmap());
		assertEquals(1, requests.get());

		// As on a device, Canvas checks its clip ops against the app's target SDK.
		ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
				ClassParameter.from(int.class, context.getApplicationInfo().targetSdkVersion));
		// A 20x20 layout gives draw real bounds; the test passes if drawing does not throw.
		later.layout(0, 0, 20, 20);
		later.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void unusableCacheDirectoryStillLoads() throws Exception {
		File notADirectory = new File(context.getCacheDir(), "plain");
		// A plain file named plain means plain/images can't be created as a directory.
		notADirectory.createNewFile();
		AsyncBitmapLoader loader = new AsyncBitmapLoader(notADirectory.getPath() + "/images");
		Bitmap[] loaded = new Bitmap[2];
		assertNull(loader.loadBitmap(new ImageView(context), url, R.drawable.btn_test, (v, bitmap) -> loaded[0] = bitmap));
		// The query makes a different URL, so this is a second download; the server still answers
		// it, as its context matches on the path alone.
		assertNull(loader.loadBitmap(url + "?again", bitmap -> loaded[1] = bitmap));
		await(() -> loaded[0] != null && loaded[1] != null);
	}

	/** Native graphics, where decodeStream gives null for a null stream as it does on a device. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void failedDownloadLeavesNoCacheFile() throws Exception {
		boolean[] answered = new boolean[1];
		// The server has no context that /missing.png falls under, so it answers 404 and the
		// callback must get null.
		new AsyncBitmapLoader(context).loadBitmap(url.replace("avatar", "missing"), bitmap -> answered[0] = bitmap == null);
		await(() -> answered[0]);
		// Gives any write still under way time to finish before the directory is listed.
		Thread.sleep(500);
		// list() gives null for a directory that doesn't exist, so this also expects the cache
		// directory to have been created.
		assertEquals(0, new File(context.getCacheDir(), "async_image_cache").list().length);
	}
}

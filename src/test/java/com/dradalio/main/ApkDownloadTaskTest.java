/*
 * Tests ApkDownloadTask against a local HTTP server that serves a 10000-byte file at /game.apk and
 * counts requests. startAndWait starts a download, polls the task's static downloading flag, then
 * drains the main looper so the notification, toast and install intent it posted are in place
 * before assertions. One test checks the saved file, the download record, the notification, the
 * install intent and that a second start reuses the file. The other test runs with external
 * storage unmounted.
 */
package com.dradalio.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTaskTest {
	/**
	 * Only the length matters. It is passed to startTask as the expected size and compared with
	 * the saved file.
	 */
	private static final byte[] APK = new byte[10000];
	private final AtomicInteger hits = new AtomicInteger();
	private HttpServer server;
	private String base;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, and base is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			// Every request is counted, so a test can tell a fresh download from a reuse of the
			// file already saved.
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void startAndWait(String fileName) throws Exception {
		new ApkDownloadTask().startTask(activity, base + "/" + fileName, fileName, APK.length, "detail", false);
		// Waits at most 500 × 10 ms = 5 s for the flag to clear. The assert below fails the test
		// if it never does.
		for (int i = 0; i < 500 && ApkDownloadTask.downloading; i++)
			Thread.sleep(10);
		assertFalse(ApkDownloadTask.downloading);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertInstallStarted(File apk) {
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void downloadsRecordsAndInstallsThenInstallsAgainWithoutDownloading() throws Exception {
		startAndWait("game.apk");
		File apk = new File(Environment.getExternalStorageDirectory(),
				"JuZiDownloads/" + AppConfig.folderName + "/game.apk");
		assertEquals(APK.length, apk.length());
		assertEquals(1, hits.get());
		DownloadDatabase db = new DownloadDatabase(new File(Environment.getExternalStorageDirectory(),
				"JuZiAD/JuZiDown.db"));
		assertEquals("已完成", db.getStatus("game"));
		db.close();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getNotification(0);
		assertEquals("已完成", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertInstallStarted(apk);

		// The second start with the same name leaves hits at 1, so no request is made, yet the
		// install intent is started again.
		startAndWait("game.apk");
		assertEquals(1, hits.get());
		assertInstallStarted(apk);
	}

	@Test
	public void withoutSdCardAsksForOneKeepsNoRecordAndDownloadsIntoTheFolderItMade() throws Exception {
		// With storage unmounted, the test expects the toast, no JuZiAD folder (so no database
		// record), nothing at the root path, and the file still under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		startAndWait("game.apk");
		assertEquals("请插入SD卡", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "JuZiAD").exists());
		assertFalse(new File("/JuZiDownloads/" + AppConfig.folderName + "/game.apk").exists());
		File apk = new File(Environment.getExternalStorageDirectory(),
				"JuZiDownloads/" + AppConfig.folderName + "/game.apk");
		assertEquals(APK.length, apk.length());
		assertInstallStarted(apk);
	}
}

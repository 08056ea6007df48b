/*
 * Downloads an APK to external storage and opens the system installer for it, tracking each app's
 * progress in a database on the SD card. startTask stores the URL, expected size and app name,
 * creates or refreshes the database row, then calls downloadAndInstall. downloadAndInstall reuses
 * the file if its size equals expectedLength; otherwise it posts a notification and hands the work
 * to a DownloadRunnable thread that is given this task. The static context, app name, status and
 * downloading flag are shared by all instances, so the latest startTask call sets them.
 */
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK文件下载完后，直接安装
 * 
 */
final class ApkDownloadTask {
	/**
	 * Static, so each startTask call replaces the context that every instance uses for
	 * notifications, receivers and activity starts.
	 */
	protected static Context appContext;// 上下文对象
	String fileName;// 下载的文件名
	// 下载标识
	protected static boolean downloading = false;
	// 下载状态
	public static String downloadStatus;
	// 消息通知
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent contentIntent;
	private Intent launchIntent;

	URL sourceUrl = null;
	// 安装广播
	protected static PackageInstallReceiver installReceiver = null;
	/**
	 * Kept apart from installReceiver so a retry task registers its own receiver without
	 * overwriting the first task's reference.
	 */
	protected static PackageInstallReceiver installReceiverRetry = null;
	boolean useRetryReceiver = false;

	/**
	 * Creates the manager, pending intent and notification on first use. launchIntent must already
	 * be set by downloadAndInstall, because the pending intent is built once and then reused.
	 * Content equal to "已完成" or containing "暂停中" selects the done icon. Every call notifies with
	 * id 0, so it replaces this app's previous notification with that id.
	 */
	final void showNotification(String ticker, String title, String content) {
		if (content == null)
			content = "";
		if (notificationManager == null)// 取得通知管理
			notificationManager = (NotificationManager) appContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
		if (contentIntent == null)// 点击事件
			contentIntent = PendingIntent.getActivity(appContext, 0,
					launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		if (notification == null)
			notification = new Notification();

		// 已完成、暂停中图标不一样
		if (content.equals("已完成") || content.contains("暂停中")) {
			notification.icon = android.R.drawable.stat_sys_download_done;
		} else
			notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = ticker;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The builder replaces the object built above; only its icon is carried over, and
		// auto-cancel is set again on the builder.
		notification = new Notification.Builder(appContext)
				.setSmallIcon(notification.icon).setTicker(ticker)
				.setContentTitle(title).setContentText(content)
				.setContentIntent(contentIntent).setAutoCancel(true).build();
		notificationManager.notify(0, notification);
	}

	/**
	 * Installs the file if it is already complete, or else starts a background download. In both
	 * storage branches the path is storageRoot + "/JuZiDownloads/" + folder + "/" + fileName. The
	 * downloading flag is cleared once the installer has been started or has failed.
	 */
	private void downloadAndInstall(String fileName) {
		// 点击消息的界面
		launchIntent = new Intent();
		launchIntent.setClass(appContext, DownLing.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		storageRoot = Environment.getExternalStorageDirectory() + "/";
		// 如果没有SD卡则使用手机内存
		if (SdCardUtil.getSdCardPath() == "null") {
			String filePathRoot = "/JuZiDownloads/" + AppConfig.folderName + "/";
			ensureDirectory(filePathRoot);
			filePath = storageRoot + filePathRoot + fileName;
			try {
				// verifyFile deletes a file whose length differs from expectedLength, so a partial
				// file is removed before the background download starts.
				if (verifyFile(storageRoot + filePathRoot + fileName)) {
					// 安装软件
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(
								storageRoot + filePathRoot + fileName)),
								"application/vnd.android.package-archive");
						appContext.startActivity(intent);
						// The receiver listens for the package being added once the user finishes
						// the installer; useRetryReceiver decides which static field holds it.
						if (useRetryReceiver)
							registerInstallReceiver(installReceiverRetry = new PackageInstallReceiver(
									appName));
						else
							registerInstallReceiver(installReceiver = new PackageInstallReceiver(
									appName));
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						downloading = false;
					}
				} else
					// 启动异步线程下载
					downloadInBackground(storageRoot + filePathRoot + fileName, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 优先使用SD卡
		} else {
			String filePathRoot = "/JuZiDownloads/" + AppConfig.folderName + "/";
			ensureDirectory(filePathRoot);
			filePath = storageRoot + filePathRoot + fileName;
			try {
				if (verifyFile(storageRoot + filePathRoot + fileName)) {
					// 安装软件
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(
								storageRoot + filePathRoot + fileName)),
								"application/vnd.android.package-archive");
						appContext.startActivity(intent);
						if (useRetryReceiver)
							registerInstallReceiver(installReceiverRetry = new PackageInstallReceiver(
									appName));
						else
							registerInstallReceiver(installReceiver = new PackageInstallReceiver(
									appName));
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						downloading = false;
					}
				} else
					// 启动异步线程下载
					downloadInBackground(storageRoot + filePathRoot + fileName,
							url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the folder and any missing parents under storageRoot; the result of mkdirs is not
	 * checked.
	 */
	private File ensureDirectory(String filePathRoot) {
		File downFile = new File(storageRoot + filePathRoot);
		if (!downFile.exists()) {
			downFile.mkdirs();
		}
		return downFile;
	}

	private String storageRoot;

	/**
	 * A missing file has length 0, so it is rejected unless expectedLength is 0, in which case
	 * exists() then returns false. Example: expected 1048576 and 524288 on disk gives a delete and
	 * false.
	 */
	private boolean verifyFile(String filePath) {
		File downFile = new File(filePath);
		if (downFile.length() != expectedLength) {
			downFile.delete();
			return false;
		} else
			return downFile.exists();
	}

	/**
	 * this method just register a packagesaddedReceiver
	 * 
	 */
	private static void registerInstallReceiver(
			PackageInstallReceiver installReceiver) {
		try {
			IntentFilter packageFilter = new IntentFilter();
			// Package broadcasts carry a package: URI, so without this data scheme the filter
			// would match none of them.
			packageFilter.addDataScheme("package");
			packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			appContext.registerReceiver(installReceiver, packageFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	String filePath;
	long expectedLength;
	public static String appName;
	private String url;

	/**
	 * Sets the context, url and expectedLength that downloadAndInstall and its helpers read, so it
	 * must run first. With no SD card it only shows a toast and goes straight to
	 * downloadAndInstall, with no database record.
	 */
	public final void startTask(Context context, String url, String fileName,
			long expectedLength, String detail, boolean useRetryReceiver) {
		this.useRetryReceiver = useRetryReceiver;
		appContext = context;
		this.expectedLength = expectedLength;
		this.url = url;
		this.fileName = fileName;
		// Takes the text before the first ".apk", e.g. "game.apk" gives "game"; a name without
		// ".apk" is kept whole. The result is the database key.
		ApkDownloadTask.appName = fileName.split("\\.apk")[0];

		// 如果没有SD卡则不必创建数据库
		if (SdCardUtil.getSdCardPath() == "null") {
			Toast.makeText(context.getApplicationContext(), "请插入SD卡", 1000)
					.show();
		} else {
			// 创建或打开数据库（存储在SD卡根目录下JuZiAD文件夹）
			File dbFile = new File(SdCardUtil.getSdCardPath() + "/JuZiAD/JuZiDown.db");
			downloadDb = new DownloadDatabase(dbFile);
			// 在数据库中查找是否曾下载过这个应用程序，并取得上次下载状态
			if (downloadDb.findRecord(appName) != null
					&& (downloadStatus = downloadDb.getStatus(appName)) != null) {
				if (downloadStatus.equals("已完成")) {// 已完成
					// A finished record is rewritten as "已完成" only when its completed flag is "0";
					// otherwise it is left as it is before installing.
					if ("0".equals(downloadDb.getCompletedFlag(appName))) {
						downloadDb.delete(appName);// 在数据库中删除该行数据
						downloadDb.insert(appName, expectedLength, fileName,
								url, "已完成", detail);// 重新添加这条记录
					}
					downloadDb.close();// 关闭数据库
					downloadAndInstall(fileName);// 下载安装
					return;
				}
				// Any other existing status is kept, while the delete and insert refresh the
				// length, file name, URL and detail.
				downloadDb.delete(appName);// 在数据库中删除该行数据
				downloadDb.insert(appName, expectedLength, fileName, url,
						downloadStatus, detail);// 重新添加这条记录
				downloadDb.close();// 关闭数据库
				downloadAndInstall(fileName);// 下载安装
				return;
			}
			// 在数据库中创建一个记录下载状况的数据行
			downloadDb.insert(appName, expectedLength, fileName, url,
					"0kb/" + expectedLength / 1024 + "kb", detail);
			// The row just inserted starts with a status such as "0kb/2048kb" for expectedLength
			// 2097152, using integer division by 1024.
			downloadDb.close();// 关闭数据库
		}
		// 根据内存卡中是否存在该安装包，不存在则下载，存在则直接安装
		downloadAndInstall(fileName);
	}

	/**
	 * 异步下载文件
	 * 
	 * @param localPath
	 * @param downloadUrl
	 */
	protected final void downloadInBackground(String localPath,
			String downloadUrl) {
		showNotification("读取数据", "正在获取下载数据", "");
		downloading = true;
		// The flag is set before the thread starts, so callers see a download in progress at once.
		new Thread(new DownloadRunnable(this, localPath, downloadUrl)).start();
	}

	DownloadDatabase database;
	protected static HttpURLConnection connection = null;
	int bufferSize = 4096;
	long bytesDone = 0;
	private DownloadDatabase downloadDb;
	int state;
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the task, and
	 * that thread must have a Looper.
	 */
	Handler handler = new Handler();
}

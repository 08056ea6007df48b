// Stand-in for the JuZi download SDK's download thread: fetches the URL to the local path, records it, then installs.
package com.dradalio.main;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable implements Runnable {
	private final ApkDownloadTask mTask;
	private final String mLocalPath;
	private final String mUrl;

	public DownloadRunnable(ApkDownloadTask task, String localPath, String url) {
		mTask = task;
		mLocalPath = localPath;
		mUrl = url;
	}

	@Override
	public void run() {
		try {
			ApkDownloadTask.connection = (HttpURLConnection) new URL(mUrl).openConnection();
			InputStream in = ApkDownloadTask.connection.getInputStream();
			OutputStream out = new FileOutputStream(mLocalPath);
			try {
				byte[] buffer = new byte[mTask.bufferSize];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					mTask.bytesDone += count;
				}
			} finally {
				out.close();
				in.close();
			}
			String sdCard = SdCardUtil.getSdCardPath();
			if (sdCard != "null") {
				mTask.database = new DownloadDatabase(new File(sdCard + "/JuZiAD/JuZiDown.db"));
				ContentValues record = mTask.database.findRecord(ApkDownloadTask.appName);
				mTask.database.delete(ApkDownloadTask.appName);
				mTask.database.insert(ApkDownloadTask.appName, mTask.expectedLength, mTask.fileName, mUrl,
						"已完成", record == null ? null : record.getAsString("detail"));
				mTask.database.close();
			}
			ApkDownloadTask.downloadStatus = "已完成";
			mTask.handler.post(new Runnable() {
				@Override
				public void run() {
					mTask.showNotification(ApkDownloadTask.appName, ApkDownloadTask.appName, "已完成");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(mLocalPath)),
							"application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ApkDownloadTask.appContext.startActivity(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ApkDownloadTask.downloading = false;
		}
	}
}

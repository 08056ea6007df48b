// Stand-in for the JuZi download SDK's download records: one SQLite table in the given file.
package com.dradalio.main;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DownloadDatabase {
	private SQLiteDatabase mDb;

	public DownloadDatabase(File file) {
		file.getParentFile().mkdirs();
		mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
		mDb.execSQL("CREATE TABLE IF NOT EXISTS downloads (appName TEXT PRIMARY KEY, expectedLength INTEGER,"
				+ " fileName TEXT, url TEXT, status TEXT, detail TEXT, completed TEXT)");
	}

	// the record's columns, or null when the app has none
	public ContentValues findRecord(String appName) {
		Cursor cursor = mDb.rawQuery("SELECT * FROM downloads WHERE appName = ?", new String[] { appName });
		try {
			if (!cursor.moveToFirst())
				return null;
			ContentValues values = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, values);
			return values;
		} finally {
			cursor.close();
		}
	}

	public String getStatus(String appName) {
		ContentValues values = findRecord(appName);
		return values == null ? null : values.getAsString("status");
	}

	// "1" once the record was written as complete, else "0"
	public String getCompletedFlag(String appName) {
		ContentValues values = findRecord(appName);
		return values == null ? null : values.getAsString("completed");
	}

	public void delete(String appName) {
		mDb.delete("downloads", "appName = ?", new String[] { appName });
	}

	public void insert(String appName, long expectedLength, String fileName, String url, String status,
			String detail) {
		ContentValues values = new ContentValues();
		values.put("appName", appName);
		values.put("expectedLength", expectedLength);
		values.put("fileName", fileName);
		values.put("url", url);
		values.put("status", status);
		values.put("detail", detail);
		values.put("completed", "已完成".equals(status) ? "1" : "0");
		mDb.insert("downloads", null, values);
	}

	public void close() {
		mDb.close();
	}
}

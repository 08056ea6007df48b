/*
 * One static writer is shared by every caller. The first write opens the file named in that call,
 * later writes reuse it whatever name they pass, and shutdown closes it so that the next write
 * opens a file again.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/*
 * Writes text lines, normally debug data, to a log file on external storage.
 */

public class SDCardLog {
	static PrintWriter outFile = null;

	private static void initialize(String fileName) {
		try {
			File root = Environment.getExternalStorageDirectory();
			if (root.canWrite()) {
				File logFile = new File(root, fileName +".log");
				// FileWriter without append truncates the file, so reopening the same name after
				// shutdown starts an empty file.
				FileWriter logWriter = new FileWriter(logFile);
				outFile = new PrintWriter(logWriter);
			}
		} catch (IOException e) {
			Log.e("LogToSD", "Could not write to file: " + e.getMessage());
		}
	}

	public static void write(String fileName,String text) {
		if (outFile == null)
			initialize(fileName);
		// If opening failed, the line still goes to the Android log and the next write tries to
		// open the file again.
		if (outFile != null) {
			outFile.write(text + "\n");
			outFile.flush();
		}
		Log.v("LogToSD", text);
	}

	public static void shutdown() {
		if (outFile != null) {
			outFile.flush();
			outFile.close();
			outFile = null;
		}
	}
}

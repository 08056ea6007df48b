// Stand-in for the JuZi download SDK's SD card helper: the external storage path, or "null" when none is mounted.
package com.dradalio.main;

import android.os.Environment;

public class SdCardUtil {
	public static String getSdCardPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return Environment.getExternalStorageDirectory().getPath();
		return "null";
	}
}

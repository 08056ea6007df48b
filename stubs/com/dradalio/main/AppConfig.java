// Stand-in for the JuZi download SDK's settings: the folder that downloads go to.
package com.dradalio.main;

public class AppConfig {
	public static String folderName = "apk";
}

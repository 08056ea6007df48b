// Stand-in for the Domob ad SDK's settings holder: keeps the publisher id and test settings, sends nothing.
package cn.domob.android.ads;

public class DomobAdManager {
	private static String sPublisherId;
	private static boolean sTestMode;
	private static String sTestAction;

	public static void setPublisherId(String publisherId) {
		sPublisherId = publisherId;
	}

	public static void setIsTestMode(boolean testMode) {
		sTestMode = testMode;
	}

	public static void setTestAction(String action) {
		sTestAction = action;
	}
}

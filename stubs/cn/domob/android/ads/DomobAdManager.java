// Stand-in for the Domob ad SDK's settings holder: takes the publisher id and test settings, keeps none, sends nothing.
package cn.domob.android.ads;

public class DomobAdManager {
	public static void setPublisherId(String publisherId) {
	}

	public static void setIsTestMode(boolean testMode) {
	}

	public static void setTestAction(String action) {
	}
}

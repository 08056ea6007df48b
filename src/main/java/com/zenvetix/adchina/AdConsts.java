package com.zenvetix.adchina;

// 常量
public class AdConsts {
	// ad platforms
	// 平台id
	public enum Platform {
		JUZI, ANWO, YIDONGZHIDAO, YOUMI, BAIFENTONGLIAN, DUOMENG, MANGGUO, TENGXUN
	};

	// enum position
	public enum Position {
		TOP_LEFT, TOP_CENTER, TOP_RIGHT,

		CENTER,

		BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
	}

	// log tag
	public static final String LOG_TAG = "AdChina";
	// refresh_interval
	public static int refresh_interval = 30;
	// test mode flag
	public static boolean test_mode = false;

	// log flag
	public static boolean enable_log = false;
}

/*
 * Collects ad platforms with their ratio values and writes global ad settings into static AdConsts
 * fields, which the platform views read when they are created.
 */
package com.zenvetix.adchina;

import java.util.HashMap;

public class AdConfig {
	private HashMap<AdConsts.Platform, Integer> mPlatforms;

	public AdConfig() {
		mPlatforms = new HashMap<AdConsts.Platform, Integer>();
	}

	// 添加广告平台
	public void addPlatform(AdConsts.Platform platformId, int platformRatio) {
		// A repeated platform replaces its earlier ratio.
		mPlatforms.put(platformId, platformRatio);
	}

	// 是否处于测试模式
	public void setTestMode(boolean test) {
		AdConsts.test_mode = test;
	}

	// 是否显示调试日志log
	public void enableLog(boolean log) {
		AdConsts.enable_log = log;
	}

	// 广告刷新间隔时间
	public void setRefreshInterval(int refresh_interval) {
		AdConsts.refresh_interval = refresh_interval;
	}

	// 获取所有已设置的广告平台
	public HashMap<AdConsts.Platform, Integer> getAllPlatforms() {
		// Returns the live map, not a copy.
		return mPlatforms;
	}
}

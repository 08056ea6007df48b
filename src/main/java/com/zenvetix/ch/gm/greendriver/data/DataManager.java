/*
 * A static holder filled by init, which builds and loads the save manager and then builds the
 * config manager. Every getter answers null before init, and getGameData throws then, because it
 * calls through the save manager.
 */
package com.zenvetix.ch.gm.greendriver.data;

import android.content.Context;

import com.zenvetix.ch.gm.greendriver.game.data.GameData;

/**
 * Holds the saved data and the game config for the whole game.
 */
public class DataManager {
	private static SaveLoadManager sSaveLoadManager;
	private static ConfigManager sConfigManager;

	public static void init(Context context) {
		sSaveLoadManager = new SaveLoadManager(context);
		sSaveLoadManager.load();
		sConfigManager = new ConfigManager();
	}

	public static SaveLoadManager getSaveLoadManager() {
		return sSaveLoadManager;
	}

	public static GameData getGameData() {
		return sSaveLoadManager.getGameData();
	}

	public static ConfigManager getConfigManager() {
		return sConfigManager;
	}
}

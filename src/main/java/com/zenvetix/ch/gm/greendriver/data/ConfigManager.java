/*
 * Parses both XML files from assets/config at construction, so the file work is done once;
 * DataManager builds it in init and hands out the same GameConfig and GameObject afterwards.
 */
package com.zenvetix.ch.gm.greendriver.data;

import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.ch.gm.greendriver.data.config.GameConfig;
import com.zenvetix.ch.gm.greendriver.data.config.GameObject;

/**
 * Loads the game config and the object groups from assets/config.
 */
public class ConfigManager {
	private GameConfig gameConfig;
	private GameObject gameObject;

	public ConfigManager() {
		gameConfig = new GameConfig(EngineConfig.loadXml("config/GameConfig.xml"));
		gameObject = new GameObject(EngineConfig.loadXml("config/GameObject.xml"));
	}

	public GameConfig getGameConfig() {
		return gameConfig;
	}

	public GameObject getGameObject() {
		return gameObject;
	}
}

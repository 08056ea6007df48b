package com.zenvetix.andengine.config;

import java.util.HashMap;

/**
 * The first scene and the file of each scene, by scene name.
 */
public class SceneManagerConfig {
	private final String mFirstScene;
	private final HashMap<String, String> mSceneFiles = new HashMap<String, String>();

	public SceneManagerConfig(final String firstScene) {
		mFirstScene = firstScene;
	}

	public void addScene(final String name, final String file) {
		mSceneFiles.put(name, file);
	}

	public String getFirstScene() {
		return mFirstScene;
	}

	public String getSceneFile(final String name) {
		return mSceneFiles.get(name);
	}
}

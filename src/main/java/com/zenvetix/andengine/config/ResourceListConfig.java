package com.zenvetix.andengine.config;

/**
 * One resource list file of the assets (textures, fonts and music), named by Engine.xml for the
 * whole game or by a scene file for that scene.
 */
public class ResourceListConfig {
	private final String mFile;

	public ResourceListConfig(final String file) {
		mFile = file;
	}

	public String getFile() {
		return mFile;
	}
}

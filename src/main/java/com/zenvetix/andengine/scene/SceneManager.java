package com.zenvetix.andengine.scene;

import java.util.HashMap;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SceneManagerConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.util.DebugUtil;

/**
 * Knows the scene classes by name (a class's simple name) and the current top-level scene, and
 * changes scenes.
 */
public class SceneManager {
	private final HashMap<String, Class<? extends SceneBase>> mSceneClasses = new HashMap<String, Class<? extends SceneBase>>();
	private SceneManagerConfig mConfig;
	private SceneBase mCurrentScene;

	public void registerScene(final Class<? extends SceneBase> clazz) {
		mSceneClasses.put(clazz.getSimpleName(), clazz);
	}

	/** Makes the first scene; the activity loads and creates it. */
	public void init(final SceneManagerConfig config) {
		mConfig = config;
		mCurrentScene = createScene(config.getFirstScene());
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	/** Updates the scene shown on top: the innermost child scene, else the current scene. */
	public void onUpdate(final float dt) {
		SceneBase scene = mCurrentScene;
		while (scene.mCurrentChildScene != null) {
			scene = scene.mCurrentChildScene;
		}
		scene.onUpdate(dt);
	}

	public void release() {
		for (SceneBase scene = mCurrentScene; scene != null; scene = scene.mCurrentChildScene) {
			scene.release();
		}
		mCurrentScene = null;
	}

	String getSceneFile(final String name) {
		return mConfig.getSceneFile(name);
	}

	private SceneBase createScene(final String name) {
		try {
			final SceneBase scene = mSceneClasses.get(name).getDeclaredConstructor().newInstance();
			scene.mSceneManager = this;
			MemoryTracker.increase(scene);
			return scene;
		} catch (final ReflectiveOperationException e) {
			throw new IllegalStateException("Can't create scene " + name, e);
		}
	}

	/** A new scene of that name, loaded from its file and created. */
	SceneBase buildScene(final String name) {
		final SceneBase scene = createScene(name);
		scene.load();
		scene.create(this);
		return scene;
	}

	void transitScene(final Class<? extends SceneBase> clazz) {
		DebugUtil.d(DebugUtil.Module.SCENE, mCurrentScene.getName() + " -> " + clazz.getSimpleName());
		final SceneBase old = mCurrentScene;
		old.stop();
		old.release();
		mCurrentScene = buildScene(clazz.getSimpleName());
		WSWAndEngineActivity.getInstance().setScene(mCurrentScene.getScene());
		WSWAndEngineActivity.getInstance().setHud(mCurrentScene.getHud());
		mCurrentScene.onStart();
	}
}

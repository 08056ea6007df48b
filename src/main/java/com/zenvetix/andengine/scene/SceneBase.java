package com.zenvetix.andengine.scene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.w3c.dom.Element;

import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.util.DebugUtil;

/**
 * A game scene built from its scene file: an AndEngine scene holding the file's layers, a HUD,
 * and the entities by name. It takes the touches that no button of the scene takes. A child
 * scene is shown modally over it: while the child is shown, only the child updates and gets
 * touches.
 */
public abstract class SceneBase implements IOnSceneTouchListener {
	protected EntityManager mEntityManager;
	protected SceneManager mSceneManager;
	protected SceneBase mParentScene;
	protected SceneBase mCurrentChildScene;
	private Scene mScene;
	private HUD mHud;

	/** Reads the scene file's entities. */
	public void load() {
		final Element root = EngineConfig.loadXml(mSceneManager.getSceneFile(getName()));
		mEntityManager = new EntityManager(this);
		mEntityManager.load(root);
		onLoad();
	}

	public void onLoad() {
	}

	/** Makes the AndEngine scene and HUD of the loaded entities. */
	public void create(final SceneManager manager) {
		mSceneManager = manager;
		mScene = new Scene();
		mHud = new HUD();
		mEntityManager.attachTo(mScene);
		mScene.setOnSceneTouchListener(this);
	}

	public Scene getScene() {
		return mScene;
	}

	public HUD getHud() {
		return mHud;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public SceneBase getCurrentChildScene() {
		return mCurrentChildScene;
	}

	public abstract void onStart();

	public abstract void onUpdate(float secondsElapsed);

	public abstract void onEvent(String event);

	public abstract void onStop();

	public boolean onPressBack() {
		return false;
	}

	public void onEnginePaused() {
	}

	public void onChildSceneStart(final String sceneName) {
	}

	public void onChildSceneStop(final String sceneName) {
	}

	@Override
	public boolean onSceneTouchEvent(final Scene scene, final TouchEvent touchEvent) {
		return false;
	}

	/**
	 * Stops this scene (with its parent when it is a child) and starts a new scene of that class,
	 * built afresh from its file.
	 */
	public void transitScene(final Class<? extends SceneBase> clazz) {
		mSceneManager.transitScene(clazz);
	}

	/** Shows a new scene of that name modally over this one, which stays drawn behind it. */
	public void showChildScene(final String name) {
		DebugUtil.d(DebugUtil.Module.SCENE, getName() + ".showChildScene " + name);
		final SceneBase child = mSceneManager.buildScene(name);
		child.mParentScene = this;
		mCurrentChildScene = child;
		mScene.setChildScene(child.getScene(), false, true, true);
		child.onStart();
		onChildSceneStart(name);
	}

	/** Called on a child: stops and removes it, then tells the parent. */
	public void showParentScene() {
		final SceneBase parent = mParentScene;
		stop();
		parent.mScene.clearChildScene();
		parent.mCurrentChildScene = null;
		release();
		parent.onChildSceneStop(getName());
	}

	/** Stops the child scenes first, then this one. */
	void stop() {
		final SceneBase child = mCurrentChildScene;
		if (child != null) {
			child.stop();
			mScene.clearChildScene();
			mCurrentChildScene = null;
			child.release();
		}
		onStop();
	}

	void release() {
		mEntityManager.release();
		MemoryTracker.decrease(this);
	}
}

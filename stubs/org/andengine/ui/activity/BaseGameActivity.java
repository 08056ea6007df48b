// Stand-in for AndEngine's BaseGameActivity: the game's lifecycle around an Engine; no GL surface.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	/** Builds the game: resources, scene set on the engine, then onGameCreated. */
	protected abstract void onCreateGame();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
		// Runs at once, while AndEngine builds the game only after its GL surface is created.
		onCreateGame();
	}

	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	/** Sets the content view holding mRenderSurfaceView. */
	protected abstract void onSetContentView();

	public Engine getEngine() { return mEngine; }

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public synchronized void onGameCreated() {
	}

	public synchronized void onPauseGame() {
		mEngine.stop();
	}

	public synchronized void onResumeGame() {
		mEngine.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		onPauseGame();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only stops the engine, while AndEngine also calls onDestroyResources and
		// onGameDestroyed.
		mEngine.stop();
		super.onDestroy();
	}
}

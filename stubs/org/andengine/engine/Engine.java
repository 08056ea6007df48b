// Stand-in for AndEngine's Engine: frames on the main looper every 16 ms and touch dispatch; no GL.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	/**
	 * In this stub, frames run on the Android main thread through this handler. AndEngine's Engine
	 * instead steps its update handlers, scene and runOnUpdateThread work on its own update
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadQueue = new ArrayList<Runnable>();
	private final MusicManager mMusicManager = new MusicManager();
	private final FontManager mFontManager = new FontManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrame;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) return;
			long now = SystemClock.uptimeMillis();
			float dt = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			onUpdate(dt);
			if (mRunning) mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public void setScene(Scene pScene) { mScene = pScene; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public FontManager getFontManager() { return mFontManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.remove(pHandler); }

	/** Runs pRunnable at the start of the next frame. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadQueue) {
			mUpdateThreadQueue.add(pRunnable);
		}
	}

	public synchronized void start() {
		if (mRunning) return;
		mRunning = true;
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onUpdate(float pSecondsElapsed) {
		List<Runnable> queued;
		synchronized (mUpdateThreadQueue) {
			queued = new ArrayList<Runnable>(mUpdateThreadQueue);
			mUpdateThreadQueue.clear();
		}
		for (Runnable r : queued) r.run();
		for (IUpdateHandler h : new ArrayList<IUpdateHandler>(mUpdateHandlers)) h.onUpdate(pSecondsElapsed);
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
		HUD hud = getCamera().getHUD();
		if (hud != null) hud.onUpdate(pSecondsElapsed);
	}

	/** Maps view pixels to camera units and hands the touch to the HUD, then to the scene. */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		Camera camera = getCamera();
		float x = pEvent.getX(), y = pEvent.getY();
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			// Only the view-to-camera scale is applied here. The camera's X and Y, which this
			// stub's Camera discards, add no offset. AndEngine instead converts a touch through
			// the camera's bounds, starting from their minimum corner.
			x = x * camera.getWidth() / pView.getWidth();
			y = y * camera.getHeight() / pView.getHeight();
		}
		TouchEvent event = TouchEvent.obtain(x, y, pEvent.getActionMasked(), pEvent.getPointerId(pEvent.getActionIndex()), pEvent);
		HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(event)) return true;
		return mScene != null && mScene.onSceneTouchEvent(event);
	}
}

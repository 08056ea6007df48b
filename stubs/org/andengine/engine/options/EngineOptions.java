// Stand-in for AndEngine's EngineOptions: the settings an Engine is made with (no wake lock, no surface sizing).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public TouchOptions getTouchOptions() { return mTouchOptions; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }

	public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
		return this;
	}

	public Camera getCamera() { return mCamera; }
}

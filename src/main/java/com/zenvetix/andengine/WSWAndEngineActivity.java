/*
 * Base activity that wires the AndEngine lifecycle to the project's managers.
 * onCreateEngineOptions first runs init, which sets up the static helpers, loads Engine.xml and
 * optionally starts an analytics session, then builds engine options from that config.
 * onCreateResources loads resources and a SceneManager filled by subclass registerScenes,
 * onCreateScene builds the current scene, and onGameCreated hooks this activity in as the
 * per-frame update handler. onDestroy releases everything only if onGameCreated finished, and
 * static getters expose the single live instance.
 */
package com.zenvetix.andengine;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.RandomUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class WSWAndEngineActivity extends SimpleBaseGameActivity implements Constants, IUpdateHandler {
	/**
	 * Set in init and cleared in onDestroy; the static getters below dereference it, so they throw
	 * NullPointerException outside that span.
	 */
	private static WSWAndEngineActivity sInstance = null;
	/**
	 * Becomes true only at the end of onGameCreated; onDestroy checks it before releasing
	 * managers.
	 */
	private boolean mRealCreated;
	protected SceneManager mSceneManager;
	protected EngineConfig mEngineConfig;
	protected ResourceManager mResourceManager;

	// flurry will be enabled only if flurry-app-id is set in AndroidManifest.xml
	public static String sFlurryAppId = null;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must come first: it loads mEngineConfig, which every following line reads.
		init();
		
		Camera camera = createCamera();
		IResolutionPolicy resolutionPolicy = ResolutionPolicy.createResolutionPolicy(mEngineConfig.getResolutionPolicy(), 
										mEngineConfig.getScreenWidth(), 
										mEngineConfig.getScreenHeight());
		EngineOptions engineOption = new EngineOptions(	mEngineConfig.getFullScreen(), 
														mEngineConfig.getScreenOrientation().getValue(), 
														resolutionPolicy, 
														camera);
		engineOption.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOption.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
		engineOption.getAudioOptions().setNeedsMusic(true);
		engineOption.getAudioOptions().setNeedsSound(true);
		
		// Keeps the screen on at full brightness while the game runs.
		engineOption.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
		
		return engineOption;
	}

	protected void init() {
	    DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".init");
		MemoryTracker.init();
		mRealCreated = false;
		// From here on the static getters reach this instance.
		sInstance = this;
		MemoryTracker.increase(sInstance);
		RandomUtil.init();
		DisplayUtil.init();
        TimeManager.init();
        loadEngineConfig();

        // read the flurry app id from the activity's meta-data
        try
        {
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Log.d("WSW", "getComponentName() = " + getComponentName().toString() + " ai=" + ai);
            // metaData is null when the activity declares none; sFlurryAppId then stays null, no
            // session starts and onDestroy skips ending one.
            sFlurryAppId = ai.metaData != null ? ai.metaData.getString("flurry-app-id") : null;
            if (null != sFlurryAppId)
            {
                Log.d("WSW", "registered with flurry id = " + sFlurryAppId);
                FlurryAgent.onStartSession(WSWAndEngineLayoutActivity.getInstance(), sFlurryAppId);
                FlurryAgent.setUserId(FlurryAgent.getPhoneId());
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Startup continues; only the analytics session is lost.
            Log.e("WSW", "Flurry APP ID is not set properly");
        }
	}
	
	/**
	 * Overridable; the default reads Engine.xml, and everything sized or loaded from the config
	 * depends on it.
	 */
	protected void loadEngineConfig() {
		mEngineConfig = new EngineConfig();
		mEngineConfig.load("Engine.xml");
	}
	
	protected Camera createCamera() {
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
	}
	
	@Override
    protected void onCreateResources() {
		EntityUtil.init();
		mResourceManager = new ResourceManager();
		mResourceManager.init();
		// Loads every resource list the config names before any scene exists.
		mResourceManager.load(mEngineConfig.getAllResourceListConfigs(), null);
        MemoryTracker.increase(mResourceManager);
        
        mSceneManager = new SceneManager();
        MemoryTracker.increase(mSceneManager);
        // Runs between construction and init, so a subclass's registerScene calls reach the
        // manager before it is configured.
        registerScenes();
        mSceneManager.init(mEngineConfig.getSceneManagerConfig());
		// The current scene is loaded now so onCreateScene can create it.
		mSceneManager.getCurrentScene().load();
	}
	
	/**
	 * Hook for subclasses; the default registers no scene classes.
	 */
	protected void registerScenes() {
	    
	}
	
	protected void registerScene(Class<? extends SceneBase> clazz) {
	    mSceneManager.registerScene(clazz);
	}
	
	@Override
	protected Scene onCreateScene() {
	    // The scene is created, its HUD is attached to the camera, and its engine Scene is handed
	    // back for the engine to show.
	    mSceneManager.getCurrentScene().create(mSceneManager);
	    setHud(mSceneManager.getCurrentScene().getHud());
		return mSceneManager.getCurrentScene().getScene();
	}
	
	public void setHud(HUD hud) {
	    getEngine().getCamera().setHUD(hud);
	}
	
	public void setScene(Scene scene) {
	    getEngine().setScene(scene);
	}
	
	@Override
	public synchronized void onGameCreated() {
	    DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onGameCreated");
		super.onGameCreated();
		// Registering this makes the engine call onUpdate every frame.
		getEngine().registerUpdateHandler(this);
        mSceneManager.getCurrentScene().onStart();
        MemoryTracker.dump();
        mRealCreated = true;
	}

	@Override
	public synchronized void onPauseGame() {
	    DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onPauseGame");
		super.onPauseGame();
		MusicManager.onSystemPause();
		if (mSceneManager.getCurrentScene() != null) {
		    mSceneManager.getCurrentScene().onEnginePaused();
		}
	}
	
	@Override
	public synchronized void onResumeGame() {
	    DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onResumeGame");
		super.onResumeGame();
		MusicManager.onSystemResume();
	}
	
	@Override
    protected void onDestroy() {
        if (sFlurryAppId != null)
        {
            FlurryAgent.onEndSession(WSWAndEngineLayoutActivity.getInstance());
        }
        
        // If onGameCreated never finished, only the framework teardown runs and the managers are
        // left as they are.
        if (!mRealCreated) {
            DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".super.onDestroy");
            super.onDestroy();
            return;
        }
        
        DebugUtil.d(DebugUtil.Module.ALL, getClass().getSimpleName() + ".onDestroy");
        // Unregistered first so later frames stop calling onUpdate, which would touch the managers
        // nulled below.
        getEngine().unregisterUpdateHandler(this);
        
        if (mSceneManager != null) {
            MemoryTracker.decrease(mSceneManager);
            mSceneManager.release();
            mSceneManager = null;
        }
        
        if (mEngineConfig != null) {
            MemoryTracker.decrease(mEngineConfig);
            mEngineConfig.release();
            mEngineConfig = null;
        }
        
        if (mResourceManager != null) {
            MemoryTracker.decrease(mResourceManager);
            mResourceManager.release();
            mResourceManager = null;
        }
        
        if (sInstance != null) {
            MemoryTracker.decrease(sInstance);
            sInstance = null;
        }
        
        DisplayUtil.release();
        TimeManager.release();
        EntityUtil.release();
        
        super.onDestroy();
        // Dumped after all decreases so it reflects the tracked objects still counted.
        MemoryTracker.dump();
    }
	
	protected void killMyself() {
        // Kills this app's own process; nothing after this call runs.
        int pid = android.os.Process.myPid();  
        android.os.Process.killProcess(pid);
	}
	
 	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 	
 		if (keyCode == KeyEvent.KEYCODE_BACK) {
 			// A scene returning true consumes the back press; otherwise default handling applies.
 			if (mSceneManager.getCurrentScene().onPressBack()) return true;
 		}
 		return super.onKeyDown(keyCode, event); 	
 	}
 
 	@Override
    public void onUpdate(float dt) {
 	    // Per frame: time first, then entities with dt, then the scene manager.
 	    TimeManager.update();
 	    EntityUtil.update(dt);
 	    mSceneManager.onUpdate(dt);
    }
 	
 	@Override
    public void reset() {
    }
 	
 	static public WSWAndEngineActivity getInstance() {
		return sInstance;
	}
	
	static public EngineConfig getEngineConfig() {
		// Like the other static getters, this throws NullPointerException when no instance is
		// live.
		return sInstance.mEngineConfig;
	}
	
	static public ResourceManager getResourceManager() {
		return sInstance.mResourceManager;
	}
	
	static public AssetManager getAssetManager() {
	    return sInstance.getAssets();
	}
}

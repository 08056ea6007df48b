/*
 * Runs the game: it registers the scenes, loads saved data before resources, reads the ad ids from
 * the manifest meta-data and starts the ad layer once the content view exists. Accelerometer
 * events go to the current scene when it implements ISceneListener, and connectivity broadcasts go
 * to the one registered INetWork on the engine's update thread. Static fields hold the course and
 * score type shared between scenes, and static helpers reach the single instance to show ads and
 * dialogs. onDestroy undoes the registrations and stops the ads before the superclass teardown.
 */
package com.zenvetix.ch.gm.greendriver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zenvetix.adchina.AdConfig;
import com.zenvetix.adchina.AdConsts;
import com.zenvetix.adchina.Adwo;
import com.zenvetix.adchina.BaiFen;
import com.zenvetix.adchina.DuoMeng;
import com.zenvetix.adchina.MangGuo;
import com.zenvetix.adchina.WSWAdChina;
import com.zenvetix.adchina.YiDong;
import com.zenvetix.adchina.YouMi;
import com.zenvetix.andengine.WSWAndEngineLayoutActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.scene.AlertScene;
import com.zenvetix.ch.gm.greendriver.scene.GamePauseScene;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;
import com.zenvetix.ch.gm.greendriver.scene.ISceneListener;
import com.zenvetix.ch.gm.greendriver.scene.LogoScene;
import com.zenvetix.ch.gm.greendriver.scene.MenuScene;
import com.zenvetix.ch.gm.greendriver.scene.ScoreScene;

/**
 * Launcher activity: scenes, saved data, ads, the accelerometer, the connectivity listener and the
 * menu's dialogs.
 */
public class GreenDriverActivity extends WSWAndEngineLayoutActivity implements IActivityListener {
	/**
	 * The course flag and the course number are separate values; setCourse is overloaded, so the
	 * boolean form sets the flag and the int form the number.
	 */
	private static boolean sCourse = false;
	private static int sCourseId = 1;
	/**
	 * Starts as the same string as GameEvents.LOCAL.
	 */
	private static String sScoreType = "local";
	/**
	 * Only one listener is kept: a new registration replaces the old one, and while it is null the
	 * broadcasts are dropped.
	 */
	private INetWork mNetWork;

	private final SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Scenes that do not implement ISceneListener never see sensor events.
			SceneBase scene = getCurrentScene();
			if (scene instanceof ISceneListener)
				((ISceneListener) scene).onSensorChanged(event);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The listener runs on the engine's update thread, not on the thread that delivered
			// the broadcast.
			runOnUpdateThread(new Runnable() {
				public void run() {
					if (mNetWork != null)
						mNetWork.volidateNetWork();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the activity's whole life, paused or not, and unregistered in onDestroy.
		registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void registerScenes() {
		registerScene(LogoScene.class);
		registerScene(MenuScene.class);
		registerScene(GameScene.class);
		registerScene(GamePauseScene.class);
		registerScene(AlertScene.class);
		registerScene(ScoreScene.class);
	}

	@Override
	protected void onCreateResources() {
		// The saved data and the sound switch are ready before the first scene starts.
		DataManager.init(this);
		// getSaveLoadManager answers null until DataManager.init has run, so this line must follow
		// it.
		AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		super.onCreateResources();
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		try {
			// metaData is the manifest's application meta-data bundle; getString answers null for
			// a key that is absent.
			Bundle ids = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			Adwo.id = ids.getString("ADWO_PID");
			YiDong.id = ids.getString("YIDONG_ID");
			YouMi.id = ids.getString("YOUMI_ID");
			YouMi.key = ids.getString("YOUMI_KEY");
			BaiFen.id = ids.getString("BAIFEN_ID");
			BaiFen.key = ids.getString("BAIFEN_KEY");
			DuoMeng.id = ids.getString("DOMOB_ID");
			MangGuo.id = ids.getString("MOGO_ID");
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is only logged; the ad ids keep whatever they held before.
			Log.e("GreenDriver", "ad ids are not set", e);
		}
		// Every platform in the enum is added with the same value 1.
		AdConfig config = new AdConfig();
		for (AdConsts.Platform platform : AdConsts.Platform.values())
			config.addPlatform(platform, 1);
		// The container with id gameads is found in the content view set by
		// super.onSetContentView, so this must come after that call.
		WSWAdChina.init(this, (RelativeLayout) findViewById(R.id.gameads), new net.youmi.android.AdView(this), config);
	}

	@Override
	protected void onDestroy() {
		// Stops accelerometer events before the scenes and the engine are torn down.
		runSensorEventListener(false);
		// Pairs with the registerReceiver in onCreate.
		unregisterReceiver(mNetReceiver);
		// The refresh timer stops before the ads go, or its next turn finds none.
		HideAd();
		WSWAdChina.destroy();
		super.onDestroy();
	}

	SceneBase getCurrentScene() {
		return mSceneManager.getCurrentScene();
	}

	@Override
	public void runSensorEventListener(boolean b) {
		// true registers the accelerometer at the game rate; false removes this listener from
		// every sensor it was registered for.
		SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (b)
			manager.registerListener(mSensorListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		else
			manager.unregisterListener(mSensorListener);
	}

	@Override
	public void registerINetWorkListener(INetWork listener) {
		mNetWork = listener;
	}

	@Override
	public void showMoreGame() {
		// startActivity throws if no installed app handles the view intent.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example")));
	}

	@Override
	public void shareGame() {
		// A plain-text share offered through the system chooser, titled with the app name.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description));
		startActivity(Intent.createChooser(share, getString(R.string.app_name)));
	}

	/**
	 * The ad helpers are static so scenes can show and hide ads without holding the activity.
	 */
	public static void showAd(AdConsts.Position position) {
		WSWAdChina.show(position);
	}

	public static void HideAd() {
		WSWAdChina.hide();
	}

	public static boolean isCourse() {
		return sCourse;
	}

	public static void setCourse(boolean b) {
		sCourse = b;
	}

	public static void setCourse(int course) {
		sCourseId = course;
	}

	public static int getCourse() {
		return sCourseId;
	}

	public static void setScoreType(String type) {
		sScoreType = type;
	}

	public static String getScoreType() {
		return sScoreType;
	}

	public static void aboutUs() {
		// The cast holds only while the running instance is this activity; runOnUiThread lets
		// callers on any thread, such as the engine's, build the dialog.
		final GreenDriverActivity activity = (GreenDriverActivity) getInstance();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(R.string.about_us_title).setMessage(R.string.about_us_content)
						.setPositiveButton(R.string.about_us_close, null).show();
			}
		});
	}

	public static void showQuitDialog() {
		final GreenDriverActivity activity = (GreenDriverActivity) getInstance();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(R.string.quit_title).setMessage(R.string.quit_message)
						.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Confirming finishes the activity and then calls killMyself;
								// cancelling only dismisses the dialog.
								activity.finish();
								activity.killMyself();
							}
						}).setNegativeButton(R.string.quit_cancel, null).show();
			}
		});
	}
}

package com.zenvetix.ch.gm.greendriver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.zenvetix.adchina.WSWAdChina;
import com.zenvetix.andengine.entity.Entity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.greendriver.data.SaveLoadManager;

import java.time.Duration;

import org.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs GreenDriverActivity under Robolectric: frames follow the main looper's clock, and taps go
 * to the render view at an entity's centre (view pixels are camera units).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameTestBase {
	protected ActivityController<GreenDriverActivity> controller;
	protected GreenDriverActivity activity;

	@Before
	public void resetGame() {
		WSWAdChina.hide();
		FlurryAgent.getLoggedEvents().clear();
		GreenDriverActivity.setCourse(false);
		GreenDriverActivity.setCourse(1);
		GreenDriverActivity.setScoreType("local");
	}

	@After
	public void stopGame() {
		if (controller != null)
			controller.pause().stop().destroy();
		WSWAdChina.hide();
	}

	protected void startGame() {
		controller = Robolectric.buildActivity(GreenDriverActivity.class).setup();
		activity = controller.get();
	}

	protected void restartGame() {
		controller.pause().stop().destroy();
		startGame();
	}

	/** The data saved in the app's files, freshly read; saveGameData() writes changes back. */
	protected SaveLoadManager saved() {
		SaveLoadManager manager = new SaveLoadManager(RuntimeEnvironment.getApplication());
		manager.load();
		return manager;
	}

	/** Runs the game's frames for that many seconds of the main looper's clock. */
	protected void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected SceneBase scene() {
		return activity.getCurrentScene();
	}

	protected SceneBase child() {
		return scene().getCurrentChildScene();
	}

	/** The entity of the child scene, else of the scene. */
	protected Entity entity(String name) {
		Entity entity = child() == null ? null : child().getEntityManager().getEntity(name);
		return entity != null ? entity : scene().getEntityManager().getEntity(name);
	}

	protected String text(String name) {
		return ((org.andengine.entity.text.Text) entity(name).getEntity()).getText().toString();
	}

	protected void tap(String name) {
		RectangularShape shape = (RectangularShape) entity(name).getEntity();
		float x = shape.getSceneX() + shape.getWidthScaled() / 2;
		float y = shape.getSceneY() + shape.getHeightScaled() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** One touch action on the render view at (x, y). */
	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.findViewById(R.id.game_view).dispatchTouchEvent(event);
		event.recycle();
	}

	protected void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Sets the active network, and tells a running game that connectivity changed. */
	protected void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		if (activity != null)
			activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}

package com.zenvetix.ch.gm.greendriver.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.ch.gm.greendriver.GameTestBase;
import com.zenvetix.ch.gm.greendriver.data.SaveLoadManager;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.shadows.ShadowSensor;

/** Reaches into a running game scene: its world and road, touches on the road, a crash. */
public abstract class DrivingTestBase extends GameTestBase {
	protected GameScene game() {
		return (GameScene) scene();
	}

	protected GameWorld world() {
		return game().getGameWorld();
	}

	protected BackGroundManager road() {
		return game().getBackGroundManager();
	}

	protected boolean music() {
		return WSWAndEngineActivity.getResourceManager().getMusic("back_music").isPlaying();
	}

	protected void hold(boolean down) {
		touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 240, 500);
	}

	/** The sprite last attached to the layer. */
	protected Sprite last(String layer) {
		IEntity entity = entity(layer).getEntity();
		return (Sprite) entity.getChildByIndex(entity.getChildCount() - 1);
	}

	/** Puts a standing car on the player's car. */
	protected void crash() {
		world().makeNpcCar(0f, 1);
		last("Layer2").setPosition(game().getCar().getX(), game().getCar().getY());
	}

	/** Starts a classic run from the menu, the tutorial already seen. */
	protected void play() {
		SaveLoadManager data = saved();
		data.getGameData().show_help = false;
		data.saveGameData();
		startGame();
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		run(3.1);
		tap("button_go");
	}

	protected SensorManager sensors() {
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}
}

package com.zenvetix.ch.gm.greendriver.game;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.config.GameConfig;
import com.zenvetix.ch.gm.greendriver.entity.pool.SpritePool;
import com.zenvetix.ch.gm.greendriver.game.data.GameGobleVar;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * The scrolling road on Layer0, with trees and grass beside it and dust behind the car. Each frame
 * the speed (pixels per frame, 0 to PLAYER_SPEED/60) rises while speeding up and falls otherwise,
 * and the road moves down by it.
 */
public class BackGroundManager implements IUpdateHandler {
	private static final float SCREEN_HEIGHT = 800f;
	private static final float ROAD_LEFT = 90f;
	private static final float ROAD_RIGHT = 390f;
	private static final float SIDE_GAP = 150f;// pixels between roadside plants
	private GameScene gameScene;
	private GameConfig gameConfig;
	private IEntity layer;
	private Sprite[] roads;
	private Sprite dust;
	private ArrayList<Sprite> sides = new ArrayList<Sprite>();
	private float speed = 0;
	private boolean speedUp = false;
	private boolean dustStopped = false;
	private Float currentPx = 0f;
	private float nextSidePx = 0;

	public BackGroundManager(final GameScene scene) {
		gameScene = scene;
		gameConfig = DataManager.getConfigManager().getGameConfig();
		layer = scene.getEntityManager().getEntity("Layer0").getEntity();
	}

	/**
	 * Puts the road back to the start: distance 0, standing, no plants, dust allowed.
	 */
	public void initRoad() {
		if (roads == null) {
			roads = new Sprite[] { sprite("road"), sprite("road") };
			dust = sprite("dust");
			layer.registerUpdateHandler(this);
		}
		roads[0].setY(0);
		roads[1].setY(-SCREEN_HEIGHT);
		for (final Sprite s : sides)
			((SpritePool) s.getUserData()).recyclePoolItem(s);
		sides.clear();
		speed = 0;
		speedUp = false;
		dustStopped = false;
		currentPx = 0f;
		nextSidePx = 0;
	}

	private Sprite sprite(final String name) {
		final Sprite s = new Sprite(0, 0, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, name), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		layer.attachChild(s);
		return s;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		final float top = GameGobleVar.PLAYER_SPEED / 60;
		speed = speedUp ? Math.min(top, speed + gameConfig.getAcceleration() * secondsElapsed) : Math.max(0, speed - gameConfig.getDeceleration() * secondsElapsed);
		currentPx += speed;
		for (final Sprite road : roads)
			road.setY(road.getY() + speed >= SCREEN_HEIGHT ? road.getY() + speed - 2 * SCREEN_HEIGHT : road.getY() + speed);
		if (currentPx >= nextSidePx) {
			// a tree or a grass tuft on a random side
			nextSidePx = currentPx + SIDE_GAP;
			final Random r = RandomUtil.getRandom();
			final SpritePool pool = r.nextBoolean() ? gameScene.getTreePool() : gameScene.getGrassPool();
			final Sprite s = pool.obtainPoolItem(layer, 0, 0);
			final int room = (int) (ROAD_LEFT - s.getWidth()) + 1;
			s.setPosition(r.nextBoolean() ? r.nextInt(room) : ROAD_RIGHT + r.nextInt(room), -s.getHeight());
			s.setUserData(pool);
			sides.add(s);
		}
		for (final Sprite s : new ArrayList<Sprite>(sides)) {
			s.setY(s.getY() + speed);
			if (s.getY() > SCREEN_HEIGHT) {
				((SpritePool) s.getUserData()).recyclePoolItem(s);
				sides.remove(s);
			}
		}
		final Sprite car = gameScene.getCar();
		dust.setVisible(!dustStopped && speed > 0);
		dust.setPosition(car.getX() + (car.getWidth() - dust.getWidth()) / 2, car.getY() + car.getHeight());
	}

	@Override
	public void reset() {
	}

	public void setSpeed(final float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeedUp(final boolean speedUp) {
		this.speedUp = speedUp;
	}

	/**
	 * The speed in km/h: pixels per second over the basic pixel are meters per second.
	 */
	public Float getTrueSpeed() {
		return speed * 60 / gameConfig.getBasicPixel() * 3.6f;
	}

	/**
	 * 0 standing, then 1, 2 and 3 for each third of the top speed.
	 */
	public int getGear() {
		final float top = GameGobleVar.PLAYER_SPEED / 60;
		return speed <= 0 ? 0 : (speed < top / 3 ? 1 : (speed < top * 2 / 3 ? 2 : 3));
	}

	public Float getCurrentPx() {
		return currentPx;
	}

	public Float getCurrentMeter() {
		return currentPx / gameConfig.getBasicPixel();
	}

	/**
	 * No more dust until the road is set up again.
	 */
	public void stopDust() {
		dustStopped = true;
		dust.setVisible(false);
	}
}

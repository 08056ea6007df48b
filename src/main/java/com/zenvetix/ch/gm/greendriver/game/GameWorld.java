package com.zenvetix.ch.gm.greendriver.game;

import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.config.GameConfig;
import com.zenvetix.ch.gm.greendriver.entity.pool.SpritePool;
import com.zenvetix.ch.gm.greendriver.game.spawner.SpawnerListener;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

/**
 * The objects on the road. Spawners place them above the screen; each frame move carries them
 * down by the player's speed less their own and recycles what leaves the screen. Crossing the
 * player's car scores: a car left behind is an overtake bonus, a red light or a speed over the
 * slow zone's limit a penalty, an oil station a bonus and a full tank. The small objects are the
 * mini-map icons on Layer9, shown 4500 px before their object.
 */
public class GameWorld implements SpawnerListener {
	private static final int CAR = 0, CAR2 = 1, CAR4 = 2, LIGHT = 3, SMALL = 4, ZONE_START = 5, ZONE_END = 6, OIL = 7, OTHER = 8;
	private static final float ROAD_X = 90f;
	private static final float LANE = 75f;// four lanes on the road's 300 px
	private static final float ZONE = 1000f;// length of a slow zone
	private static final float ACT_Y = 100f;// NpcCar_2 changes speed and NpcCar_4 stands from here
	private static final float CHECK_Y = 200f;// a new car fits when nothing is above this
	private static final float MAP_X = 5f, MAP_TOP = 80f, MAP_CAR = 680f;
	private static final float MAP_SCALE = (MAP_CAR - MAP_TOP) / 4500f;

	private static class RoadObject {
		Sprite sprite;
		SpritePool pool;
		int type;
		float speed, speed2, stay, limit;
		Light light;
	}

	private static class Light {
		boolean red;
		float rtog, gtor, changeAt;
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
	}

	private GameScene gameScene;
	private GameConfig gameConfig;
	private SpritePool xiansupaiPool, smallXiansuPool, oilStationPool, smallOilStationPool;
	private ArrayList<RoadObject> objects = new ArrayList<RoadObject>();
	private HashMap<Integer, Light> lights = new HashMap<Integer, Light>();
	private float lightTime = 0, lastTime;
	private boolean lightPaused = false;
	private float signLimit = 0;// limit of the last sign made
	private float limit = 0;// limit of the zone the player is in, 0 outside
	private boolean overSpeed = false;
	private boolean crash = false;
	private boolean ended = false;

	public GameWorld(final GameScene scene) {
		gameScene = scene;
		gameConfig = DataManager.getConfigManager().getGameConfig();
		xiansupaiPool = new SpritePool(scene, "xiansupai");
		smallXiansuPool = new SpritePool(scene, "xiansuSmall");
		oilStationPool = new SpritePool(scene, "oilStation");
		smallOilStationPool = new SpritePool(scene, "oilStationSmall");
		lastTime = TimeManager.getTime();
	}

	private RoadObject add(final SpritePool pool, final String layer, final float x, final float y, final int type) {
		final RoadObject o = new RoadObject();
		o.pool = pool;
		o.type = type;
		o.sprite = pool.obtainPoolItem(gameScene.getEntityManager().getEntity(layer).getEntity(), x, y);
		objects.add(o);
		return o;
	}

	private void recycle(final RoadObject o) {
		if (o.light != null)
			o.light.sprites.remove(o.sprite);
		if (o.type == LIGHT)
			lights.values().remove(o.light);
		o.sprite.setColor(1, 1, 1);
		o.pool.recyclePoolItem(o.sprite);
		objects.remove(o);
	}

	private float lane(final int i) {
		return ROAD_X + LANE * i + (LANE - 50) / 2;
	}

	private RoadObject addCar(final int type, final float speed, final int color, final int lane, final float y) {
		final RoadObject o = add((SpritePool) gameScene.getPool("car" + color), "Layer2", lane(lane), y, type);
		o.speed = speed;
		return o;
	}

	private int color() {
		return 1 + RandomUtil.getRandom().nextInt(5);
	}

	private int lane() {
		return RandomUtil.getRandom().nextInt(4);
	}

	/**
	 * Carries everything down by the player's speed (pixels this frame) less its own, and scores
	 * what crosses the player's car.
	 */
	public void move(final float speed) {
		final float now = TimeManager.getTime();
		if (!lightPaused)
			lightTime += now - lastTime;
		lastTime = now;
		for (final Light l : lights.values()) {
			if (lightTime >= l.changeAt) {
				l.red = !l.red;
				l.changeAt += l.red ? l.rtog : l.gtor;
				tint(l);
			}
		}
		final Sprite car = gameScene.getCar();
		for (final RoadObject o : new ArrayList<RoadObject>(objects)) {
			final Sprite s = o.sprite;
			final float y = s.getY();
			if (o.type == SMALL) {
				s.setY(y + speed * MAP_SCALE);
				if (s.getY() >= MAP_CAR)
					recycle(o);
				continue;
			}
			float own = o.speed;
			if (o.type == CAR2 && y >= ACT_Y)
				own = o.speed = o.speed2;
			if (o.type == CAR4 && y >= ACT_Y && o.stay > 0) {
				own = 0;
				o.stay -= 1;
			}
			s.setY(y + speed - own);
			final boolean isCar = o.type <= CAR4;
			final float line = isCar ? car.getY() + car.getHeight() : car.getY();
			if (!ended) {
				if (isCar && s.collidesWith(car))
					crash = true;
				if (y < line && s.getY() >= line)
					pass(o);
			}
			if (s.getY() > 800 || s.getY() < -1500)
				recycle(o);
		}
		if (!ended && limit > 0 && !overSpeed && gameScene.getBackGroundManager().getTrueSpeed() > limit) {
			overSpeed = true;
			penalty(gameConfig.getOverSpeedPenalty());
		}
	}

	private void pass(final RoadObject o) {
		final Sprite car = gameScene.getCar();
		if (o.type <= CAR4) {
			gameScene.addOvertakeScore(gameConfig.getOvertakeScore());
			gameScene.getScoreUi().setAddScore("+" + gameConfig.getOvertakeScore().intValue(), car.getX(), car.getY() - 40, Color.GREEN);
		} else if (o.type == LIGHT && o.light.red) {
			penalty(gameConfig.getRedLightPenalty());
		} else if (o.type == ZONE_START) {
			limit = o.limit;
			overSpeed = false;
		} else if (o.type == ZONE_END) {
			limit = 0;
		} else if (o.type == OIL) {
			gameScene.getOilScore().addOilScore();
			gameScene.getOilScore().resetCurrentOil();
		}
	}

	private void penalty(final Float points) {
		final Sprite car = gameScene.getCar();
		gameScene.addOvertakeScore(-points);
		gameScene.getScoreUi().setAddScore("-" + points.intValue(), car.getX(), car.getY() - 40, Color.RED);
	}

	private Light light(final String light, final float rtog, final float gtor, final int flag) {
		Light l = lights.get(flag);
		if (l == null) {
			l = new Light();
			l.red = "red".equals(light);
			l.rtog = rtog;
			l.gtor = gtor;
			l.changeAt = lightTime + (l.red ? rtog : gtor);
			lights.put(flag, l);
		}
		return l;
	}

	private void tint(final Light l) {
		for (final Sprite s : l.sprites)
			s.setColor(l.red ? 1 : 0, l.red ? 0 : 1, 0);
	}

	public boolean isCrash() {
		return crash;
	}

	/**
	 * Whether a new NPC car fits at the top: no car (with all, no object at all) above CHECK_Y.
	 */
	public boolean checkObject(final boolean all) {
		for (final RoadObject o : objects) {
			if (o.type != SMALL && (all || o.type <= CAR4) && o.sprite.getY() < CHECK_Y)
				return false;
		}
		return true;
	}

	/**
	 * Recycles everything and starts the world afresh.
	 */
	public void clearAll() {
		for (final RoadObject o : new ArrayList<RoadObject>(objects))
			recycle(o);
		lights.clear();
		limit = 0;
		crash = false;
		ended = false;
		lightPaused = false;
		lastTime = TimeManager.getTime();
		gameScene.getScoreUi().clearScore();
	}

	public void pauseTrafficLight() {
		lightPaused = true;
	}

	public void resumeTrafficLight() {
		lightPaused = false;
		lastTime = TimeManager.getTime();
	}

	@Override
	public void makeOilStation() {
		add(oilStationPool, "Layer1", ROAD_X + 305, -120, OIL);
	}

	@Override
	public void makeSmallOilStation() {
		add(smallOilStationPool, "Layer9", MAP_X, MAP_TOP, SMALL);
	}

	@Override
	public void makeNpcCar(final Float speed) {
		makeNpcCar(speed, color());
	}

	@Override
	public void makeNpcCar4(final Float speed, final Float stayTime) {
		addCar(CAR4, speed, color(), lane(), -90).stay = stayTime * 60;
	}

	@Override
	public void makeNpcCar(final Float speed, final int color) {
		addCar(CAR, speed, color, lane(), -90);
	}

	@Override
	public void makeNpcCar2(final Float speed, final Float speed2) {
		addCar(CAR2, speed, color(), lane(), -90).speed2 = speed2;
	}

	/**
	 * Two cars in different lanes, the second gap pixels behind the first.
	 */
	@Override
	public void makeNpcCar3(final Float gap, final Float speed) {
		final int lane = lane();
		addCar(CAR, speed, color(), lane, -90);
		addCar(CAR, speed, color(), (lane + 1 + RandomUtil.getRandom().nextInt(3)) % 4, -180 - gap);
	}

	@Override
	public void makeTrafficLight(final String light, final float rtog, final float gtor, final int flag) {
		final RoadObject o = add(gameScene.getTrafficLightPool(), "Layer1", ROAD_X, -20, LIGHT);
		o.light = light(light, rtog, gtor, flag);
		o.light.sprites.add(o.sprite);
		tint(o.light);
	}

	/**
	 * The mini-map light shares its cycle with the light of the same flag.
	 */
	@Override
	public void makeSmallTrafficLight(final String light, final float rtog, final float gtor, final int flag) {
		final RoadObject o = add(gameScene.getSmallTrafficLightPool(), "Layer9", MAP_X, MAP_TOP, SMALL);
		o.light = light(light, rtog, gtor, flag);
		o.light.sprites.add(o.sprite);
		tint(o.light);
	}

	/**
	 * The start (jiansuqu) or the end (xiansuRoad) of a slow zone with the last sign's limit.
	 */
	@Override
	public void makeXiansu(final boolean isBegin) {
		add(isBegin ? gameScene.getJiansuquPool() : gameScene.getXiansuRoadPool(), "Layer1", ROAD_X, isBegin ? -20 : -20 - ZONE, isBegin ? ZONE_START : ZONE_END).limit = signLimit;
	}

	/**
	 * A limit sign beside the road and its slow zone.
	 */
	@Override
	public void makeXiansupai(final float m) {
		signLimit = m;
		add(xiansupaiPool, "Layer1", ROAD_X + 310, -60, OTHER);
		makeXiansu(true);
		makeXiansu(false);
	}

	@Override
	public void makeSmallXiansu(final float m) {
		add(smallXiansuPool, "Layer9", MAP_X, MAP_TOP, SMALL);
	}

	@Override
	public void makeBanmaxian() {
		add(gameScene.getBanmaxianPool(), "Layer1", ROAD_X, -60, OTHER);
	}

	@Override
	public void showAlert(final int type) {
		gameScene.setFlag(type);
		gameScene.showChildScene("AlertScene");
	}

	/**
	 * No spawner makes this object.
	 */
	@Override
	public void makeAttention() {
	}

	/**
	 * Spawning has ended with the run: nothing scores or crashes any more until clearAll.
	 */
	@Override
	public void onEndSpawn() {
		ended = true;
	}
}

/*
 * Places a fixed, hand-built list of road objects for the selected course, and keeps emitting oil
 * stations at growing intervals as the scene's pixel distance increases. start must run before
 * update: it derives the oil station schedule from GameConfig, assigns the comparator and the
 * object catalogue, then loads the sorted course list. Each update compares
 * gameScene.getCurrentPx() with the next oil station, the next small oil station and the queued
 * object distances. Anything reached is forwarded to the listener, queued objects through
 * makeObject. stop calls clear, which tells the listener that spawning ended.
 */
package com.zenvetix.ch.gm.greendriver.game.spawner;

import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.config.GameConfig;
import com.zenvetix.ch.gm.greendriver.data.config.GameObject;
import com.zenvetix.ch.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.ch.gm.greendriver.data.config.ObjectConfig;
import com.zenvetix.ch.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.ch.gm.greendriver.game.data.GameObjectComparator;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseSpawner extends BaseSpawner{
	
	private Float oilStationIncreaseGap = 0f;// 油站增加间距,根据基准像素来
	private Float nextOilStationMeters = 0f;// 下一个油站达到米数
	private Float initOilStationMeters = 0f;
	private Float nextSmallOilStationMeters = 0f;
	/**
	 * Cursor into gobList: update starts its scan here and moves it past each entry it makes.
	 */
	private int j = 0;
	/**
	 * Allows at most one small oil station per oil station interval; update resets it each time a
	 * full station is made.
	 */
	private boolean isMakeSmallOilstation = false;
	
	private GameObject gameObject;
	private GameScene gameScene;
	private GameConfig gameConfig;
	private List<GameObjectConfig> gobList;
	private GameObjectComparator mycomp;
	
	public CourseSpawner(final SpawnerListener pSpawnerListener,GameScene gScene) {
        super(pSpawnerListener);
        this.gameScene = gScene;
        this.gameConfig = DataManager.getConfigManager().getGameConfig();
    }

	@Override
	public void start() {
		gobList = new ArrayList<GameObjectConfig>();
		initOilStationMeters = 200 * gameConfig.getBasicPixel();
		oilStationIncreaseGap = gameConfig.getOilStationInitGap().intValue()
				* gameConfig.getBasicPixel();
		nextOilStationMeters = initOilStationMeters;
		// The small station is announced 4500 px ahead of each full station.
		nextSmallOilStationMeters = nextOilStationMeters - 4500;
		gameObject = DataManager.getConfigManager().getGameObject();
		mycomp = new GameObjectComparator();
		// mycomp and gameObject must already be assigned, since getCourseObject sorts with the
		// comparator and course 3 reads the object catalogue.
		gobList.addAll(getCourseObject(GreenDriverActivity.getCourse()));
	}

	@Override
	public void update(float secondsElapsed) {
		// 产生加油站
		if (gameScene.getCurrentPx() >= nextOilStationMeters) {
			makeOilStation();
			// The interval grows first and is then added. For example, with basic pixel 40 and an
			// initial gap of 100, start gives init 8000, gap 4000, next 8000 and small 3500. At
			// 8000, init becomes 12000 and next 20000 (small 15500). At 20000, init becomes 16000
			// and next 36000.
			initOilStationMeters += oilStationIncreaseGap;
			nextOilStationMeters += initOilStationMeters;
			nextSmallOilStationMeters = nextOilStationMeters - 4500;
			isMakeSmallOilstation = false ; 
		}
		if (gameScene.getCurrentPx() >= nextSmallOilStationMeters
				&& !isMakeSmallOilstation) {
			// 画小加油站按钮
			makeSmallOilStation();
			isMakeSmallOilstation = true;
		}
		
		// Scans every pending entry, makes each one whose showDistance has been reached and moves
		// j past it; the list arrives sorted from getCourseObject.
		for (int i = j; i < gobList.size(); i++) {
			GameObjectConfig goc = gobList.get(i);
			Float dis = goc.getShowDistance();
			if (dis <= gameScene.getCurrentPx()) {
				makeObject(goc);
				j = i + 1;
			}
		}
	}

	@Override
	public void stop() {
		clear();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}
	
	/**
	 * Dispatches on the config id, and NoLimit and any unmatched id produce nothing. Here NpcCar
	 * passes its flag to the two-argument makeNpcCar, and ShowAlert forwards the flag as the alert
	 * type.
	 */
	public void makeObject(GameObjectConfig goc) {
		// 预先绘制物体
		String id = goc.getId();
		if ("NpcCar".equals(id)) {
			makeNpcCar(goc.getCurrentChangeSpeed(),goc.getFlag());
		} else if ("NpcCar_2".equals(id)) {
			makeNpcCar2(goc.getCurrentChangeSpeed(), goc.getCurrentChangeSpeed2());
		} else if ("NpcCar_3".equals(id)) {
			makeNpcCar3(goc.getCurrentGap(),goc.getCurrentChangeSpeed());
		} else if ("NpcCar_4".equals(id)) {
			makeNpcCar4(goc.getCurrentChangeSpeed(),goc.getCurrentStayTime());
		} else if ("NoLimit".equals(id)) {
			// NoLimit 不生成物体
		} else if ("TrafficLight".equals(id)) {
			makeTrafficLight(goc.getLight(), goc.getCurrentRtog(),
					goc.getCurrentGtor(), goc.getFlag());
		} else if ("SmallTrafficLight".equals(id)) {
			makeSmallTrafficLight(goc.getLight(), goc.getCurrentRtog(),
					goc.getCurrentGtor(), goc.getFlag());
		} else if ("Limiter".equals(id)) {
			makeLimiter(goc.getCurrentLimit());
		} else if ("SmallLimiter".equals(id)) {
			makeSmallLimiter(goc.getCurrentLimit());
		} else if ("Banmaxian".equals(id)) {
			makeBanmaxian();
		} else if ("ShowAlert".equals(id)) {
			showAlert(goc.getFlag());
		} 
	}
	
	/**
	 * Builds the scripted objects for course numbers 1 to 4; any other number yields an empty
	 * list, so only oil stations appear. Entries are added out of distance order (in course 4,
	 * SmallLimiter at 5500 follows TrafficLight at 6300), so the final sort with mycomp is what
	 * orders them for update's scan.
	 */
	public List<GameObjectConfig> getCourseObject(final int course){
		
		List<GameObjectConfig> list = new ArrayList<GameObjectConfig>();
		if(course == 1){
			GameObjectConfig goc = new GameObjectConfig();
			goc.setId("NoLimit");
			goc.setShowDistance(5000f);
			list.add(goc);
		}else if(course == 2){

			GameObjectConfig goc = new GameObjectConfig();
			goc.setId("NoLimit");
			goc.setShowDistance(5000f);
			list.add(goc);
		}else if(course == 3){
			// This difficulty is passed to getAllGameObject for both catalogue lookups below. Only
			// the first returned config of each lookup is used, so those lists must not be empty.
			DifficultyDegree diff = new DifficultyDegree();
			diff.setVar1(1);diff.setVar2(1);diff.setVar3(1);
			diff.setVar4(1);
			GameObjectConfig goc5 = new GameObjectConfig();
			goc5.setId("ShowAlert");
			goc5.setShowDistance(2400f);
			goc5.setFlag(1);
			list.add(goc5);
			
			ObjectConfig oc = gameObject.getGameObjectById("A6");
			List<GameObjectConfig> oList = oc.getAllGameObject(diff);
			// goc and goc3 are both built from oList.get(0), and each is then given its own
			// distance, speed and flag.
			GameObjectConfig goc = new GameObjectConfig(oList.get(0));
			goc.setShowDistance(2000f);
			goc.setCurrentChangeSpeed(16f);
			goc.setFlag(1);
			list.add(goc);
			
			GameObjectConfig goc4 = new GameObjectConfig();
			goc4.setId("ShowAlert");
			goc4.setShowDistance(10000f);
			goc4.setFlag(2);
			list.add(goc4);
			
			ObjectConfig oc2 = gameObject.getGameObjectById("A5");
			List<GameObjectConfig> oList2 = oc2.getAllGameObject(diff);
			GameObjectConfig goc2 = new GameObjectConfig(oList2.get(0));
			goc2.setShowDistance(8000f);
			goc2.setCurrentChangeSpeed(16f);
			goc2.setCurrentStayTime(5f);
			list.add(goc2);

			GameObjectConfig goc6 = new GameObjectConfig();
			goc6.setId("ShowAlert");
			goc6.setShowDistance(15400f);
			goc6.setFlag(3);
			list.add(goc6);
			
			GameObjectConfig goc3 = new GameObjectConfig(oList.get(0));
			goc3.setShowDistance(15000f);
			goc3.setCurrentChangeSpeed(15f);
			goc3.setFlag(3);
			list.add(goc3);

		}else if(course == 4){

			GameObjectConfig goc = new GameObjectConfig();
			goc.setId("SmallTrafficLight");
			goc.setShowDistance(2000f);
			goc.setLight("green");
			goc.setCurrentRtog(3f);
			goc.setCurrentGtor(3f);
			goc.setFlag(1);
			list.add(goc);
			
			GameObjectConfig goc5 = new GameObjectConfig();
			goc5.setId("ShowAlert");
			goc5.setShowDistance(5000f);
			goc5.setFlag(4);
			list.add(goc5);
			
			GameObjectConfig goc2 = new GameObjectConfig();
			goc2.setId("Banmaxian");
			goc2.setShowDistance(6000f);
			list.add(goc2);

			GameObjectConfig goc3 = new GameObjectConfig();
			goc3.setId("TrafficLight");
			goc3.setShowDistance(6300f);
			goc3.setLight("green");
			goc3.setCurrentRtog(3f);
			goc3.setCurrentGtor(3f);
			goc3.setFlag(1);
			list.add(goc3);
			
			GameObjectConfig goc4 = new GameObjectConfig();
			goc4.setId("SmallLimiter");
			goc4.setShowDistance(5500f);
			goc4.setCurrentLimit(220f);
			list.add(goc4);

			GameObjectConfig goc7 = new GameObjectConfig();
			goc7.setId("ShowAlert");
			goc7.setShowDistance(9500f);
			goc7.setFlag(5);
			list.add(goc7);
			
			GameObjectConfig goc6 = new GameObjectConfig();
			goc6.setId("Limiter");
			goc6.setShowDistance(10500f);
			goc6.setCurrentLimit(220f);
			list.add(goc6);

		}
		
		Collections.sort(list,mycomp);
		
		return list;
	}

}

/*
 * Generates an endless road by drawing random difficulty batches from RoadObjectDiff and queuing
 * their objects at increasing pixel distances, alongside the same kind of growing oil station
 * schedule. nextPx marks the end of the queued road: makeGameObject places objects there and
 * advances it, delayPx pushes it back, and update starts a new batch once the player passes
 * nextMakeObjectPx. Queued entries are released when reached, but any NpcCar kind waits until
 * checkObject(false) allows it. start must run before update.
 */
package com.zenvetix.ch.gm.greendriver.game.spawner;

import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.config.GameConfig;
import com.zenvetix.ch.gm.greendriver.data.config.GameObject;
import com.zenvetix.ch.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.ch.gm.greendriver.def.AdvancedPercentageRandom;
import com.zenvetix.ch.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.ch.gm.greendriver.game.data.GameObjectComparator;
import com.zenvetix.ch.gm.greendriver.game.data.RoadObjectDiff;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoundSpawner extends BaseSpawner{
	
	private Float oilStationIncreaseGap = 0f;// 油站增加间距,根据基准像素来
	private Float nextOilStationMeters = 0f;// 下一个油站达到米数
	private Float initOilStationMeters = 0f;
	private Float nextSmallOilStationMeters = 0f;
	private int j = 0;
	private boolean isMakeSmallOilstation = false;
	private Float nextMakeObjectPx = 3000f;
	
	/**
	 * Shared by each TrafficLight and its SmallTrafficLight twin and then incremented, so every
	 * pair gets its own number starting at 1.
	 */
	private int flag = 1;
	
	private GameObject gameObject;
	private RoadObjectDiff roadDiff;
	private GameScene gameScene;
	private AdvancedPercentageRandom advRandom;
	private GameConfig gameConfig;
	private List<GameObjectConfig> gobList;
	private GameObjectComparator mycomp;
	private Float nextPx = 3500f;
	
	public RoundSpawner(final SpawnerListener pSpawnerListener,GameScene gScene) {
        super(pSpawnerListener);
        this.gameScene = gScene;
        this.gameConfig = DataManager.getConfigManager().getGameConfig();
    }

	@Override
	public void start() {
		gobList = new ArrayList<GameObjectConfig>();
		// Unlike the course spawner, the first interval equals the configured gap rather than 200
		// basic pixels, so with a gap of G the stations fall at G, 3G, 6G and so on.
		initOilStationMeters = gameConfig.getOilStationInitGap().intValue()
				* gameConfig.getBasicPixel();
		oilStationIncreaseGap = gameConfig.getOilStationInitGap().intValue()
				* gameConfig.getBasicPixel();
		nextOilStationMeters = initOilStationMeters;
		nextSmallOilStationMeters = nextOilStationMeters - 4500;
		gameObject = DataManager.getConfigManager().getGameObject();
		mycomp = new GameObjectComparator();
		roadDiff = new RoadObjectDiff();
	}

	@Override
	public void update(float secondsElapsed) {
		// 产生加油站
		if (gameScene.getCurrentPx() >= nextOilStationMeters) {
			makeOilStation();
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
		
		if(nextMakeObjectPx < gameScene.getCurrentPx() ){
    		advRandom = new AdvancedPercentageRandom();
    		// Each row of diff is read as a pair: column 1 is registered with advRandom for row
    		// index i, and the chosen row's column 0 is passed back to getRandomDiff to obtain a
    		// DifficultyDegree.
    		Float[][] diff = roadDiff.getRandomDiff();
    		for(short i =0;i<diff.length;i++){
    			advRandom.addPercent(i, diff[i][1].intValue());
    		}
    		// Ten draws per batch. The local j here is a row index into diff and hides the queue
    		// cursor field.
    		for(int i=0;i<10;i++){
    			short j = advRandom.getRandomId();
    			DifficultyDegree d = roadDiff.getRandomDiff(diff[j][0]);
    			makeGameObject(gameObject.getGameObjectById(d.getId()).getAllGameObject(d));
    		}
    		// Keeps generation 6000 px ahead of the queued road's end: if the batch ends at nextPx
    		// 20000, the next batch starts once the player passes 14000.
    		nextMakeObjectPx = nextPx - 6000f;
    	}
		
		for (int i = j; i < gobList.size(); i++) {
			GameObjectConfig goc = gobList.get(i);
			Float dis = goc.getShowDistance();
			if (dis <= gameScene.getCurrentPx()) {
				if(goc.getId().indexOf("NpcCar") == -1){
					makeObject(goc);
					j = i + 1;
				}else{
					if(gameScene.getGameWorld().checkObject(false)){
						makeObject(goc);
						j = i + 1;
					}else{
						// Pushes every pending NpcCar and the queue end back by 120 px, then
						// retries on a later update. Other ids keep their distance, so the pending
						// entries are sorted again, and this pass ends here.
						delayPx(120f);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Shifts only NpcCar entries from j onward and re-sorts that pending range in place through
	 * the subList view. It also moves nextPx by the same amount, so new batches land after the
	 * delayed cars.
	 */
	public void delayPx(float px){
		for(int i=j;i<gobList.size();i++){
			GameObjectConfig goc = gobList.get(i);
			if(goc.getId().indexOf("NpcCar") != -1){
				goc.setShowDistance(goc.getShowDistance()+ px);
			}
		}
		Collections.sort(gobList.subList(j, gobList.size()), mycomp);
		nextPx+=px;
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
	 * Unlike the course version, NpcCar uses the one-argument makeNpcCar, and ShowAlert has no
	 * branch, so it produces nothing.
	 */
	public void makeObject(GameObjectConfig goc) {
		// 预先绘制物体
		String id = goc.getId();
		if ("NpcCar".equals(id)) {
			makeNpcCar(goc.getCurrentChangeSpeed());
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
		}
		 
	}
	
	/**
	 * Each kept object is placed at nextPx. nextPx then advances by the object's height, plus its
	 * distance and gap when those are set. For example, from 3500, a car of height 300 with
	 * distance 200 and no gap moves nextPx to 4000. Skipped objects do not advance it.
	 */
	public void makeGameObject(final List<GameObjectConfig> glist) {
		Float px = 0f;
		for (GameObjectConfig g : glist) {
			// Banmaxian and TrafficLight are left out until the queued road reaches 8000 px.
			// NpcCar_4 is left out unless it is slower than the current background speed.
			if (("Banmaxian".equals(g.getId()) || "TrafficLight".equals(g
					.getId())) && nextPx < 8000) {
				continue;
			}
			if("NpcCar_4".equals(g.getId()) && 
					g.getCurrentChangeSpeed() >= gameScene.getBackGroundManager().getSpeed()){
				continue;
			}
			px += g.getHeight();
			if (g.getDistance() != null) {
				px += g.getDistance();
			}
			if (g.getCurrentGap() != null) {
				px += g.getCurrentGap();
			}
			GameObjectConfig go = new GameObjectConfig(g);
			go.setShowDistance(nextPx);
			gobList.add(go);
			if ("TrafficLight".equals(go.getId())) {
				GameObjectConfig goc = new GameObjectConfig(g);
				goc.setId("SmallTrafficLight");
				goc.setShowDistance(nextPx - 4500);
				go.setFlag(flag);
				goc.setFlag(flag);
				flag++;
				gobList.add(goc);
			}
			// The SmallLimiter goes 4500 px ahead of its Limiter, and only when that distance is
			// not negative.
			if ("Limiter".equals(go.getId()) && nextPx >= 4500) {
				GameObjectConfig goc = new GameObjectConfig(g);
				goc.setId("SmallLimiter");
				goc.setShowDistance(nextPx - 4500);
				gobList.add(goc);
			}
			Collections.sort(gobList, mycomp);
			nextPx += px;
			px = 0f;
		}
	}

}

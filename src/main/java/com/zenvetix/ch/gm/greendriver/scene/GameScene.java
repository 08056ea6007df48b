/*
 * Main play scene. onStart builds the road manager, game world, oil scoring, score labels and
 * entity pools, then starts either the tutorial procedure or the normal game procedure. Each
 * frame, onUpdate recomputes the score, refreshes the meter and speed texts, moves the world and
 * updates every active procedure. Touch toggles road speed-up and tilt steers the car. Events and
 * child-scene changes are forwarded to the procedures, and the pause and alert overlays call back
 * through the getters here.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.IActivityListener;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.entity.pool.AddScorePool;
import com.zenvetix.ch.gm.greendriver.entity.pool.BanmaxianPool;
import com.zenvetix.ch.gm.greendriver.entity.pool.Car1Pool;
import com.zenvetix.ch.gm.greendriver.entity.pool.Car2Pool;
import com.zenvetix.ch.gm.greendriver.entity.pool.Car3Pool;
import com.zenvetix.ch.gm.greendriver.entity.pool.Car4Pool;
import com.zenvetix.ch.gm.greendriver.entity.pool.Car5Pool;
import com.zenvetix.ch.gm.greendriver.entity.pool.GrassPool;
import com.zenvetix.ch.gm.greendriver.entity.pool.SpritePool;
import com.zenvetix.ch.gm.greendriver.entity.pool.TreePool;
import com.zenvetix.ch.gm.greendriver.entity.pool.XiansuRoadPool;
import com.zenvetix.ch.gm.greendriver.game.BackGroundManager;
import com.zenvetix.ch.gm.greendriver.game.GameWorld;
import com.zenvetix.ch.gm.greendriver.game.data.GameGobleVar;
import com.zenvetix.ch.gm.greendriver.game.data.OilScore;
import com.zenvetix.ch.gm.greendriver.game.procedure.BaseProcedure;
import com.zenvetix.ch.gm.greendriver.game.procedure.GameCourseProcedure;
import com.zenvetix.ch.gm.greendriver.game.procedure.GameProcedure;
import com.zenvetix.ch.gm.greendriver.game.procedure.RoundStartProcedure;
import com.zenvetix.ch.gm.greendriver.game.ui.ScoreUi;

import android.hardware.SensorEvent;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.pool.GenericPool;

public class GameScene extends SceneBase implements ISceneListener{
	/**
	 * Procedures driven each frame. addProcedure starts each one as it is added, and back and
	 * engine-pause handling check index 0 to decide whether pausing is allowed.
	 */
	private ArrayList<BaseProcedure> mActiveProcedures;
	/**
	 * When false, onSceneTouchEvent swallows touches without changing speed; AlertScene turns it
	 * off while it is shown.
	 */
	private boolean touchValid;
	private Sprite car;
	/**
	 * Sum of meters driven, oil score and overtaking bonus, recomputed every frame in onUpdate.
	 */
	private Float totalScore;
	private Float overtakeScore;
	private BackGroundManager backGroundManager;
	private GameWorld gameWorld;
	private OilScore oilScore;
	private Float currentMeters;
	private Float currentPx;
	private BanmaxianPool banmaxianPool;
	private Car1Pool car1Pool;
	private Car2Pool car2Pool;
	private Car3Pool car3Pool;
	private Car4Pool car4Pool;
	private Car5Pool car5Pool;
	private SpritePool trafficLightPool;
	private SpritePool smallTrafficLightPool;
	private SpritePool jiansuquPool;
	private XiansuRoadPool xiansuRoadPool;
	private TreePool treePool;
	private GrassPool grassPool;
	private AddScorePool addScorePool;
	private ScoreUi scoreUi;
	private int failure_type;
	/**
	 * Selects which caution image AlertScene shows (1 to 5); values 2, 4 and 5 also cancel
	 * speed-up when that alert closes.
	 */
	private int flag;
	
	public int getFailure_type() {
		return failure_type;
	}

	public void setFailure_type(final int pFailure_type) {
		this.failure_type = pFailure_type;
	}

	public void setTouchValid(final boolean b){
		touchValid = b;
	}

	public boolean getTouchValid(){
		return touchValid;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(final int flag) {
		this.flag = flag;
	}

	@Override
	public void onLoad(){
		super.onLoad();
	}

	@Override
	public void onStart(){
		// The list must exist before addProcedure is called at the end of this method.
		this.mActiveProcedures = new ArrayList<BaseProcedure>();
		// 音效按钮
		PushButton btn = (PushButton) (mEntityManager.getEntity("button_sound"));
		// The button is drawn pushed when sound is off.
		btn.setPushed(!DataManager.getSaveLoadManager().getSystemConfig().getSound());
		car = (Sprite)(mEntityManager.getEntity("car").getEntity());
		backGroundManager = new BackGroundManager(this);
		backGroundManager.initRoad();
		backGroundManager.setSpeed(0);
		scoreUi = new ScoreUi(this);
		
		gameWorld = new GameWorld(this);
		oilScore = new OilScore(this);
		// Small car icon, scaled to 40% and then moved to (-2, 680), so the coordinates given to
		// the constructor do not decide where it ends up.
		Sprite smallCar = new Sprite(25, 740, WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "car6"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		smallCar.setScale(0.4f);
		smallCar.setPosition(-2, 680);
		
		mEntityManager.getEntity("Layer9").getEntity().attachChild(smallCar);
		// 创建车实体
		car1Pool = new Car1Pool(this);
		car2Pool = new Car2Pool(this);
		car3Pool = new Car3Pool(this);
		car4Pool = new Car4Pool(this);
		car5Pool = new Car5Pool(this);
		treePool = new TreePool(this);
		grassPool = new GrassPool(this);
		trafficLightPool = new SpritePool(this, "trafficLight");
		smallTrafficLightPool = new SpritePool(this,"trafficLightSmall");
		jiansuquPool = new SpritePool(this,"jiansuqu");
		banmaxianPool = new BanmaxianPool(this);
		xiansuRoadPool = new XiansuRoadPool(this);
		addScorePool = new AddScorePool(this);
		this.totalScore = 0f;
		this.overtakeScore = 0f;
		
		// 游戏流程
		if(!GreenDriverActivity.isCourse()){
			// Outside the tutorial, the round-start procedure runs only on the first play;
			// show_help is cleared and saved so later games go straight to GameProcedure.
			if(DataManager.getGameData().show_help){
				// 教程
				this.addProcedure(new RoundStartProcedure(this));
				DataManager.getGameData().show_help = false;
				DataManager.getSaveLoadManager().saveGameData();
			}
			else
				this.addProcedure(new GameProcedure(this));
		}
		else{
			// 教程
			this.addProcedure(new RoundStartProcedure(this));
		}
	}
	
	/**
	 * 重新开始Game
	 */
	public void retryGame(){
		// Clears the world and exits the current procedures, then adds a fresh one by the same
		// course rule as onStart, but without the show_help check.
		gameWorld.clearAll();
		clearProcedures();
		if(!GreenDriverActivity.isCourse()){
			this.addProcedure(new GameProcedure(this));
		}
		else{
			// 教程
			this.addProcedure(new RoundStartProcedure(this));
		}
	}

	public void runSensorEventListener(final boolean b){
		((IActivityListener)WSWAndEngineActivity.getInstance()).runSensorEventListener(b);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed){
		currentMeters = backGroundManager.getCurrentMeter();
		currentPx = backGroundManager.getCurrentPx();
		// The score is rebuilt from scratch each frame; for example, 120 meters + 30 oil score +
		// 50 overtaking = 200. setMeters then displays this value.
		totalScore = currentMeters + oilScore.getTotalOilScore() + overtakeScore;
		this.setMeters();
		oilScore.setOilScore();
		oilScore.setOilWearScore();
		// The game world moves by the same speed the background uses this frame.
		gameWorld.move(backGroundManager.getSpeed());
		for(final BaseProcedure procedure : this.mActiveProcedures) {
			procedure.update(pSecondsElapsed);
		}
	}

	@Override
	public void onEvent(final String pEventID){
		// Pause and sound events are handled here; every other event goes only to the active
		// procedures.
		if(pEventID.equals(GameEvents.PAUSE)){
			this.showChildScene("GamePauseScene");
		}
		else if (pEventID.equals("sound_change")) {
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}
		else{
			for(final BaseProcedure procedure : this.mActiveProcedures) {
				procedure.onEvent(pEventID);
			}
		}
	}

	/**
	 * Procedures learn about overlays opening and closing through ENTER_CHILD_SCENE and
	 * LEAVE_CHILD_SCENE events rather than direct calls.
	 */
	@Override
	public void onChildSceneStart(final String pSceneName){
		for(final BaseProcedure procedure : this.mActiveProcedures) {
			procedure.onEvent(GameEvents.ENTER_CHILD_SCENE);
		}
	}

	@Override
	public void onChildSceneStop(final String pSceneName){
		for(final BaseProcedure procedure : this.mActiveProcedures) {
			procedure.onEvent(GameEvents.LEAVE_CHILD_SCENE);
		}
	}

	@Override
	public void onStop(){
		// Procedures are exited on the update thread. The copy lets exit() change
		// mActiveProcedures during the loop, and the list is emptied afterwards.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				final ArrayList<BaseProcedure> procedures = new ArrayList<BaseProcedure>();
				procedures.addAll(mActiveProcedures);
				for (final BaseProcedure procedure : procedures){
					procedure.exit();
				}
				mActiveProcedures.clear();
			}
		});
	}

	@Override
	public boolean onPressBack(){
		// Back pauses only when no overlay is up and the first procedure is exactly GameProcedure
		// or GameCourseProcedure (getClass, so subclasses do not match); the key is always
		// consumed.
		if(this.mCurrentChildScene == null){
			if(mActiveProcedures.size() != 0 && (mActiveProcedures.get(0).getClass() == GameProcedure.class || mActiveProcedures.get(0).getClass() == GameCourseProcedure.class )){
				this.onEvent(GameEvents.PAUSE);
			}
		}
		return true;
	}

	@Override
	public void onEnginePaused(){
		if(this.mCurrentChildScene == null){
			// Unlike back, an engine pause opens the pause menu only for GameProcedure, not for
			// the course procedure.
			if(mActiveProcedures.size() != 0 && mActiveProcedures.get(0).getClass() == GameProcedure.class){
				this.onEvent(GameEvents.PAUSE);
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent){
		// 有効FLG
		if(!touchValid)
			return true;
		// Pressing down speeds the road up and lifting the finger stops it; other actions, such as
		// move, leave the speed as it is.
		if(pSceneTouchEvent.isActionDown()){
			this.backGroundManager.setSpeedUp(true);
		}
		else if(pSceneTouchEvent.isActionUp())
			this.backGroundManager.setSpeedUp(false);
		return true;
	}

	public void addProcedure(final BaseProcedure pProcedure) {
		this.mActiveProcedures.add(pProcedure);
		// start() runs right after the add, so a procedure is already in the list while it starts.
		pProcedure.start();
	}

	public void removeProcedure(final BaseProcedure pProcedure) {
		this.mActiveProcedures.remove(pProcedure);
	}

	public void clearProcedures() {
		// Exits each procedure over a copy of the list; unlike onStop, it does not clear
		// mActiveProcedures itself.
		for (final BaseProcedure procedure : new ArrayList<BaseProcedure>(this.mActiveProcedures)){
			procedure.exit();
		}
	}
	
	/**
	 * Tilting steers the car sideways within the road (x 90 to 390), not while a child scene is up.
	 */
	@Override
	public void onSensorChanged(final SensorEvent event){
		// The reading times sensor_Direction times 2 is subtracted from x. For example, with car
		// width 60, x 200, reading 5 and direction 1, x becomes 190, and any result above 330 is
		// held at 330.
		if(this.mCurrentChildScene == null)
			car.setX(Math.max(90, Math.min(390 - car.getWidth(), car.getX() - event.values[0] * GameGobleVar.sensor_Direction * 2)));
	}

	public void addOvertakeScore(final float score){
		// Accumulates until resetOvertakeScore; onUpdate adds it into totalScore each frame.
		overtakeScore += score;
	}
	
	public void resetOvertakeScore(){
		overtakeScore = 0f;
	}
	
	/**
	 * Both values are truncated by intValue, not rounded, so a score of 199.9 shows as 199.
	 */
	public void setMeters(){
		((Text)(mEntityManager.getEntity("text_meters_value").getEntity())).setText(String.valueOf(totalScore.intValue()));
		((Text)(mEntityManager.getEntity("text_kilometers_value").getEntity())).setText(String.valueOf(backGroundManager.getTrueSpeed().intValue()) + "KM/H");
	}
	
	public SceneManager getSceneManager(){
		return this.mSceneManager;
	}

	public Sprite getCar(){
		return car;
	}

	public Float getTotalScore() {
		return totalScore;
	}

	public BackGroundManager getBackGroundManager() {
		return backGroundManager;
	}
	
	public GameWorld getGameWorld(){
		return gameWorld;
	}

	public Float getCurrentMeters() {
		return currentMeters;
	}

	public Float getCurrentPx() {
		return currentPx;
	}
	
	public OilScore getOilScore(){
		return oilScore;
	}
	
	public BanmaxianPool getBanmaxianPool() {
		return banmaxianPool;
	}

	public GenericPool getPool(final String carName){
		// Only car1 to car5 map to a pool; any other name gives null.
		if(carName.equals("car1"))
			return car1Pool;
		else if(carName.equals("car2"))
			return car2Pool;
		else if(carName.equals("car3"))
			return car3Pool;
		else if(carName.equals("car4"))
			return car4Pool;
		else if(carName.equals("car5"))
			return car5Pool;
		return null;
	}
	
	public SpritePool getTrafficLightPool() {
		return trafficLightPool;
	}
	
	public SpritePool getSmallTrafficLightPool(){
		return this.smallTrafficLightPool;
	}

	public SpritePool getJiansuquPool() {
		return jiansuquPool;
	}

	public TreePool getTreePool() {
		return treePool;
	}

	public GrassPool getGrassPool() {
		return grassPool;
	}

	public AddScorePool getAddScorePool() {
		return addScorePool;
	}

	public XiansuRoadPool getXiansuRoadPool() {
		return xiansuRoadPool;
	}

	public ScoreUi getScoreUi() {
		return scoreUi;
	}
	
}

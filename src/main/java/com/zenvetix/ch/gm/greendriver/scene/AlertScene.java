/*
 * Transparent overlay over GameScene that shows the caution image matching the parent's flag (1 to
 * 5). While it is shown, the parent's touch input, traffic lights and music are stopped. Dismissal
 * is blocked for two seconds; after that, lifting a finger returns to the parent, and onStop
 * restores what onStart paused.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AlertScene extends SceneBase implements IntervalTimer.IntervalTimerListener {
	Timer showTimer;
	
	@Override
	public void onStart(){
		// 设置为透明
		getScene().setBackgroundEnabled(false);
		
		((GameScene)mParentScene).setTouchValid(false);
		// 停止动画
		((GameScene)mParentScene).getGameWorld().pauseTrafficLight();
		
		MusicManager.stop("back_music");
		
		// Each of the five caution entities is shown or hidden, so exactly one is visible when
		// flag is between 1 and 5, and any other flag hides all five.
		for(int i = 1 ; i <= 5 ; i++){
			if(i == ((GameScene)mParentScene).getFlag())
				mEntityManager.getEntity("caution"+ i).show();
			else
				mEntityManager.getEntity("caution"+ i).hide();
		}
		
		// 设置timer
		showTimer = TimeManager.createIntervalTimer(2, this);
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed){
	}
	
	@Override
	public void onEvent(final String pEventID){
	}
	
	/**
	 * Undoes onStart: resumes the lights and music, re-enables parent touch and hides the ad. For
	 * flags 2, 4 and 5 it also switches road speed-up off, so play resumes at normal speed.
	 */
	@Override
	public void onStop(){
		// 还原动画
		((GameScene)mParentScene).getGameWorld().resumeTrafficLight();
		
		GreenDriverActivity.HideAd();
		MusicManager.play("back_music");
		((GameScene)mParentScene).setTouchValid(true);
		// 如果加速，取消加速
		if(((GameScene)mParentScene).getFlag() == 2 || ((GameScene)mParentScene).getFlag() == 4 || ((GameScene)mParentScene).getFlag() == 5)
			((GameScene)mParentScene).getBackGroundManager().setSpeedUp(false);
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent){
		// While showTimer still exists, every touch is swallowed so the alert cannot be dismissed
		// early.
		if(showTimer != null)
				return true;
		if(pSceneTouchEvent.isActionUp())
			showParentScene();
		return true;
	}

	@Override
	public void onTick(final IntervalTimer pIntervalTimer) {
		if(pIntervalTimer == showTimer){
			TimeManager.destroyTimer(showTimer);
			showTimer = null;
		}
	}
}

/*
 * Pause overlay: on start it shows a bottom ad, pauses the game timers and stops the music, and
 * onStop undoes all three. Its events resume play, leave for the menu after clearing the game
 * world, or return to the game and restart it.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import com.zenvetix.adchina.AdConsts;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;

public class GamePauseScene extends SceneBase {
	@Override
	public void onStart(){
		GreenDriverActivity.showAd(AdConsts.Position.BOTTOM_CENTER);
		getScene().setBackgroundEnabled(false); // 設置為透明
		TimeManager.pause();
		MusicManager.stop("back_music");
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void onEvent(final String pEventID) {
		if(pEventID.equals(GameEvents.RESUME)) {
			showParentScene();
		}
		else if(pEventID.equals(GameEvents.MENU)) {
			((GameScene)mParentScene).getGameWorld().clearAll();
			transitScene(MenuScene.class);
		}
		else if(pEventID.equals(GameEvents.RETRY)) {
			// The parent is shown again before retryGame rebuilds its procedures.
			showParentScene();
			((GameScene)mParentScene).retryGame();
		}
	}
	
	@Override
	public void onStop(){
		TimeManager.resume();
		GreenDriverActivity.HideAd();
		MusicManager.play("back_music");
	}

}

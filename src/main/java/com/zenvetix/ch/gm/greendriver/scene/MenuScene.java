/*
 * Runs the main menu screen. onStart shows a bottom ad, writes the version text and sets the sound
 * button from the saved sound flag, and onStop hides the ad again. onEvent matches each button
 * event string to one action: start the game or the help course, open the local score board,
 * toggle the extra button group, call the activity for about, more games or share, open a store
 * page, or flip the sound setting. Back opens the quit dialog.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.adchina.AdConsts;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.IActivityListener;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.def.GameDefs;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;

public class MenuScene extends SceneBase {

	/**
	 * True while the extra button group is visible; showMenu flips it on every "button_show"
	 * event.
	 */
	private boolean show_menu = false;

	@Override
	public void onStart() {

		// The sound button is pushed when the saved sound flag is false, so its state is set to
		// the inverse of that flag.
		GreenDriverActivity.showAd(AdConsts.Position.BOTTOM_CENTER);
		((Text)mEntityManager.getEntity("text_version")).setText(GameDefs.VERSION);
		((PushButton)mEntityManager.getEntity("button_sound")).setPushed(!DataManager.getSaveLoadManager().getSystemConfig().getSound());		
	}

	@Override
	public void onUpdate(float secondsElapsed) {

	}

	@Override
	public void onStop() {
		
		GreenDriverActivity.HideAd();
	}

	@Override
	public void onEvent(String event) {

		if (event.equals(GameEvents.GO)) {
			// Passes false before entering GameScene; the HELP branch enters the same scene after
			// passing true and a course of 1.
			GreenDriverActivity.setCourse(false);		
			transitScene(GameScene.class);
			return;
		}
		else if (event.equals(GameEvents.SCORE)) {
			GreenDriverActivity.setScoreType("local");
			transitScene(ScoreScene.class);
			return;
		}
		
		else if (event.equals(GameEvents.HELP)) {
			
			GreenDriverActivity.setCourse(true);
			
			GreenDriverActivity.setCourse(1);
			// Clearing show_help is saved before the transition, so the change is kept across
			// restarts.
			DataManager.getGameData().show_help = false;
	    	DataManager
				    .getSaveLoadManager()
				    .saveGameData(); 
			
			transitScene(GameScene.class);
			
			return;
		}			
		
		else if (event.equals("button_show")) {
			
			showMenu();
			return;
		}		
		else if (event.equals(GameEvents.ABOUT)){
			
			GreenDriverActivity.aboutUs();
			
			return;
		}
		else if (event.equals(GameEvents.MORE)){
			
	        ((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
	        
			return;
		}		
		else if (event.equals(GameEvents.SHARE)){
			
			((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
			
			return;
		}
		else if (event.equals("button_comment")){
			
			Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
			WSWAndEngineActivity.getInstance().startActivity(web);
			return;			
		}
		else if (event.equals("sound_change")) {
			
			// The saved setting is changed first and then read back, so AudioManager is enabled
			// exactly as the stored config says.
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
			return;
		}			
		
	}

	/**
	 * Shows or hides all four extra buttons together, so the group never ends up half visible.
	 */
	private void showMenu(){
		if (!this.show_menu) {
			mEntityManager.getEntity("all_button").show();
			mEntityManager.getEntity("button_share").show();
			mEntityManager.getEntity("button_more").show();
			mEntityManager.getEntity("button_about").show();			
			this.show_menu = true;

		} else {
			mEntityManager.getEntity("all_button").hide();
			mEntityManager.getEntity("button_share").hide();	
            mEntityManager.getEntity("button_more").hide();	
            mEntityManager.getEntity("button_about").hide();	            
			this.show_menu = false;
		}		
	}
	
	
	@Override
	public boolean onPressBack() {

		// Returning true marks the back press as handled, so only the quit dialog appears.
		GreenDriverActivity.showQuitDialog();
		return true;
	}
	
}

/*
 * Title scene: it shows the logo, then after a three-second one-shot timer reveals the main menu
 * with a bottom ad. On start, if the device is online, it reports each non-zero failure counter as
 * an analytics event, resets it and saves the game data. Menu events start the normal game or the
 * tutorial, open scores, toggle the extra share, more and about buttons, open external pages and
 * toggle sound.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.zenvetix.adchina.AdConsts;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.IActivityListener;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.def.GameDefs;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.game.data.GameData;

public class LogoScene extends SceneBase implements IntervalTimer.IntervalTimerListener {
	private Timer showTimer;
	/**
	 * Tracks whether the extra share, more and about buttons are showing; showMenu flips it.
	 */
	private boolean show_menu = false;

	@Override
	public void onStart(){
		// 初始化版本信息
		((Text)mEntityManager.getEntity("text_version")).setText(GameDefs.VERSION);
		// 设置音效
		PushButton btn = (PushButton) (mEntityManager.getEntity("button_sound"));
		btn.setPushed(!DataManager.getSaveLoadManager().getSystemConfig().getSound());
		// 显示logo
		mEntityManager.getEntity("logo").show();
		// 设置3秒过度动画
		showTimer = TimeManager.createIntervalTimer(3, this);

		// 冲关失败流程统计
		if(validateConnectInternetState()){
			// Counters are reported, zeroed and saved only when online, so failures recorded while
			// offline carry over to a later launch.
			GameData gdata = DataManager.getGameData();
			if(gdata.hit_failure != 0){
				FlurryAgent.logEvent("撞车死 : "+gdata.hit_failure);
				gdata.hit_failure = 0;
			}
			if(gdata.score_failure != 0){
				FlurryAgent.logEvent("扣分死 : "+gdata.score_failure);
				gdata.score_failure = 0;
			}
			if(gdata.oil_failure != 0){
				FlurryAgent.logEvent("油耗死 : "+gdata.oil_failure);
				gdata.oil_failure = 0;
			}
			DataManager.getSaveLoadManager().saveGameData();
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed){
	}


	@Override
	public void onStop(){
		GreenDriverActivity.HideAd();
	}

	public void toMenu(){
		GreenDriverActivity.showAd(AdConsts.Position.BOTTOM_CENTER);
		mEntityManager.getEntity("bg").show();
		mEntityManager.getEntity("game_logo").show();
		mEntityManager.getEntity("button_go").show();
		mEntityManager.getEntity("button_score").show();
		mEntityManager.getEntity("button_help").show();
		mEntityManager.getEntity("all_button").show();
		mEntityManager.getEntity("button_sound").show();
		mEntityManager.getEntity("button_show").show();
		mEntityManager.getEntity("text_version").show();
		// Setting show_menu true makes the following showMenu call take its hide branch. The menu
		// therefore opens with all_button and the share, more and about buttons hidden until
		// button_show.
		show_menu = true;
		showMenu();
	}

	@Override
	public void onEvent(final String pEventID){
		if(pEventID.equals(GameEvents.GO)) // 初めから
		{
			// Normal play: GameScene then picks the tutorial or the game procedure from show_help.
			GreenDriverActivity.setCourse(false);
			transitScene(GameScene.class);
		}
		else if(pEventID.equals(GameEvents.SCORE))// 成績
		{
			GreenDriverActivity.setScoreType("local");
			transitScene(ScoreScene.class);
		}
		else if(pEventID.equals(GameEvents.HELP))// 遊び方
		{
			// Tutorial: course mode is set and show_help is cleared and saved, so a later normal
			// start skips the round-start procedure.
			GreenDriverActivity.setCourse(true);
			GreenDriverActivity.setCourse(1);
			DataManager.getGameData().show_help = false;
			DataManager.getSaveLoadManager().saveGameData();
			transitScene(GameScene.class);
		}
		else if(pEventID.equals("button_show")) {
			showMenu();
		}
		else if(pEventID.equals(GameEvents.ABOUT)) {
			GreenDriverActivity.aboutUs();
		}
		else if(pEventID.equals(GameEvents.MORE)) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if(pEventID.equals(GameEvents.SHARE)) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}
		else if(pEventID.equals("button_comment")) {
			// Go to comment
			WSWAndEngineActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
		}
		else if (pEventID.equals("sound_change")) {
			DataManager.getSaveLoadManager().changeSoundSetting();
			// The newly saved sound setting is read back and applied to the audio manager.
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}
	}

	private void showMenu(){
		// Each call toggles the four extra buttons together with show_menu.
		if(!show_menu){
			mEntityManager.getEntity("all_button").show();
			mEntityManager.getEntity("button_share").show();
			mEntityManager.getEntity("button_more").show();
			mEntityManager.getEntity("button_about").show();
			show_menu = true;
		}
		else{
			mEntityManager.getEntity("all_button").hide();
			mEntityManager.getEntity("button_share").hide();
			mEntityManager.getEntity("button_more").hide();
			mEntityManager.getEntity("button_about").hide();
			show_menu = false;
		}
	}

	@Override
	public boolean onPressBack(){
		// Back on this scene always asks to quit and is consumed.
		GreenDriverActivity.showQuitDialog();
		return true;
	}

	@Override
	public void onTick(final IntervalTimer pIntervalTimer) {
		// Only showTimer opens the menu, and destroying and clearing it means the switch happens
		// once.
		if(pIntervalTimer == showTimer){
			toMenu();
			TimeManager.destroyTimer(showTimer);
			showTimer = null;
		}
	}

	/**
	 * ネットワーク接続有無確認<br>
	 * 端末のデータ接続が有効な場合のみ、trueを戻します。
	 */
	private boolean validateConnectInternetState() {
		final ConnectivityManager connmgr = (ConnectivityManager) WSWAndEngineActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = connmgr.getActiveNetworkInfo();
		// True only with a non-null active network that is both connected and available; no active
		// network gives false.
		return (info != null && info.isConnected()) ? info.isAvailable() : false;

	}
}

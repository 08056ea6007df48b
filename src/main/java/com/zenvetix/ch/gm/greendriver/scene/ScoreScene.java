/*
 * Shows a score board in one of two modes, chosen by the activity's score type: "online" or
 * anything else, which means local. Local mode pages the saved scoreDataList 12 rows at a time and
 * highlights the row whose id equals local_id. Online mode first checks connectivity. It uploads
 * the player's score once, asks NetScoreRule for the player's rank and page, then fetches one page
 * of entries per NEXT or PREV. The two modes keep separate page counters. The scene registers as
 * the activity's network listener in onStart and unregisters in onStop. Each online page fetch is
 * wrapped in a progress dialog shown and dismissed on the UI thread.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zenvetix.adchina.AdConsts;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.IActivityListener;
import com.zenvetix.ch.gm.greendriver.INetWork;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.net.NetScoreRule;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.game.data.GameData;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public class ScoreScene extends SceneBase implements INetWork {
	
    /**
     * Local paging state, 1-based; maxPage is recomputed from the list size on every local redraw.
     */
    private Integer maxPage = 1;
	private Integer currentPage = 1;
	
	/**
	 * Number of row slots per page. The local loops run to this value, and the online hide loop
	 * stops at the literal 13, one past it.
	 */
	private Integer pageSize = 12;   //每页显示数量
	
	/**
	 * Reused for each local page: cleared, then refilled with that page's slice of list.
	 */
	private List<ScoreData> pageData = new ArrayList<ScoreData>();
	private List<ScoreData> list;
	
	/**
	 * These two tab buttons are moved between Layer0 and Layer1 to mark which mode is selected.
	 */
	private Button buttonOnline;
	private Button buttonLocal;
	
	//网络
	private Integer mPageMax = 1;
	/**
	 * Online paging state. mMyIndex is the player's 1-based row on page mMyPage; both are filled
	 * by initOnlinePageData.
	 */
	private Integer mCurrentPage = 1;
	private Integer mMyIndex = 1;      //用于标记自己的信息显示为高亮状态
	private Integer mMyPage = 1;
	private Integer mMyRank = 0;
	
	/**
	 * Created on first show and set back to null on dismiss, so the next show builds a fresh
	 * dialog.
	 */
	private ProgressDialog dialog;

	@Override
	public void onStart() {

		((IActivityListener)WSWAndEngineActivity.getInstance()).registerINetWorkListener(this);
		
		buttonOnline = (Button) mEntityManager.getEntity("button_online");
		buttonLocal = (Button) mEntityManager.getEntity("button_local");
		
		if ("online".equals(GreenDriverActivity.getScoreType())){
			
			// uploadScore runs before initOnlinePageData because it stores online_id, which the
			// rank query then reads.
			if (validateConnectInternetState()) {
				
				uploadScore();
				showOnlineUI();
				initOnlinePageData();
				showOnlinePageData();
				hideDisconnect();
			}
			else {
				
				// Offline: the local rows are hidden and the offline background with its settings
				// button is shown instead.
				hideLocalData();
				showDisconnect();
			}			
		}
		else {
			
			showLocalUI();
			hideDisconnect();
			showLocalPageData();
		}
		
		GreenDriverActivity.showAd(AdConsts.Position.BOTTOM_CENTER);
		
	}

	@Override
	public void onUpdate(float secondsElapsed) {

	}

	@Override
	public void onEvent(String event) {

		if (event.equals(GameEvents.GO)) {
			
			transitScene(GameScene.class);
			return;
		}
		else if (event.equals(GameEvents.NEXT)) {
			
			if ("online".equals(GreenDriverActivity.getScoreType())){
				
				// The dialog is posted with runOnUiThread because Android views must be touched on
				// the UI thread; showOnlinePageData dismisses it the same way.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
		 
						ScoreScene.this.showDialog(true);
					}
		        });
				
				// Clamped at the last page. With mPageMax 3, page 3 goes to 4 and back to 3, so
				// the same page is fetched again.
				mCurrentPage++;
				if (mCurrentPage > mPageMax)
					mCurrentPage = mPageMax;
				
				showOnlinePageData();
			}
		    else{
		    	// Same clamp for local paging; the redraw then shows the clamped page.
		    	currentPage++;
				if (currentPage > maxPage)
					currentPage = maxPage;
				
				showLocalPageData();
		    }

			return;
		}
		
		else if (event.equals(GameEvents.PREV)) {
			
			if ("online".equals(GreenDriverActivity.getScoreType())){
				
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
		 
						ScoreScene.this.showDialog(true);
					}
		        });
				
				mCurrentPage--;
				if (mCurrentPage < 1)
					mCurrentPage = 1;
				
				showOnlinePageData();
			}
			else {
				
				currentPage--;
				if (currentPage < 1)
					currentPage = 1;
				
				showLocalPageData();
			}
			
			return;
		}
		else if (event.equals(GameEvents.LOCAL)) {
			
			// The local page counter is not reset, so the board returns to the last local page
			// viewed.
			showLocalUI();
			GreenDriverActivity.setScoreType("local");
			showLocalPageData();
			
			return;
		}
		else if (event.equals(GameEvents.ONLINE)) {
			
			// Type and layout are switched before the connectivity check, so the online tab stays
			// selected even when the offline notice is shown. Unlike onStart, this branch does not
			// upload a score.
			GreenDriverActivity.setScoreType("online");
			showOnlineUI();
			
			if (validateConnectInternetState()) {
	    		
	    		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					public void run() {
		 
						ScoreScene.this.showDialog(true);
					}
		        });
				initOnlinePageData();
	    		showOnlinePageData();
	    	}
	    	else {
	    		
	    		hideLocalData();
	    		showDisconnect();
	    	}
			
			return;
		}	 
		
		else if (event.equals("OnSetNet")) {
			
			// Opens the system wireless settings screen over the game.
			WSWAndEngineActivity.getInstance().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			
			return;
		}				

	}
	
	/* 验证网络是否正常 */		
	private boolean validateConnectInternetState(){
		
		// True only when an active network exists and reports both connected and available;
		// getActiveNetworkInfo returns null when there is none.
		ConnectivityManager con = (ConnectivityManager)WSWAndEngineActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = con.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
	}
	
	
	@Override
	public boolean onPressBack() {

		// Back leaves for the menu; returning true marks the press as handled.
		transitScene(MenuScene.class);
		return true;
	}
	
	/**
	 * Copies indices [first, last) of list into pageData, capped by the list size. For page 2 of
	 * 17 entries, first 12 and last 24 give indices 12 to 16, five rows. Callers read the pageData
	 * field.
	 */
	private List<ScoreData> getLocalPageData(){
		
		pageData.clear();
		
		int first = (currentPage-1)*pageSize;
	    int last = (currentPage)*pageSize;
	    
	    for(int i = first; (i < last) && (i < list.size()); i++){
	    	
	    	pageData.add(list.get(i));
	    }
	    
	    return list;
	}
	
	private void showLocalPageData(){
				
		hideOnlineData();
		hideDisconnect();
		
		// maxPage is the ceiling of size / pageSize, with at least one page: 25 entries give 3, 24
		// give 2, 0 give 1.
		this.list = DataManager.getGameData().scoreDataList;
		if (this.list.size() == 0)
			this.maxPage = 1;
		else {
			
			if (this.list.size() % pageSize == 0)
				this.maxPage = this.list.size() / pageSize;
			else 
				this.maxPage = (this.list.size() / pageSize) + 1;
		}
		
		// This must run after list and maxPage are set, because it slices list by currentPage.
		this.getLocalPageData();
		
		// Integer fields are compared with equals, because == between two Integer objects compares
		// references. Comparing with the int 1 unboxes the value. A single page disables both
		// buttons.
		if (this.currentPage == 1 && this.currentPage.equals(maxPage)){
			
			mEntityManager.getEntity("button_next").setDisable(true);
		    mEntityManager.getEntity("button_prev").setDisable(true);
		}
		else if (this.currentPage == 1){
			
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(true);
			
		}
		else if (this.currentPage.equals(maxPage)){
			
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}			
		else {
			
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}		
		
		// Rows are numbered from 1 to match the entity names. The player's own entry is drawn red
		// and every other row black.
		for (int i = 0; i < this.pageData.size(); i++){
			
			if (this.pageData.get(i).id == DataManager.getGameData().local_id){
			
				mEntityManager.getEntity("text_no_" + (i+1)).getEntity().setColor(1,0,0);
				mEntityManager.getEntity("text_score_" + (i+1)).getEntity().setColor(1,0,0);
				
			}
			else {
				
				mEntityManager.getEntity("text_no_" + (i+1)).getEntity().setColor(Color.BLACK);
				mEntityManager.getEntity("text_score_" + (i+1)).getEntity().setColor(Color.BLACK);
			}
			
			
			mEntityManager.getEntity("text_no_" + (i+1)).show();
			((Text)mEntityManager.getEntity("text_no_" + (i+1))).setText(String.valueOf(this.pageData.get(i).rank));
			
			mEntityManager.getEntity("text_score_" + (i+1)).show();
			((Text)mEntityManager.getEntity("text_score_" + (i+1))).setText(String.valueOf(this.pageData.get(i).score));
		}
		
		// Slots past the last entry, up to pageSize, are hidden so rows from a longer earlier page
		// do not remain on screen.
		for (int i = this.pageData.size(); i < this.pageSize; i++){
			
			mEntityManager.getEntity("text_no_" + (i+1)).hide();
			mEntityManager.getEntity("text_score_" + (i+1)).hide();
		}
	}
	
	/**
	 * Hides the local header and all pageSize local rows.
	 */
	private void hideLocalData(){
		
		mEntityManager.getEntity("local_head").hide();
		
		for (int i = 1; i <= this.pageSize; i++){
			
			mEntityManager.getEntity("text_no_"+ i).hide();
			mEntityManager.getEntity("text_score_"+ i).hide();
		}		
	}
	
	private void hideOnlineData(){
		
		mEntityManager.getEntity("online_head").hide();
		for (int i = 1; i <= this.pageSize; i++){
			
			mEntityManager.getEntity("text_online_no_"+ i).hide();
			mEntityManager.getEntity("text_online_name_"+ i).hide();
			mEntityManager.getEntity("text_online_score_"+ i).hide();
		}			
	}
	
	/**
	 * Each button is detached before being attached to its new layer so it has only one parent.
	 * Online goes to Layer1 and local to Layer0; showLocalUI does the reverse.
	 */
	private void showOnlineUI(){
		
		mEntityManager.getEntity("online_head").show();		
		
		buttonOnline.getEntity().detachSelf();
		mEntityManager.getEntity("Layer1").getEntity().attachChild(buttonOnline.getEntity());
		
		buttonLocal.getEntity().detachSelf();		
		mEntityManager.getEntity("Layer0").getEntity().attachChild(buttonLocal.getEntity());		
		
		mEntityManager.getEntity("online").show();
		mEntityManager.getEntity("local").hide();		
	}
	
	private void showLocalUI(){
		
		mEntityManager.getEntity("local_head").show();	
		
		buttonOnline.getEntity().detachSelf();
		mEntityManager.getEntity("Layer0").getEntity().attachChild(buttonOnline.getEntity());
		
		buttonLocal.getEntity().detachSelf();		
		mEntityManager.getEntity("Layer1").getEntity().attachChild(buttonLocal.getEntity());		
		
		mEntityManager.getEntity("local").show();
		mEntityManager.getEntity("online").hide();		
	}
	
	/**
	 * Uses the same four-case button enabling as the local board, but with the online counters.
	 */
	private void showOnlinePageData(){
		
		hideLocalData();
		hideDisconnect();
		
		//分页控件逻辑
		if (mCurrentPage == 1 && mCurrentPage.equals(mPageMax)){
			
			mEntityManager.getEntity("button_next").setDisable(true);
		    mEntityManager.getEntity("button_prev").setDisable(true);
		}
		else if (mCurrentPage == 1){
			
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(true);
			
		}
		else if (mCurrentPage.equals(mPageMax)){
			
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}			
		else {
			
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}
		
		// Each non-empty entry is split on ':' into rank, name and score for row i. An empty entry
		// sets count to its row, which ends the loop, and the rows from there on are hidden.
		String value[] = NetScoreRule.getHighScore(mCurrentPage, "normal");
		
		// count starts at length + 1, so the loop runs i from 1 to length. For 12 entries where
		// entry 5 is empty, count becomes 5 and rows 5 to 12 are hidden below.
		Integer count = value.length + 1;
		for (int i = 1; i < count; i++){
			
		    String s = value[i - 1];
		    
		    if (!"".equals(s)){
		    	
		    	String[] item = value[i - 1].split(":");
			    
			    // Only the row at mMyIndex on mMyPage is drawn red. mMyIndex == i unboxes the
			    // Integer for the comparison.
			    if (this.mMyPage != null) {   //当前玩家所在行高亮显示
			    	
			      if (mCurrentPage.equals(mMyPage) && mMyIndex == i){
			    	  
			    	mEntityManager.getEntity("text_online_no_" + i).getEntity().setColor(1,0,0);
					mEntityManager.getEntity("text_online_name_" + i).getEntity().setColor(1,0,0);
					mEntityManager.getEntity("text_online_score_" + i).getEntity().setColor(1,0,0);
			      }
			      else {
			    	  
			    	mEntityManager.getEntity("text_online_no_" + i).getEntity().setColor(Color.BLACK);
					mEntityManager.getEntity("text_online_name_" + i).getEntity().setColor(Color.BLACK);
					mEntityManager.getEntity("text_online_score_" + i).getEntity().setColor(Color.BLACK);
			      }
			    }

				mEntityManager.getEntity("text_online_no_" + i).show();
				mEntityManager.getEntity("text_online_name_" + i).show();
				mEntityManager.getEntity("text_online_score_" + i).show();
				
				((Text)mEntityManager.getEntity("text_online_no_" + i)).setText(item[0]);
				((Text)mEntityManager.getEntity("text_online_name_" + i)).setText(item[1]);
				((Text)mEntityManager.getEntity("text_online_score_" + i)).setText(item[2]);

		    }
		    else {
		    	count = i;
		    }
		    
	    }
		
		// Hides rows count through 12; 13 is one past the last online row slot.
		if (count < 13) {
			
			for (int i = count; i < 13; i++) {
				
				mEntityManager.getEntity("text_online_no_" + i).hide();
				mEntityManager.getEntity("text_online_name_" + i).hide();
				mEntityManager.getEntity("text_online_score_" + i).hide();
			}
		}	
		
		// Dismissed on the UI thread too, after the show posted there.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {

				ScoreScene.this.showDialog(false);
			}
		});
	}
	
	//初始化在线模式下的当前页码，最大页码等数据
	private void initOnlinePageData(){
		
		// GetMyRank is expected to return 5 fields: rank, page, page count and row index in fields
		// 1 to 4. Any other length leaves the previous paging values unchanged.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
 
				ScoreScene.this.showDialog(true);
			}
        });
		
		String value[] = NetScoreRule.GetMyRank(0, 0, "", DataManager.getGameData().online_id, "normal");      
        if (value.length == 5){
        	
          mMyRank = Integer.valueOf(value[1]);
          mMyPage = Integer.valueOf(value[2]);
          // A page of 0 becomes 1 so paging stays 1-based. The board then opens on the player's
          // own page.
          if (mMyPage == 0) 
        	  mMyPage = 1;
          mCurrentPage = mMyPage;
          mPageMax = Integer.valueOf(value[3]);
          mMyIndex = Integer.valueOf(value[4]);
          
        }        
		
	}

	/* 上传得分 */
	private void uploadScore() {
		
		// Runs once per saved game. is_insert is set and saved whether or not an id came back, so
		// later calls do nothing.
		GameData gameData = DataManager.getGameData();
		
		if (!gameData.is_insert){
			
			// 若从未插入过，则把排名插入网络
			String value[] = NetScoreRule.GetMyRank(gameData.myScore, 1, gameData.name, 0, "normal");
			
			// A non-empty first field is parsed as the player's online id and saved right away.
			if (value != null && !"".equals(value[0])){
				
				gameData.online_id = Integer.valueOf(value[0]);
				DataManager.getSaveLoadManager().saveGameData(); 
			}
			
			gameData.is_insert = true;
			DataManager.getSaveLoadManager().saveGameData(); 			
		}
	}
	
	//界面显示控制
	private void showDisconnect(){
		
		// Offline view: the online header gives way to the offline background and the settings
		// button, and both paging buttons are disabled.
		mEntityManager.getEntity("online_head").hide();
		mEntityManager.getEntity("bg_score_offline").show();
		mEntityManager.getEntity("button_set").show();
		
		mEntityManager.getEntity("button_next").setDisable(true);
	    mEntityManager.getEntity("button_prev").setDisable(true);
	}
	
	private void hideDisconnect(){
		
		// Removes the offline background and settings button; every path that draws rows calls
		// this.
		mEntityManager.getEntity("bg_score_offline").hide();
		mEntityManager.getEntity("button_set").hide();		
	}

	@Override
	public void volidateNetWork() {
		
		// Network callback that repeats the online branch of onStart: upload, layout, page data,
		// then hide the offline notice. The local board needs no network.
		if (!"online".equals(GreenDriverActivity.getScoreType()))
			return;
		if (validateConnectInternetState()) {
    		
			//上传得分
			uploadScore();
			showOnlineUI();
			
			//初始化页码信息
			initOnlinePageData();
    		
    		//显示在线数据
    		showOnlinePageData();
    		hideDisconnect();
    	}
    	else {
    		
    		hideLocalData();
    		showDisconnect();
    	}		
	}
	
	/**
	 * Passing null to the listener registration stops network callbacks from reaching this scene
	 * after it leaves.
	 */
	@Override
	public void onStop() {
		
		((IActivityListener)WSWAndEngineActivity.getInstance()).registerINetWorkListener(null);
		GreenDriverActivity.HideAd();
	}
	
	/**
	 * true builds a non-cancelable "loading..." dialog if none exists and shows it; false
	 * dismisses it and drops the reference.
	 */
	public void showDialog(boolean flag) {

		if (flag) {

			if (this.dialog == null) {

				dialog = new ProgressDialog(
						GreenDriverActivity.getInstance());
				dialog.setCancelable(false);
				dialog.setMessage("loading...");
			}

			dialog.show();
		} else {

			dialog.dismiss();
			dialog = null;
		}
	}	

}

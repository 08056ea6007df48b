/*
 * Ends a run by recording its score, then fades in a game-over panel whose buttons retry, return
 * to the menu, or submit the score. The constructor takes the score from the scene. start loads
 * the shared game data, and saveScore appends a score entry, updates the best score and failure
 * counters, and persists it all. Only after saving does it begin the mask fade, whose completion
 * calls showMenu. hideMenu reverses showMenu on retry before a fresh GameProcedure is queued. The
 * upload path builds an Android dialog on the UI thread and passes the entered name and this score
 * to the score scene through saved game data.
 */
package com.zenvetix.ch.gm.greendriver.game.procedure;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.IActivityListener;
import com.zenvetix.ch.gm.greendriver.R;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.game.data.GameData;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;
import com.zenvetix.ch.gm.greendriver.scene.MenuScene;
import com.zenvetix.ch.gm.greendriver.scene.ScoreScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameOverProcedure extends BaseProcedure{
	private GameScene gameScene;
	private GameData gameData;
	/**
	 * Captured once as an int from the scene's total score, so this fixed value is what gets
	 * saved, displayed and submitted.
	 */
	private int myScore;
	public GameOverProcedure(GameScene scene) {
		super(scene);
		gameScene=scene;
		myScore=scene.getTotalScore().intValue();
	}

	@Override
	public void start() {
		// Must be assigned before saveScore and showMenu, since both read it.
		gameData=DataManager.getGameData();
		saveScore();
	}
	
	public void saveScore(){
		ScoreData sd = new ScoreData();
		// Ids follow list size and start at 1: with 3 stored scores the new entry gets id 4.
		sd.id = gameData.scoreDataList.size() + 1;	
		sd.score=myScore;
	
		// The best score is set on the very first score; otherwise it is set only when this score
		// beats the first list entry's score. For example, a first entry of 120 and a score of 150
		// makes 150 the best.
		if(gameData.scoreDataList.size()==0){
			gameData.top_score=myScore;
		}else{
			if(sd.score>gameData.scoreDataList.get(0).score){
				gameData.top_score=myScore;
			}
		}
		
		// Records which stored entry belongs to this run.
		gameData.local_id = sd.id;
		gameData.scoreDataList.add(sd);
		
		// Failure types 1, 2 and 3 each increment one counter; any other value increments none.
		if(gameScene.getFailure_type()==1){
			gameData.hit_failure+=1;
		}else if(gameScene.getFailure_type()==2){
			gameData.score_failure+=1;
		}else if(gameScene.getFailure_type()==3){
			gameData.oil_failure+=1;
		}
		
		// Persisted before any panel appears, so the record stands whichever button the player
		// later presses.
		DataManager.getSaveLoadManager().saveGameData();
		
		Sprite s = (Sprite) getScene().getEntityManager().getEntity("screen_mask").getEntity();
		getScene().getEntityManager().getEntity("screen_mask").show();
		s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades the mask from transparent to opaque over half a second, and the panel is shown
		// only when the fade completes.
		AlphaModifier af=new AlphaModifier(0.5f, 0,1,new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				showMenu();
			}
		});
		s.registerEntityModifier(af);		
	}
	public void showMenu(){
		getScene().getEntityManager().getEntity("game_over").show();
		((Text)getScene().getEntityManager().getEntity("text_best_score")).setText(String.valueOf(gameData.top_score));
		
		getScene().getEntityManager().getEntity("best_score").show();
		((Text)getScene().getEntityManager().getEntity("text_your_score")).setText(String.valueOf(myScore));
		getScene().getEntityManager().getEntity("your_score").show();
		getScene().getEntityManager().getEntity("button_retry").show();
		getScene().getEntityManager().getEntity("button_menu").show();
		getScene().getEntityManager().getEntity("button_upload").show();
		getScene().getEntityManager().getEntity("text_best_score").show();
		getScene().getEntityManager().getEntity("text_your_score").show();			
		// Pause and sound are disabled while the panel is up, and hideMenu enables them again.
		gameScene.getEntityManager().getEntity("button_pause").setDisable(true, false);
		gameScene.getEntityManager().getEntity("button_sound").setDisable(true, false);
		
		// Network state is checked once when the panel appears, and upload is enabled only if a
		// connection is available at that moment.
		if(validateConnectInternetState())
			getScene().getEntityManager().getEntity("button_upload").setDisable(false);
		else
			getScene().getEntityManager().getEntity("button_upload").setDisable(true);
	}
	public void hideMenu(){
		getScene().getEntityManager().getEntity("screen_mask").hide();
		getScene().getEntityManager().getEntity("game_over").hide();
		getScene().getEntityManager().getEntity("best_score").hide();
		getScene().getEntityManager().getEntity("your_score").hide();
		getScene().getEntityManager().getEntity("button_retry").hide();
		getScene().getEntityManager().getEntity("button_menu").hide();
		getScene().getEntityManager().getEntity("button_upload").hide();
		getScene().getEntityManager().getEntity("text_best_score").hide();
		getScene().getEntityManager().getEntity("text_your_score").hide();
		gameScene.getEntityManager().getEntity("button_pause").setDisable(false, false);
		gameScene.getEntityManager().getEntity("button_sound").setDisable(false, false);				
	}
	@Override
	public void update(float secondsElapsed) {
	}

	@Override
	public void exit() {
		super.exit();
	}
	
	@Override
	public void onEvent(String event) {
		if (event.equals(GameEvents.RETRY)) {
			getScene().getGameWorld().clearAll();
			// The world is cleared and the panel hidden before the new GameProcedure is queued, so
			// the next run starts on a clean screen.
			hideMenu();
			exit();
			getScene().addProcedure(new GameProcedure(getScene()));
		} else if (event.equals(GameEvents.MENU)) {
			getScene().getGameWorld().clearAll();
			getScene().transitScene(MenuScene.class);
		}else if (event.equals(GameEvents.UPLOAD)){
			// The dialog creates Android views, so it is posted to the activity's UI thread.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable(){
				@Override				
				public void run() {
					AboutSubmitScoreForm();					
				};
			});
		}else if(event.equals(GameEvents.MORE)){
			((IActivityListener)(WSWAndEngineActivity.getInstance())).showMoreGame();
		}else if(event.equals(GameEvents.SHARE)){
			((IActivityListener)(WSWAndEngineActivity.getInstance())).shareGame();
		}
	}

	private void AboutSubmitScoreForm() {
		LayoutInflater factory = (LayoutInflater) WSWAndEngineActivity.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = factory.inflate(R.layout.save_score_server, null);
		TextView lblScore=(TextView)view.findViewById(R.id.lblScore);
		
		EditText txtInputName = (EditText)view.findViewById(R.id.editText1);
		// Prefills "player" when no name is saved, otherwise the last name used.
		if("".equals(DataManager.getGameData().name))
		{
			txtInputName.setText("player");
		}
		else{
			txtInputName.setText(DataManager.getGameData().name);
		}
		lblScore.setText("Score: "+myScore);
		
    	new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
    	
		.setTitle("Submit your score to server?")
		.setView(view)
		.setPositiveButton(" OK ", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				EditText nameEditText = (EditText) view.findViewById(R.id.editText1);
				String username = nameEditText.getText().toString();
				
				// store the pending score locally; the score scene handles the online part
				GameData gd = DataManager.getGameData();	
				// Flagged as not yet inserted, together with the score and typed name, then saved
				// before the scene change so ScoreScene can read them.
				gd.is_insert = false;
				gd.myScore = myScore;
				gd.name = username;
				DataManager.getSaveLoadManager().saveGameData();
				GreenDriverActivity.setScoreType("online");
				getScene().getGameWorld().clearAll();
				gameScene.transitScene(ScoreScene.class);
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			// Cancel only closes the dialog, and the game-over panel stays as it was.
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		})
		.show();
	}
	
	private boolean validateConnectInternetState() {
		ConnectivityManager connMgr = (ConnectivityManager) 
				WSWAndEngineActivity
				.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active; the result is true only if the
		// network is both connected and available.
		return (networkInfo != null && networkInfo.isConnected()) ? 
				networkInfo.isAvailable() : false;
	}	
}

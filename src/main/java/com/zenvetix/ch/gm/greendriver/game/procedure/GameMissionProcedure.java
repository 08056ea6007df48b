/*
 * Shows the end-of-mission result over a fading mask and routes the player's button choices to the
 * next round, a restart from course 1, classic play or the menu. start fades the screen mask in.
 * When the fade ends it shows either the current course's mission badge with the good label, or
 * the failure label, and in both cases the continue button. On success, onEvent advances the
 * static course counter before calling exit, which is why exit hides the badge numbered one below
 * the current course. A success that brings the course to 5 shows a final menu instead of starting
 * another round.
 */
package com.zenvetix.ch.gm.greendriver.game.procedure;

import javax.microedition.khronos.opengles.GL10;

import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;
import com.zenvetix.ch.gm.greendriver.scene.MenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameMissionProcedure extends BaseProcedure{
	private GameScene gameScene;
	/**
	 * Set by the creator; it decides which result panel start shows, whether continue advances the
	 * course, and what exit hides.
	 */
	private boolean success=false;
	public GameMissionProcedure(GameScene scene, boolean success) {
		super(scene);
		gameScene=scene;
		this.success=success;
	}

	@Override
	public void start() {
		Sprite s = (Sprite) getScene().getEntityManager().getEntity("screen_mask").getEntity();
		getScene().getEntityManager().getEntity("screen_mask").show();
		gameScene.getBackGroundManager().stopDust();
		// Alpha blending lets the mask's alpha fade show over the scene gradually instead of
		// drawing it opaque.
		s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades the mask from alpha 0 to 1 over 0.5 seconds, and the result panels appear only
		// once that fade completes.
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
				if(success){
					// The course has not been advanced yet, so on course 2 this shows mission2.
					gameScene.getEntityManager().getEntity("mission"+GreenDriverActivity.getCourse()).show();
					gameScene.getEntityManager().getEntity("good").show();
				}else{
					gameScene.getEntityManager().getEntity("mission_fail").show();
				}	
				gameScene.getEntityManager().getEntity("button_continue").show();
			}
		});
		s.registerEntityModifier(af);
	}

	@Override
	public void update(float secondsElapsed) {

	}

	@Override
	public void exit() {
		if(success){
			// By this point continue has already advanced the course: a success on course 2 reads
			// 3 here and hides mission2, while at 5 the final menu is what is on screen.
			if(GreenDriverActivity.getCourse()!=5){				
				gameScene.getEntityManager().getEntity("mission"+(GreenDriverActivity.getCourse()-1)).hide();
				gameScene.getEntityManager().getEntity("good").hide();
				gameScene.getEntityManager().getEntity("button_continue").hide();
			}else{
				hideFinalMenu();
			}			
		}else{
			gameScene.getEntityManager().getEntity("mission_fail").hide();	
			gameScene.getEntityManager().getEntity("button_continue").hide();
		}
		getScene().getEntityManager().getEntity("screen_mask").hide();
		super.exit();
	}
	@Override
	public void onEvent(String event) {
		if (event.equals(GameEvents.RETRY)) {
			exit();
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new RoundStartProcedure(getScene()));
		} else if (event.equals("button_continue")) {
			if(success){
				// Advancing first lets the check below and exit see the new course.
				GreenDriverActivity.setCourse(GreenDriverActivity.getCourse()+1);
			}

			// A failure on course 5 leaves the course at 5 and restarts that round instead of
			// showing the final menu.
			if(GreenDriverActivity.getCourse()!=5){
				exit();
				getScene().getGameWorld().clearAll();
				getScene().addProcedure(new RoundStartProcedure(getScene()));
			}else{
				if(success){
					// exit is not called here, so the final menu stays up until retry2,
					// button_startclassic or button_menu2 arrives.
					showFinalMenu();
				}else{
					exit();
					getScene().getGameWorld().clearAll();
					getScene().addProcedure(new RoundStartProcedure(getScene()));
				}		
			}
		} else if (event.equals("retry2")) {
			// exit runs before the reset to 1, so with the course still 5 after a success it hides
			// the final menu.
			exit();
			GreenDriverActivity.setCourse(1);
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new RoundStartProcedure(getScene()));
		} else if (event.equals("button_startclassic")) {
			exit();
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new GameProcedure(getScene()));
		} else if (event.equals("button_menu2")) {
			getScene().getGameWorld().clearAll();
			getScene().transitScene(MenuScene.class);
		}
	}

	private void showFinalMenu() {
		// Continue moved the course from 4 to 5, so the badge still on screen is mission4.
		gameScene.getEntityManager().getEntity("mission4").hide();
		gameScene.getEntityManager().getEntity("good").hide();
		gameScene.getEntityManager().getEntity("button_continue").hide();	
		gameScene.getEntityManager().getEntity("screen_mask").show();
		gameScene.getEntityManager().getEntity("guide_final").show();
		gameScene.getEntityManager().getEntity("button_menu2").show();
		gameScene.getEntityManager().getEntity("button_retry2").show();
		gameScene.getEntityManager().getEntity("button_startclassic").show();
	}
	private void hideFinalMenu() {
		gameScene.getEntityManager().getEntity("screen_mask").hide();
		gameScene.getEntityManager().getEntity("guide_final").hide();
		gameScene.getEntityManager().getEntity("button_menu2").hide();
		gameScene.getEntityManager().getEntity("button_retry2").hide();
		gameScene.getEntityManager().getEntity("button_startclassic").hide();
	}
}

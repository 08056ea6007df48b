/*
 * Tracks the player's fuel for one run and the bonus earned from it. checkOil takes the elapsed
 * seconds, picks a burn rate from the scene's current gear and drains the tank, never below zero.
 * addOilScore adds the remaining fuel to a running total and shows it through the score UI. The
 * two set methods push values into named text entities.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class OilScore {
	private GameScene gameScene;
	private final float totalOil=1000.0f;

	public OilScore(GameScene scene) {
		gameScene = scene;
		currentOil = totalOil;
	}
	
	private float currentOil=1000f;//当前油量
	private float currentOilWear=0; // 当前耗油量 百公里
	/**
	 * Burn rate per second by gear is 50, 30 or 6, and 0 for any other gear. Example: gear 2 for
	 * 0.5 s removes 15, taking a full tank from 1000 to 985.
	 */
	public float checkOil(float secondsElapsed) { // 计算当前油耗
		if(gameScene.getBackGroundManager().getGear() == 1){//档位1
			currentOilWear=50f;
		}else if(gameScene.getBackGroundManager().getGear() == 2){//档位2
			currentOilWear=30f;
		}else if(gameScene.getBackGroundManager().getGear() == 3){//档位3
			currentOilWear=6f;
		}else{ //档位0
			currentOilWear=0f;	
		}
		currentOil-=(currentOilWear*secondsElapsed);
		
		if (currentOil < 0.0f) {
			currentOil = 0.0f;
		}
		return currentOil;
	}

	/**
	 * Sum of the fuel left at each addOilScore call; only resetCurrentOilOnStart clears it.
	 */
	private float totalOilScore =0;

	public void addOilScore() {
		totalOilScore += currentOil;
		gameScene.getScoreUi().setAddScore("Enery Bonus:"+((int)currentOil),100f,450f,Color.BLUE);
	}
		
	public Float getTotalOilScore() {
		return totalOilScore;
	}
	
	public Float getCurrentOil() {
		if (currentOil <= 0.0f) {
			currentOil = 0.0f;
		}
		return currentOil;
	}

	public void resetCurrentOil() {
		currentOil = totalOil;
	}
	public void resetCurrentOilOnStart() {
		currentOil = totalOil;
		totalOilScore=0;
	}
	public Float getOilScore() {
		// Fuel used so far, e.g. 1000 - 985 = 15.
		return totalOil - currentOil;
	}
	
	public void setOilScore() {
		((Text) gameScene.getEntityManager().getEntity(
				"text_oil_value")
				.getEntity()).setText(getCurrentOil().intValue() + "");
	}

	public void setOilWearScore() {
		((Text) gameScene.getEntityManager().getEntity(
				"text_oilwear_value")
				.getEntity()).setText(((int)currentOilWear) + "/100KM");
	}
}

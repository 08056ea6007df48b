/*
 * Shows floating score labels taken from the scene's AddScorePool. Each label rises 40 pixels
 * while fading out over one second, then hides itself and goes back to the pool. scoreList holds
 * the labels still animating, so clearScore can stop and recycle them all at once.
 */
package com.zenvetix.ch.gm.greendriver.game.ui;

import android.graphics.Point;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class ScoreUi {
	private GameScene gameScene = null;
	private List<Text> scoreList;
	public ScoreUi(GameScene gameScene){
		this.gameScene = gameScene;
		scoreList = new ArrayList<Text>();
	}
	
	/**
	 * 加分
	 * @param score 加分数
	 * @param x
	 * @param y
	 * @param color 字体颜色
	 */
	public void setAddScore(String score, Float x,Float y, Color color){
		final Text mScore = gameScene.getAddScorePool().obtainPoolItem();
		// Labels go back to the pool hidden, so updates and visibility are switched on again here.
		mScore.setIgnoreUpdate(false);
		mScore.setVisible(true);
		mScore.setColor(color);
		mScore.setText(score);
		mScore.setPosition(x.intValue(), y);
		Point pos =  new Point(x.intValue(),y.intValue());
		// Only size.y is used, so the label ends 40 pixels higher; for example, y 300 moves to
		// 260.
		Point size = new Point(0,40);
		scoreList.add(mScore);
		ParallelEntityModifier move = new ParallelEntityModifier(	
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						mScore.setVisible(false);
						gameScene.getAddScorePool().recyclePoolItem(mScore);
						scoreList.remove(mScore);
					}
				},
				new AlphaModifier(1, 1, 0),
				new MoveModifier(1, pos.x, pos.x, pos.y, pos.y - size.y));
		mScore.registerEntityModifier(move);
	}
	
	/**
	 * 清除分数
	 */
	public void clearScore(){
		// Modifiers are cleared first so that the finish listener does not fire later and recycle
		// a label that is already back in the pool.
		for(Text score : scoreList){
			score.clearEntityModifiers();
			score.setVisible(false);
			gameScene.getAddScorePool().recyclePoolItem(score);
		}
		scoreList.clear();
	}
}

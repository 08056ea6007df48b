package com.zenvetix.ch.gm.greendriver.game.procedure;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * A step of the game scene: started when added, updated each frame and given the scene's events
 * while active. exit removes it from the scene at once, so a procedure hands over by exit() then
 * addProcedure(next) as its last step.
 */
public abstract class BaseProcedure {
	private GameScene scene;

	public BaseProcedure(final GameScene scene) {
		this.scene = scene;
	}

	public abstract void start();

	public abstract void update(final float secondsElapsed);

	public void exit() {
		scene.removeProcedure(this);
	}

	public abstract void onEvent(final String event);

	public GameScene getScene() {
		return scene;
	}
}

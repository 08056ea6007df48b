/*
 * Runs a classic round. start resets the oil and overtake score, readies the road, music, sensor
 * and touch input, and builds the spawner last through createSpawner, which subclasses replace.
 * Each update advances the spawner, burns oil, records the first failure found on the scene and
 * asks getNext whether to hand over. exit turns the spawner, input and speed-up off before
 * removing the procedure, so the next one starts with them stopped.
 */
package com.zenvetix.ch.gm.greendriver.game.procedure;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.ch.gm.greendriver.game.spawner.BaseSpawner;
import com.zenvetix.ch.gm.greendriver.game.spawner.RoundSpawner;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * A classic run: objects from a RoundSpawner, oil burnt by gear, until a crash (failure 1), a
 * total below zero (2) or an empty tank (3) hands over to GameOverProcedure.
 */
public class GameProcedure extends BaseProcedure {
	private BaseSpawner spawner;

	public GameProcedure(final GameScene scene) {
		super(scene);
	}

	@Override
	public void start() {
		final GameScene scene = getScene();
		scene.getOilScore().resetCurrentOilOnStart();
		scene.resetOvertakeScore();
		scene.getBackGroundManager().initRoad();
		MusicManager.play("back_music");
		scene.runSensorEventListener(true);
		scene.setTouchValid(true);
		spawner = createSpawner();
	}

	/**
	 * Hook for subclasses. The spawner it returns must already be started, because update only
	 * calls its update.
	 */
	protected BaseSpawner createSpawner() {
		final BaseSpawner s = new RoundSpawner(getScene().getGameWorld(), getScene());
		s.start();
		return s;
	}

	/**
	 * The procedure that follows, or null to go on.
	 */
	protected BaseProcedure getNext(final boolean failed) {
		return failed ? new GameOverProcedure(getScene()) : null;
	}

	@Override
	public void update(final float secondsElapsed) {
		final GameScene scene = getScene();
		spawner.update(secondsElapsed);
		final float oil = scene.getOilScore().checkOil(secondsElapsed);
		// Failures are checked in order: a crash beats a negative total, which beats an empty
		// tank. For example, a crash with oil at 0 gives 1, not 3.
		final int failure = scene.getGameWorld().isCrash() ? 1 : (scene.getTotalScore() < 0 ? 2 : (oil <= 0 ? 3 : 0));
		if (failure != 0)
			scene.setFailure_type(failure);
		final BaseProcedure next = getNext(failure != 0);
		if (next != null) {
			exit();
			scene.addProcedure(next);
		}
	}

	@Override
	public void exit() {
		spawner.stop();
		getScene().runSensorEventListener(false);
		getScene().setTouchValid(false);
		getScene().getBackGroundManager().setSpeedUp(false);
		super.exit();
	}

	@Override
	public void onEvent(final String event) {
	}
}

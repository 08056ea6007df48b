/*
 * Shows the guide picked by mode and lets an IntervalTimer of GUIDE_TIME seconds drive the step.
 * On its tick the procedure exits and adds the course or the classic game procedure, so update and
 * onEvent have nothing to do.
 */
package com.zenvetix.ch.gm.greendriver.game.procedure;

import com.zenvetix.andengine.entity.Entity;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * Shows the round's guide (guide_classic, or guide<course> in help mode) for GUIDE_TIME seconds
 * of game time, then starts the run.
 */
public class RoundStartProcedure extends BaseProcedure implements IntervalTimer.IntervalTimerListener {
	private static final float GUIDE_TIME = 3f;
	private Entity guide;
	private IntervalTimer timer;

	public RoundStartProcedure(final GameScene scene) {
		super(scene);
	}

	@Override
	public void start() {
		guide = getScene().getEntityManager().getEntity(GreenDriverActivity.isCourse() ? "guide" + GreenDriverActivity.getCourse() : "guide_classic");
		guide.show();
		timer = TimeManager.createIntervalTimer(GUIDE_TIME, this);
	}

	@Override
	public void update(final float secondsElapsed) {
	}

	@Override
	public void exit() {
		// The timer is destroyed here because onTick ends the step through exit, and a step
		// removed early must not tick later.
		TimeManager.destroyTimer(timer);
		guide.hide();
		super.exit();
	}

	@Override
	public void onEvent(final String event) {
	}

	@Override
	public void onTick(final IntervalTimer intervalTimer) {
		exit();
		getScene().addProcedure(GreenDriverActivity.isCourse() ? new GameCourseProcedure(getScene()) : new GameProcedure(getScene()));
	}
}

package com.zenvetix.ch.gm.greendriver.game.procedure;

import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.ch.gm.greendriver.game.spawner.BaseSpawner;
import com.zenvetix.ch.gm.greendriver.game.spawner.CourseSpawner;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import java.util.List;

/**
 * A help mission: the scripted objects of the current course. Once the player is a screen past
 * the last of them the mission succeeds; a failure fails it.
 */
public class GameCourseProcedure extends GameProcedure {
	private static final float PAST = 800f;
	private Float endPx;

	public GameCourseProcedure(final GameScene scene) {
		super(scene);
	}

	@Override
	protected BaseSpawner createSpawner() {
		final CourseSpawner s = new CourseSpawner(getScene().getGameWorld(), getScene());
		s.start();
		final List<GameObjectConfig> list = s.getCourseObject(GreenDriverActivity.getCourse());
		endPx = list.get(list.size() - 1).getShowDistance() + PAST;
		return s;
	}

	@Override
	protected BaseProcedure getNext(final boolean failed) {
		if (failed || getScene().getCurrentPx() >= endPx)
			return new GameMissionProcedure(getScene(), !failed);
		return null;
	}
}

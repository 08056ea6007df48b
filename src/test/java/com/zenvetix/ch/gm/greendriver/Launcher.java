package com.zenvetix.ch.gm.greendriver;

import com.zenvetix.andengine.entity.Entity;
import com.zenvetix.scoreserver.ScoreServer;

import org.junit.Test;

/**
 * The start command (mvn test -Dtest=Launcher): starts the score server stand-in and the game,
 * runs its frames for launch.seconds (5 by default) and prints the scene shown.
 */
public class Launcher extends GameTestBase {
	@Test
	public void launch() throws Exception {
		ScoreServer server = ScoreServer.start(18080);
		try {
			startGame();
			run(Double.parseDouble(System.getProperty("launch.seconds", "5")));
			Entity go = scene().getEntityManager().getEntity("button_go");
			System.out.println("Scene shown: " + scene().getName() + ", menu up: " + (go != null && go.isVisible()));
		} finally {
			server.stop();
		}
	}
}

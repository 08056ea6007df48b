/*
 * Runs help mode, which HELP on the menu starts at course 1; a test moves to another course by
 * calling setCourse and then retryGame. The tests follow each course's guide, mission and caution
 * texts, the alert scene a caution opens, and the result panels that lead from course to course
 * and on to the final menu. They also check how pausing behaves.
 */
package com.zenvetix.ch.gm.greendriver.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class HelpModeTest extends DrivingTestBase {
	/** HELP from the menu: course 1's round start. */
	private void help() {
		startGame();
		run(3.1);
		tap("button_help");
	}

	/** Runs the round start, then drives, out of the other cars' way, for that many seconds. */
	private void drive(double seconds) {
		run(3.1);
		game().getCar().setX(0);
		hold(true);
		run(seconds);
	}

	/** Whether a sprite of that texture shows on the layer. */
	private boolean shown(String layer, String texture) {
		IEntity entity = entity(layer).getEntity();
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			// Texture regions are compared by identity with the resource manager's region of that
			// name for the scene.
			if (child.isVisible() && ((Sprite) child).getTextureRegion() == WSWAndEngineActivity.getResourceManager().getTextureRegion(scene(), texture))
				return true;
		}
		return false;
	}

	private void visible(String names, boolean shown) {
		for (String name : names.split(" "))
			assertEquals(name, shown, entity(name).isVisible());
	}

	@Test
	public void helpRunsEachCourseFromItsOwnList() {
		help();
		visible("guide1", true);
		drive(4);
		visible("guide1 mission1", false);
		run(1.5);
		visible("mission1 good", true);
		GreenDriverActivity.setCourse(3);
		game().retryGame();
		visible("guide3", true);
		drive(2.45);
		// Course 3's list puts a car1 sprite on the road within 2.45 seconds. Course 4's list puts
		// none there, but shows a small traffic light on the mini-map layer.
		assertTrue(shown("Layer2", "car1"));
		GreenDriverActivity.setCourse(4);
		game().retryGame();
		drive(2.45);
		assertFalse(shown("Layer2", "car1"));
		assertTrue(shown("Layer9", "trafficLightSmall"));
	}

	@Test
	public void aCautionShowsAloneLocksTouchesForTwoSecondsThenCloses() {
		help();
		GreenDriverActivity.setCourse(3);
		game().retryGame();
		drive(2);
		// Frames run in 0.02-second steps, for up to 10 seconds, until the caution opens its child
		// scene.
		for (int i = 0; i < 500 && child() == null; i++)
			run(0.02);
		assertEquals("AlertScene", child().getName());
		visible("caution1", true);
		visible("caution2 caution3 caution4 caution5", false);
		assertFalse(music());
		// A release at 1.9 seconds leaves the alert up; 0.2 seconds later a release closes it, and
		// music resumes.
		run(1.9);
		hold(false);
		assertEquals("AlertScene", child().getName());
		run(0.2);
		hold(false);
		assertNull(child());
		assertTrue(music());
	}

	@Test
	public void onlyCautionsTwoFourAndFiveCancelTheSpeedUp() {
		play();
		game().getCar().setX(0);
		for (int flag = 1; flag <= 5; flag++) {
			road().setSpeed(32);
			road().setSpeedUp(true);
			game().setFlag(flag);
			game().showChildScene("AlertScene");
			// 2.1 seconds pass the touch lock, so the release that follows closes the alert.
			run(2.1);
			hold(false);
			run(0.3);
			assertEquals("flag " + flag, flag == 2 || flag >= 4, road().getSpeed() < 32);
		}
	}

	@Test
	public void resultsContinueToTheNextOrSameCourseAndEndInTheFinalMenu() {
		help();
		run(3.1);
		crash();
		run(0.7);
		visible("mission_fail button_continue", true);
		tap("button_continue");
		// A failed mission continues to the same course, and a passed one continues to the next.
		assertEquals(1, GreenDriverActivity.getCourse());
		visible("mission_fail", false);
		visible("guide1", true);
		drive(5.5);
		visible("mission1 good button_continue", true);
		tap("button_continue");
		assertEquals(2, GreenDriverActivity.getCourse());
		visible("mission1 good", false);
		visible("guide2", true);
		for (String button : "button_retry2 button_startclassic button_menu2".split(" ")) {
			drive(0.1);
			// Switching to course 4 mid-run makes the result the last course's, which leads on to
			// the final menu.
			GreenDriverActivity.setCourse(4);
			run(5.5);
			visible("mission4", true);
			tap("button_continue");
			visible("guide_final button_menu2 button_retry2 button_startclassic", true);
			tap(button);
			if (button.equals("button_retry2")) {
				assertEquals(1, GreenDriverActivity.getCourse());
				visible("guide1", true);
				visible("guide_final", false);
			} else if (button.equals("button_startclassic")) {
				visible("guide_final guide_classic", false);
				assertTrue(game().getTouchValid());
				GreenDriverActivity.setCourse(1);
				game().retryGame();
			}
		}
		// After button_menu2, half a second of frames brings the menu scene up.
		run(0.5);
		assertEquals("MenuScene", scene().getName());
	}

	@Test
	public void backPausesACourseButTheActivityPauseDoesNot() {
		help();
		run(3.1);
		// The activity's pause and resume open no pause scene in a help course, while back still
		// does.
		controller.pause();
		controller.resume();
		assertNull(child());
		pressBack();
		assertEquals("GamePauseScene", child().getName());
	}
}

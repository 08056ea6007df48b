/*
 * Plays classic runs started by DrivingTestBase's play(), then sets up each case by hand. Objects
 * are placed with GameWorld's make methods and moved with move() or drive(). Outcomes are read
 * from the game's score, oil and failure counters and from the HUD texts. The overtake bonus is
 * not exposed directly, so bonus() recovers it from the total score. Crashes are staged with
 * crash(), and run(0.7) afterwards gives the game over panel time to come up.
 */
package com.zenvetix.ch.gm.greendriver.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.ch.gm.greendriver.GreenDriverActivity;
import com.zenvetix.ch.gm.greendriver.R;
import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.SaveLoadManager;
import com.zenvetix.ch.gm.greendriver.data.config.GameObject;
import com.zenvetix.ch.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.ch.gm.greendriver.game.data.GameData;
import com.zenvetix.ch.gm.greendriver.game.data.OilScore;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;
import com.zenvetix.ch.gm.greendriver.game.spawner.RoundSpawner;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;

public class ClassicGameTest extends DrivingTestBase {
	/** Moves the world's objects down by px, in steps of 10. */
	private void move(int px) {
		// Steps of 10 are taken while px stays positive, so a px that is not a multiple of 10
		// rounds up: 25 moves 10, 10 and 10, which is 30 in all.
		for (; px > 0; px -= 10)
			world().move(10);
	}

	/** One frame in which the road goes px further. */
	private void drive(float px) {
		road().setSpeed(px);
		road().onUpdate(0);
		game().onUpdate(0);
		// Speed goes back to 0 so that later frames do not carry the road further.
		road().setSpeed(0);
	}

	/** Overtake bonus less penalties, as of a new frame. */
	private int bonus() {
		run(0.02);
		// Total score minus meters driven and oil score leaves what overtakes and penalties added;
		// the 0.02-second frame brings the totals up to date first.
		return (int) (game().getTotalScore() - game().getCurrentMeters() - game().getOilScore().getTotalOilScore());
	}

	/** The floating score texts shown, red ones marked R. */
	private String floating() {
		StringBuilder texts = new StringBuilder();
		IEntity layer = entity("Layer3").getEntity();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChildByIndex(i) instanceof Text && layer.getChildByIndex(i).isVisible()) {
				Text text = (Text) layer.getChildByIndex(i);
				// Only texts starting with + or - are collected as floating scores.
				if ("+-".indexOf(text.getText().charAt(0)) >= 0)
					texts.append(text.getText()).append(text.getRed() == 1 && text.getGreen() == 0 ? "R " : " ");
			}
		}
		return texts.toString();
	}

	@Test
	public void goRunsTheTutorialOnceThenTheGame() {
		startGame();
		run(3.1);
		tap("button_go");
		assertTrue(entity("guide_classic").isVisible());
		// Touches are locked while the guide shows, and show_help is already saved as false, so
		// the second go skips the guide.
		assertFalse(game().getTouchValid());
		assertFalse(saved().getGameData().show_help);
		run(3.2);
		assertFalse(entity("guide_classic").isVisible());
		assertTrue(game().getTouchValid());
		assertTrue(music());
		pressBack();
		tap("button_menu");
		tap("button_go");
		assertFalse(entity("guide_classic").isVisible());
		assertTrue(game().getTouchValid());
	}

	@Test
	public void holdingSpeedsUpTiltSteersAndTheHudFollows() {
		play();
		hold(true);
		run(3);
		// Three seconds of holding reach top speed 32. The 6/100KM wear matches gear 3's rate in
		// gearsBurnOilAtTheirRates, and the 30/100KM after release matches gear 2.
		assertEquals(32, road().getSpeed(), 0.01);
		assertEquals("288KM/H", text("text_kilometers_value"));
		assertEquals("6/100KM", text("text_oilwear_value"));
		assertTrue(Integer.parseInt(text("text_oil_value")) < 1000);
		assertEquals(game().getTotalScore().intValue(), Integer.parseInt(text("text_meters_value")));
		assertTrue(game().getTotalScore() > 100);
		hold(false);
		run(1);
		assertEquals("30/100KM", text("text_oilwear_value"));
		run(1.5);
		assertEquals("0KM/H", text("text_kilometers_value"));
		SensorManager sensors = sensors();
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Forty readings of each tilt settle the car at x 340 for a tilt of -5 and at x 90 for a
		// tilt of 5.
		for (float x : new float[] { -5, 5 }) {
			for (int i = 0; i < 40; i++)
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, 0, 9.8f }).build());
			assertEquals(x < 0 ? 340 : 90, game().getCar().getX(), 0.01);
		}
	}

	@Test
	public void theRoundSpawnerFillsTheRoadAndMiniMap() {
		play();
		// x 0 keeps the car out of the spawned cars' way, so touches are still on after 15
		// seconds.
		game().getCar().setX(0);
		hold(true);
		run(15);
		assertTrue(entity("Layer2").getEntity().getChildCount() > 2);
		assertTrue(entity("Layer9").getEntity().getChildCount() > 2);
		assertTrue(game().getOilScore().getTotalOilScore() > 0);
		assertTrue(game().getOilScore().getCurrentOil() > 950);
		assertTrue(game().getTouchValid());
	}

	@Test
	public void overtakesAddAndRedLightsAndSpeedingSubtract() {
		play();
		game().addOvertakeScore(200);
		world().makeNpcCar(0f, 2);
		last("Layer2").setX(330);
		world().makeTrafficLight("red", 9, 9, 1);
		world().makeXiansupai(100);
		hold(true);
		run(2);
		// The 200 added directly shows no floating text. The passed car's +10, the red light's
		// -100 and the zone's -50 do show, and the penalties are marked R.
		assertEquals(200 + 10 - 100 - 50, bonus());
		assertEquals("-100R -50R +10 ", floating());
	}

	@Test
	public void gameOverPanelRetriesUploadsAndLeaves() {
		play();
		setOnline(false);
		crash();
		run(0.7);
		assertTrue(entity("game_over").isVisible());
		// With the connection off, upload is disabled; after going online it is enabled for the
		// next crash.
		assertTrue(entity("button_upload").isDisable());
		tap("button_retry");
		assertFalse(entity("game_over").isVisible());
		assertTrue(game().getTouchValid());
		setOnline(true);
		crash();
		run(0.7);
		assertFalse(entity("button_upload").isDisable());
		tap("button_more");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		tap("button_share");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		tap("button_upload");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The name dialog is prefilled with player, and cancelling keeps the panel up.
		assertEquals("player", ((EditText) dialog.findViewById(R.id.editText1)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(entity("button_retry").isVisible());
		tap("button_menu");
		assertEquals("MenuScene", scene().getName());
		tap("button_go");
		game().addOvertakeScore(42);
		crash();
		run(0.7);
		tap("button_upload");
		// Confirming uploads and opens ScoreScene on its online tab, with the 42 and the name
		// saved as the pending score.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertEquals("ScoreScene", scene().getName());
		assertEquals("online", GreenDriverActivity.getScoreType());
		GameData data = saved().getGameData();
		assertEquals(42, data.myScore);
		assertEquals("player", data.name);
	}

	@Test
	public void pauseStopsTimeMusicAndRoadUntilResumeRetryOrMenu() {
		play();
		hold(true);
		run(1);
		pressBack();
		assertEquals("GamePauseScene", child().getName());
		// Back opens GamePauseScene: time is paused, music stops and the road keeps the same px
		// for a whole second.
		assertTrue(TimeManager.isPaused());
		assertFalse(music());
		float px = road().getCurrentPx();
		run(1);
		assertEquals(px, road().getCurrentPx(), 0);
		tap("button_resume");
		assertNull(child());
		assertTrue(music());
		run(0.5);
		assertTrue(road().getCurrentPx() > px);
		tap("button_pause");
		tap("button_retry");
		assertNull(child());
		assertFalse(TimeManager.isPaused());
		// Retry from the pause menu restarts with the road at 0, time running and touches on.
		assertEquals(0, road().getCurrentPx(), 0);
		assertTrue(game().getTouchValid());
		// In classic mode the activity's own pause also opens the pause scene, which a help course
		// does not do.
		controller.pause();
		assertEquals("GamePauseScene", child().getName());
		controller.resume();
		tap("button_menu");
		assertEquals("MenuScene", scene().getName());
	}

	@Test
	public void soundButtonSwitchesTheMusicInTheGame() {
		play();
		tap("button_sound");
		// The first tap pushes the button, saves sound off and disables audio and music; the
		// second tap restores both.
		assertTrue(((PushButton) entity("button_sound")).isPushed());
		assertFalse(saved().getSystemConfig().getSound());
		assertFalse(AudioManager.isEnabled() || music());
		tap("button_sound");
		assertTrue(saved().getSystemConfig().getSound());
		assertTrue(music());
	}

	@Test
	public void gearsBurnOilAtTheirRates() {
		play();
		OilScore oil = game().getOilScore();
		// Each row holds a speed, the gear expected and the oil that checkOil(1) burns: speeds 0,
		// 5, 15 and 30 give gears 0 to 3, burning 0, 50, 30 and 6.
		float[][] cases = { { 0, 0, 0 }, { 5, 1, 50 }, { 15, 2, 30 }, { 30, 3, 6 } };
		for (float[] c : cases) {
			road().setSpeed(c[0]);
			assertEquals(c[1], road().getGear(), 0);
			float before = oil.getCurrentOil();
			// checkOil returns the oil left after burning.
			assertEquals(before - c[2], oil.checkOil(1), 0.01);
		}
	}

	@Test
	public void eachFailureCountsItsTypeAndATieKeepsTheBest() {
		SaveLoadManager saved = saved();
		ScoreData best = new ScoreData();
		best.id = 1;
		best.score = 50;
		saved.getGameData().scoreDataList.add(best);
		saved.getGameData().top_score = 50;
		saved.saveGameData();
		play();
		game().addOvertakeScore(50);
		crash();
		run(0.7);
		// A crash is failure type 1, and the 50 ties the saved best, so both texts show 50.
		assertEquals(1, game().getFailure_type());
		assertEquals("50", text("text_best_score"));
		assertEquals("50", text("text_your_score"));
		GameData data = saved().getGameData();
		// The new score gets id 2 and ranks after the earlier id 1, which keeps rank 1.
		assertEquals(2, data.local_id);
		assertEquals("1:1 2:2", data.scoreDataList.get(0).rank + ":" + data.scoreDataList.get(0).id + " " + data.scoreDataList.get(1).rank + ":" + data.scoreDataList.get(1).id);
		tap("button_retry");
		// A score pushed below zero ends the run as failure type 2.
		game().addOvertakeScore(-1);
		run(0.7);
		assertEquals(2, game().getFailure_type());
		tap("button_retry");
		road().setSpeed(5);
		// At gear 1's 50 per unit, checkOil(100) burns 5000, more than the tank holds, which ends
		// the run as failure type 3.
		game().getOilScore().checkOil(100);
		run(0.7);
		assertEquals(3, game().getFailure_type());
		data = saved().getGameData();
		// Each failure type's saved counter rose by one.
		assertEquals("1 1 1", data.hit_failure + " " + data.score_failure + " " + data.oil_failure);
	}

	@Test
	public void lightsTurnOnTimeAndPenaltiesNeedRedOrSpeedInTheZone() {
		play();
		game().addOvertakeScore(1000);
		world().makeTrafficLight("green", 5, 1, 1);
		Sprite turning = last("Layer1");
		world().makeTrafficLight("green", 5, 9, 2);
		Sprite green = last("Layer1");
		run(1.1);
		// The light made with 1 turns red within 1.1 seconds; the one made with 9 is still green.
		assertEquals("1.0 0.0", turning.getRed() + " " + green.getRed());
		world().makeXiansupai(100);
		road().setSpeed(10);
		move(700);
		// Passing the red light at speed 10 costs 100, and the still-green light costs nothing.
		assertEquals(1000 - 100, bonus());
		road().setSpeed(20);
		move(20);
		// Going 20 inside the zone from makeXiansupai(100) costs 50.
		assertEquals(1000 - 100 - 50, bonus());
		move(1000);
		world().makeXiansupai(200);
		move(700);
		// At 20, the zone from makeXiansupai(200) costs nothing, so the bonus stays at 850.
		assertEquals(1000 - 150, bonus());
	}

	@Test
	public void onlyACarLeftBehindScores() {
		play();
		world().makeNpcCar(40f, 3);
		world().makeNpcCar(0f, 4);
		last("Layer2").setX(330);
		// Moving 850 px leaves one of the two cars behind; the bonus of 10 is a single overtake.
		move(850);
		assertEquals(10, bonus());
	}

	@Test
	public void anOilStationPaysTheOilLeftAndRefillsOnceReached() {
		play();
		road().setSpeed(5);
		// Ten units at gear 1 burn 500, leaving half the tank.
		game().getOilScore().checkOil(10);
		world().makeSmallOilStation();
		Sprite icon = last("Layer9");
		world().makeOilStation();
		// 700 px do not yet reach the station, so nothing is paid.
		move(700);
		assertEquals(500, game().getOilScore().getCurrentOil(), 0.01);
		assertEquals(0, game().getOilScore().getTotalOilScore(), 0.01);
		move(100);
		// 100 px more reach it: the 500 left is paid as oil score, and the tank refills to 1000.
		assertEquals(500, game().getOilScore().getTotalOilScore(), 0.01);
		assertEquals(1000, game().getOilScore().getCurrentOil(), 0.01);
		assertTrue(icon.isVisible());
		move(3800);
		// The small station's mini-map icon stays visible until 3800 px more have passed.
		assertFalse(icon.isVisible());
	}

	@Test
	public void aCarHeldBackByTheTopComesOnceItClears() {
		play();
		// clearProcedures leaves this spawner as the only one placing objects.
		game().clearProcedures();
		RoundSpawner spawner = new RoundSpawner(world(), game());
		spawner.start();
		GameObject objects = DataManager.getConfigManager().getGameObject();
		spawner.makeGameObject(objects.getGameObjectById("A1").getAllGameObject(new DifficultyDegree())); // a car at 3500
		spawner.makeGameObject(objects.getGameObjectById("A7").getAllGameObject(new DifficultyDegree())); // a limiter at 3990, a car at 5310
		// With the road at 4100, the objects due at 3500 and 3990 have come. A car then placed at
		// the top keeps the spawner's next car back through ten updates.
		drive(4100);
		world().makeNpcCar(0f);
		for (int i = 0; i < 10; i++)
			spawner.update(0);
		drive(400);
		// 400 px more clear the top, and one update brings the held car, which blocks the top
		// again.
		assertTrue(world().checkObject(false));
		spawner.update(0);
		assertFalse(world().checkObject(false));
	}

	@Test
	public void checkObjectWantsTheTopClearOfCarsOrOfAll() {
		play();
		world().makeNpcCar(0f);
		// A new NPC car blocks the top until it is moved 290 px. makeBanmaxian's object blocks
		// only the check with true, which counts all objects rather than just cars.
		assertFalse(world().checkObject(false));
		world().move(290);
		assertTrue(world().checkObject(false));
		world().makeBanmaxian();
		assertTrue(world().checkObject(false));
		assertFalse(world().checkObject(true));
	}
}

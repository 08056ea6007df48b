/*
 * Drives the score scene's local and online tabs against a score server started on port 18080
 * before each test and stopped after it. Local rows come from a score list saved before startGame.
 * Online rows come from seed(), which uploads through NetScoreRule, and from a pending score that
 * the scene uploads when it opens online. Checks read each row's rank, name and score texts, the
 * red tint that marks the player's own row, and whether prev and next are enabled.
 */
package com.zenvetix.ch.gm.greendriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.zenvetix.ch.gm.greendriver.data.DataManager;
import com.zenvetix.ch.gm.greendriver.data.SaveLoadManager;
import com.zenvetix.ch.gm.greendriver.data.net.NetScoreRule;
import com.zenvetix.ch.gm.greendriver.def.GameEvents;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;
import com.zenvetix.ch.gm.greendriver.scene.ScoreScene;
import com.zenvetix.scoreserver.ScoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaderboardTest extends GameTestBase {
	private ScoreServer server;

	@Before
	public void startServer() throws Exception {
		server = ScoreServer.start(18080);
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Scores 1000, 990, ... from other players. */
	private void seed(int count) {
		// p0 gets 1000 and p13 gets 870. With 1 as the second argument each call adds a row, as
		// serverCountsPagesAndFillsThePartialLastPage shows when the count grows from 25 to 26.
		for (int i = 0; i < count; i++)
			NetScoreRule.GetMyRank(1000 - 10 * i, 1, "p" + i, 0, "normal");
	}

	/** A score waiting for its upload, as game over leaves it. */
	private void savePending(int score) {
		SaveLoadManager data = saved();
		// is_insert false marks the score as not yet uploaded; opening the online tab turns it
		// true.
		data.getGameData().is_insert = false;
		data.getGameData().myScore = score;
		data.getGameData().name = "me";
		data.saveGameData();
	}

	private void toMenuAndTap(String button) {
		// 3.1 seconds of frames bring the menu up before its buttons take taps.
		run(3.1);
		tap(button);
	}

	private boolean red(String name) {
		return entity(name).getEntity().getRed() == 1 && entity(name).getEntity().getGreen() == 0;
	}

	private boolean enabled(String name) {
		return !entity(name).isDisable();
	}

	@Test
	public void localPagesShowTwelveBestFirst() {
		SaveLoadManager data = saved();
		for (int i = 1; i <= 14; i++) {
			ScoreData item = new ScoreData();
			item.id = i;
			item.score = i * 7 % 15 * 10; // 70, 140, 60, ... all of 10..140 once
			data.getGameData().scoreDataList.add(item);
		}
		data.getGameData().local_id = 4; // 130, second best
		data.saveGameData();
		startGame();
		toMenuAndTap("button_score");
		// The 14 scores sort from 140 down to 10. Page one holds ranks 1 to 12 (140 to 30), and id
		// 4's 130 sits at rank 2, tinted red.
		assertEquals("1 140 2 130 12 30", text("text_no_1") + " " + text("text_score_1") + " " + text("text_no_2") + " "
				+ text("text_score_2") + " " + text("text_no_12") + " " + text("text_score_12"));
		assertTrue(entity("text_no_12").isVisible());
		assertTrue(red("text_score_2"));
		assertFalse(red("text_score_1"));
		assertFalse(enabled("button_prev"));
		assertTrue(enabled("button_next"));
		// Page two holds only ranks 13 and 14, so rows 3 to 12 are hidden and next is disabled.
		tap("button_next");
		assertEquals("13 20 14 10", text("text_no_1") + " " + text("text_score_1") + " " + text("text_no_2") + " " + text("text_score_2"));
		assertFalse(entity("text_no_3").isVisible());
		assertFalse(red("text_score_1"));
		assertTrue(enabled("button_prev"));
		assertFalse(enabled("button_next"));
		// Losing the connection leaves the local tab as it was, without the offline notice.
		setOnline(false);
		run(0.1);
		assertFalse(entity("bg_score_offline").isVisible());
		assertEquals("13 20", text("text_no_1") + " " + text("text_score_1"));
		assertTrue(entity("text_no_1").isVisible());
		setOnline(true);
		run(0.1);
		assertTrue(entity("local_head").isVisible());
		assertFalse(entity("online_head").isVisible());
		assertFalse(entity("text_online_no_1").isVisible());
	}

	private void openOnline() {
		GreenDriverActivity.setScoreType("online"); // as game over's upload does
		scene().transitScene(ScoreScene.class);
	}

	private String row(int i) {
		return text("text_online_no_" + i) + ":" + text("text_online_name_" + i) + ":" + text("text_online_score_" + i);
	}

	@Test
	public void pendingScoreIsInsertedOnceAndShownOnItsPage() {
		savePending(875);
		startGame();
		seed(14);
		openOnline();
		// 875 falls between p12's 880 and p13's 870. The player's row is the fifteenth inserted
		// (id 15) but ranks 14, the second row of page two (ranks 13 to 24).
		assertEquals(15, DataManager.getGameData().online_id);
		assertTrue(saved().getGameData().is_insert);
		assertEquals("13:p12:880 14:me:875 15:p13:870", row(1) + " " + row(2) + " " + row(3));
		assertFalse(entity("text_online_no_4").isVisible());
		assertTrue(red("text_online_name_2"));
		assertFalse(red("text_online_name_1"));
		assertFalse(enabled("button_next"));
		// The latest dialog is the loading ProgressDialog, closed once the rows are filled.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		tap("button_prev");
		assertEquals("1:p0:1000 12:p11:890", row(1) + " " + row(12));
		assertFalse(red("text_online_name_2"));
		assertFalse(enabled("button_prev"));
		tap("button_local");
		assertTrue(entity("local_head").isVisible());
		assertFalse(entity("text_online_no_1").isVisible());
		tap("button_online");
		assertEquals("14:me:875", row(2));

		restartGame();
		openOnline();
		// After a restart, opening online adds no second row: a query for id 15 still counts 15
		// rows. Here and below the five values fit the asserted arrays as id, rank, the rank's
		// page, page count and place on that page.
		assertArrayEquals(new String[] { "15", "14", "2", "2", "2" }, NetScoreRule.GetMyRank(0, 0, "", 15, "normal"));
	}

	@Test
	public void offlineShowsTheNoticeUntilTheConnectionReturns() {
		savePending(975);
		setOnline(false);
		startGame();
		seed(3);
		toMenuAndTap("button_score");
		tap("button_online");
		assertTrue(entity("bg_score_offline").isVisible());
		assertFalse(entity("text_online_no_1").isVisible());
		assertFalse(enabled("button_next") || enabled("button_prev"));
		tap("button_set");
		// button_set opens the system's wireless settings, and the pending score stays unuploaded
		// while offline.
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(saved().getGameData().is_insert);
		setOnline(true);
		run(0.1);
		assertFalse(entity("bg_score_offline").isVisible());
		// Back online the rows load, and the pending 975 ranks 4th, after 1000, 990 and 980.
		assertEquals("1:p0:1000 4:me:975", row(1) + " " + row(4));
		assertTrue(red("text_online_name_4"));
	}

	@Test
	public void unreachableServerLeavesTheRowsEmpty() {
		// The server is stopped and set to null so that stopServer skips it; NetScoreRule then
		// returns a single empty string for both calls.
		server.stop();
		server = null;
		savePending(500);
		startGame();
		openOnline();
		assertEquals("ScoreScene", scene().getName());
		assertFalse(entity("text_online_no_1").isVisible());
		assertTrue(saved().getGameData().is_insert);
		assertEquals(0, saved().getGameData().online_id);
		assertArrayEquals(new String[] { "" }, NetScoreRule.getHighScore(1, "normal"));
		assertArrayEquals(new String[] { "" }, NetScoreRule.GetMyRank(0, 0, "", 1, "normal"));
	}

	@Test
	public void goStartsAGameAndBackReturnsToTheMenu() {
		startGame();
		toMenuAndTap("button_score");
		pressBack();
		assertEquals("MenuScene", scene().getName());
		tap("button_score");
		tap("button_go");
		assertEquals("GameScene", scene().getName());
	}

	@Test
	public void serverCountsPagesAndFillsThePartialLastPage() {
		startGame();
		seed(25);
		// 25 rows make three pages of 12, 12 and 1; row 25 is p24 with 1000 - 240 = 760.
		assertArrayEquals(new String[] { "25", "25", "3", "3", "1" }, NetScoreRule.GetMyRank(0, 0, "", 25, "normal"));
		assertEquals(12, NetScoreRule.getHighScore(2, "normal").length);
		assertArrayEquals(new String[] { "25:p24:760" }, NetScoreRule.getHighScore(3, "normal"));
		// A name with a space, & and = comes back unchanged, and score 10 becomes row 26, the
		// second on page 3.
		assertArrayEquals(new String[] { "26", "26", "3", "3", "2" }, NetScoreRule.GetMyRank(10, 1, "a b&c=d", 0, "normal"));
		assertEquals("26:a b&c=d:10", NetScoreRule.getHighScore(3, "normal")[1]);
		// A page past the last returns one empty string.
		assertArrayEquals(new String[] { "" }, NetScoreRule.getHighScore(4, "normal"));
		// An unknown id gets rank and page 0, while the page count stays 3.
		assertArrayEquals(new String[] { "99", "0", "0", "3", "0" }, NetScoreRule.GetMyRank(0, 0, "", 99, "normal"));
	}

	@Test
	public void onlineTabBeforeAnyUploadPagesTheWholeBoard() throws Exception {
		startGame();
		// On an empty board the page count is still 1.
		assertArrayEquals(new String[] { "0", "0", "0", "1", "0" }, NetScoreRule.GetMyRank(0, 0, "", 0, "normal"));
		seed(30);
		toMenuAndTap("button_score");
		tap("button_online");
		assertEquals("1:p0:1000", row(1));
		// With no online_id from an upload, no row on the board is tinted red.
		for (int i = 1; i <= 12; i++)
			assertFalse(red("text_online_name_" + i));
		assertFalse(enabled("button_prev"));
		tap("button_next");
		assertEquals("13:p12:880 24:p23:770", row(1) + " " + row(12));
		tap("button_next");
		// 30 rows leave 6 on page three, so rows 7 to 12 are hidden and next is disabled.
		assertEquals("25:p24:760 30:p29:710", row(1) + " " + row(6));
		assertFalse(entity("text_online_no_7").isVisible());
		assertFalse(enabled("button_next"));
		tap("button_prev");
		assertEquals("13:p12:880", row(1));
		// the engine's update thread sends a button's event
		Thread update = new Thread(() -> scene().onEvent(GameEvents.PREV));
		update.start();
		update.join();
		// Joining the thread and then idling the main looper lets work that the event posts to the
		// main thread run before the page is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1:p0:1000", row(1));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

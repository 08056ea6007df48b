/*
 * Drives the game through GameTestBase helpers to check several things: the logo-to-menu start,
 * the menu buttons and the scenes they open, the saved sound setting, the quit dialog,
 * failure-count logging and the saved score list. Tests that need the menu first call run(3.1) to
 * get past the logo. Ads are counted among the children of the gameads view after the ad refresh
 * thread has had time to post.
 */
package com.zenvetix.ch.gm.greendriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.ch.gm.greendriver.data.SaveLoadManager;
import com.zenvetix.ch.gm.greendriver.def.GameDefs;
import com.zenvetix.ch.gm.greendriver.game.data.GameData;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;
import com.zenvetix.ch.gm.greendriver.scene.MenuScene;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class GameStartTest extends GameTestBase {

	/** Banner ads shown once the ad library's refresh thread has posted its message (waits up to 2 s for one). */
	private int visibleAds() throws InterruptedException {
		int shown = 0;
		// Tries up to 20 times, 100 ms apart, and stops at the first nonzero count. shown is reset
		// each pass, so it reflects only the latest layout. A result of 0 means the full 2 s
		// elapsed.
		for (int wait = 0; wait < 20 && shown == 0; wait++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			ViewGroup ads = activity.findViewById(R.id.gameads);
			shown = 0;
			for (int i = 0; i < ads.getChildCount(); i++)
				shown += ads.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	private boolean soundPushed() {
		return ((PushButton) entity("button_sound")).isPushed();
	}

	@Test
	public void startShowsLogoThenMenuWithOneAd() throws Exception {
		// The sound setting is flipped before start, so the logo already shows the button pushed
		// and audio off.
		saved().changeSoundSetting();
		startGame();
		assertEquals("LogoScene", scene().getName());
		assertTrue(entity("logo").isVisible());
		assertFalse(entity("button_go").isVisible());
		assertEquals(GameDefs.VERSION, text("text_version"));
		assertTrue(soundPushed());
		assertFalse(AudioManager.isEnabled());
		assertEquals("GREENDRIVER_FLURRY_ID", FlurryAgent.getSessionKey());
		assertEquals(0, visibleAds());
		run(3.1);
		for (String name : "bg game_logo button_go button_score button_help button_sound button_show button_comment text_version".split(" "))
			assertTrue(name, entity(name).isVisible());
		for (String name : "all_button button_share button_more button_about".split(" "))
			assertFalse(name, entity(name).isVisible());
		// Once the menu is up, exactly one ad shows, placed bottom centre.
		assertEquals(1, visibleAds());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.gameads).getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
		tap("button_comment");
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	private SaveLoadManager saveFailures() {
		// Saves counts 1, 2 and 3 for the hit, score and oil failures so that startGame reads them
		// back.
		SaveLoadManager data = saved();
		data.getGameData().hit_failure = 1;
		data.getGameData().score_failure = 2;
		data.getGameData().oil_failure = 3;
		data.saveGameData();
		return data;
	}

	@Test
	public void failureCountsAreLoggedAndZeroedWhenOnline() {
		saveFailures();
		startGame();
		// Online, each count is logged as one event in hit, score, oil order, then all three are
		// zeroed in the save.
		assertEquals(Arrays.asList("撞车死 : 1", "扣分死 : 2", "油耗死 : 3"), FlurryAgent.getLoggedEvents());
		GameData data = saved().getGameData();
		assertEquals(0, data.hit_failure + data.score_failure + data.oil_failure);
	}

	@Test
	public void failureCountsStayWhenOffline() {
		saveFailures();
		setOnline(false);
		startGame();
		assertTrue(FlurryAgent.getLoggedEvents().isEmpty());
		GameData data = saved().getGameData();
		// Offline, nothing is logged and the saved counts are kept unchanged.
		assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(data.hit_failure, data.score_failure, data.oil_failure));
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuButtonsToggleOpenAndChangeScenes() throws Exception {
		startGame();
		run(3.1);
		// button_show toggles the group of extra buttons. The second tap below closes it again.
		tap("button_show");
		for (String name : "all_button button_share button_more button_about".split(" "))
			assertTrue(name, entity(name).isVisible());
		tap("button_about");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(activity.getString(R.string.about_us_title), shadowOf(about).getTitle().toString());
		about.dismiss();
		tap("button_more");
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		tap("button_share");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_description), share.getStringExtra(Intent.EXTRA_TEXT));
		tap("button_show");
		assertFalse(entity("button_about").isVisible());

		tap("button_score");
		assertEquals("ScoreScene", scene().getName());
		// The score button opens the local list, and back returns to a menu whose extra buttons
		// are still closed.
		assertEquals("local", GreenDriverActivity.getScoreType());
		pressBack();
		assertEquals("MenuScene", scene().getName());
		assertFalse(entity("button_about").isVisible());
		tap("button_comment");
		assertTrue(nextStarted().getDataString().startsWith("https://"));
		assertEquals(1, visibleAds());
		// Help starts course 1, clears show_help and leaves no ad visible in the game scene.
		tap("button_help");
		assertEquals("GameScene", scene().getName());
		assertTrue(GreenDriverActivity.isCourse());
		assertEquals(1, GreenDriverActivity.getCourse());
		assertFalse(saved().getGameData().show_help);
		assertEquals(0, visibleAds());

		// Goes straight back to the menu, so go can be checked to start a classic run.
		scene().transitScene(MenuScene.class);
		tap("button_go");
		assertEquals("GameScene", scene().getName());
		assertFalse(GreenDriverActivity.isCourse());
	}

	@Test
	public void soundButtonFlipsTheSavedSettingAcrossRestarts() {
		startGame();
		run(3.1);
		// With sound on by default the button is not pushed. Pushing it saves sound off and
		// disables audio, and the restart reads that value back.
		assertFalse(soundPushed());
		tap("button_sound");
		assertTrue(soundPushed());
		assertFalse(saved().getSystemConfig().getSound());
		assertFalse(AudioManager.isEnabled());
		restartGame();
		assertTrue(soundPushed());
		assertFalse(AudioManager.isEnabled());
	}

	private void clickQuitDialog(int button) {
		// Back opens the quit dialog; idling after the click lets the button's handler run.
		pressBack();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeQuitting() {
		startGame();
		clickQuitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// Only the positive button finishes the activity and kills the process.
		clickQuitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void savedScoresAreSortedRankedAndReadBack() {
		SaveLoadManager data = saved();
		assertTrue(data.getSystemConfig().getSound());
		for (int score : new int[] { 5, 30, 10 }) {
			ScoreData item = new ScoreData();
			// Ids follow insertion order: score 5 gets id 1, 30 gets 2 and 10 gets 3.
			item.id = data.getGameData().scoreDataList.size() + 1;
			item.score = score;
			data.getGameData().scoreDataList.add(item);
		}
		data.getGameData().name = "Ann:1";
		data.saveGameData();
		GameData back = saved().getGameData();
		assertEquals("Ann:1", back.name);
		StringBuilder rows = new StringBuilder();
		for (ScoreData item : back.scoreDataList)
			rows.append(item.rank).append(':').append(item.id).append(':').append(item.score).append(' ');
		// After the round trip the list is sorted by score, highest first, with ranks 1 to 3, and
		// a name containing a colon comes back intact.
		assertEquals("1:2:30 2:3:10 3:1:5 ", rows.toString());
	}
}

/*
 * Keeps game progress and the sound setting in two JSON files in the app's private storage. load
 * fills the in-memory GameData and SystemConfig and keeps their defaults when a file is missing or
 * unreadable; saveGameData and changeSoundSetting each rewrite a whole file. Read and write
 * failures are logged and never thrown to callers.
 */
package com.zenvetix.ch.gm.greendriver.data;

import android.content.Context;
import android.util.Log;

import com.zenvetix.ch.gm.greendriver.game.data.GameData;
import com.zenvetix.ch.gm.greendriver.game.data.GameScoreComparator;
import com.zenvetix.ch.gm.greendriver.game.data.ScoreData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the game data and the system config as JSON files in the app's private files.
 */
public class SaveLoadManager {
	private static final String GAME_DATA_FILE = "game_data.json";
	private static final String SYSTEM_CONFIG_FILE = "system_config.json";
	private Context mContext;
	private GameData mGameData = new GameData();
	private SystemConfig mSystemConfig = new SystemConfig();

	public SaveLoadManager(Context context) {
		mContext = context;
	}

	public void load() {
		JSONObject o = read(SYSTEM_CONFIG_FILE);
		// A file without the sound key means sound on.
		if (o != null)
			mSystemConfig.setSound(o.optBoolean("sound", true));
		o = read(GAME_DATA_FILE);
		// Without a game data file the fresh GameData stays as constructed.
		if (o == null)
			return;
		GameData gd = mGameData;
		// show_help and is_insert fall back to their current values; the int fields fall back to 0
		// and name to an empty string.
		gd.show_help = o.optBoolean("show_help", gd.show_help);
		gd.is_insert = o.optBoolean("is_insert", gd.is_insert);
		gd.local_id = o.optInt("local_id");
		gd.top_score = o.optInt("top_score");
		gd.online_id = o.optInt("online_id");
		gd.name = o.optString("name");
		gd.myScore = o.optInt("myScore");
		gd.hit_failure = o.optInt("hit_failure");
		gd.score_failure = o.optInt("score_failure");
		gd.oil_failure = o.optInt("oil_failure");
		JSONArray list = o.optJSONArray("scoreDataList");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			ScoreData sd = new ScoreData();
			sd.id = item.optInt("id");
			sd.rank = item.optInt("rank");
			sd.score = item.optInt("score");
			gd.scoreDataList.add(sd);
		}
	}

	public GameData getGameData() {
		return mGameData;
	}

	public SystemConfig getSystemConfig() {
		return mSystemConfig;
	}

	public void changeSoundSetting() {
		// The flag flips in memory first, so a failed write leaves the new value in use but not
		// saved.
		mSystemConfig.setSound(!mSystemConfig.getSound());
		try {
			write(SYSTEM_CONFIG_FILE, new JSONObject().put("sound", mSystemConfig.getSound()));
		} catch (Exception e) {
			Log.e("SaveLoadManager", "system config not saved", e);
		}
	}

	/**
	 * Sorts the scores best first and numbers their rank from 1 before saving.
	 */
	public void saveGameData() {
		GameData gd = mGameData;
		// The sort reorders the in-memory list too, and the ranks are written back into each
		// ScoreData: three scores sorted best first get ranks 1, 2 and 3.
		Collections.sort(gd.scoreDataList, new GameScoreComparator());
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; i < gd.scoreDataList.size(); i++) {
				ScoreData sd = gd.scoreDataList.get(i);
				sd.rank = i + 1;
				list.put(new JSONObject().put("id", sd.id).put("rank", sd.rank).put("score", sd.score));
			}
			JSONObject o = new JSONObject();
			o.put("show_help", gd.show_help).put("is_insert", gd.is_insert).put("local_id", gd.local_id);
			o.put("top_score", gd.top_score).put("online_id", gd.online_id).put("name", gd.name);
			o.put("myScore", gd.myScore).put("hit_failure", gd.hit_failure);
			o.put("score_failure", gd.score_failure).put("oil_failure", gd.oil_failure);
			o.put("scoreDataList", list);
			// A JSON error before this line leaves the old file as it was.
			write(GAME_DATA_FILE, o);
		} catch (Exception e) {
			Log.e("SaveLoadManager", "game data not saved", e);
		}
	}

	private JSONObject read(String file) {
		// A file never written reads as null, the same as a file that cannot be parsed.
		if (!mContext.getFileStreamPath(file).exists())
			return null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.openFileInput(file), "UTF-8"));
			StringBuilder text = new StringBuilder();
			// Lines are joined without separators; the JSON text does not need its line breaks.
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				text.append(line);
			reader.close();
			return new JSONObject(text.toString());
		} catch (Exception e) {
			Log.e("SaveLoadManager", file + " not read", e);
			return null;
		}
	}

	private void write(String file, JSONObject o) throws Exception {
		// MODE_PRIVATE replaces the file's content rather than appending to it.
		OutputStream out = mContext.openFileOutput(file, Context.MODE_PRIVATE);
		out.write(o.toString().getBytes("UTF-8"));
		out.close();
	}
}

package com.zenvetix.ch.gm.greendriver.data.net;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.ch.gm.greendriver.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Online scores: GET requests to wswGameServerURL. Every call answers {""} when it fails, never
 * null.
 */
public class NetScoreRule {
	private static final int TIMEOUT = 3000;

	/**
	 * With insert 1 the score is stored under the name and the new id comes first; with insert 0
	 * the answer for the id is id, rank, page, max page and row.
	 */
	public static String[] GetMyRank(int score, int insert, String name, int id, String mode) {
		return request("action=rank&score=" + score + "&insert=" + insert + "&name=" + encode(name) + "&id=" + id + "&mode=" + encode(mode))[0].split(",");
	}

	/**
	 * Up to 12 entries "rank:name:score" of the page.
	 */
	public static String[] getHighScore(int page, String mode) {
		return request("action=top&page=" + page + "&mode=" + encode(mode));
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static String[] request(String query) {
		HttpURLConnection con = null;
		try {
			URL url = new URL(WSWAndEngineActivity.getInstance().getString(R.string.wswGameServerURL) + "?" + query);
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			ArrayList<String> lines = new ArrayList<String>();
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
				for (String line = reader.readLine(); line != null; line = reader.readLine())
					if (line.length() > 0)
						lines.add(line);
				reader.close();
			}
			return lines.isEmpty() ? new String[] { "" } : lines.toArray(new String[lines.size()]);
		} catch (Exception e) {
			return new String[] { "" };
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}

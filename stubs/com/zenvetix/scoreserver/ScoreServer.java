// Stand-in for the game's online score server: a small HTTP server on this machine (JDK com.sun.net.httpserver), scores kept in memory.
package com.zenvetix.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers GET /score?action=rank (score, insert, name, id, mode) with "id,rank,page,maxPage,row"
 * ("id,0,0,maxPage,0" for an id it does not hold) and GET /score?action=top (page, mode) with
 * up to 12 lines "rank:name:score"; 404 for a bad request.
 */
public class ScoreServer implements HttpHandler {
	private static final int PAGE_SIZE = 12;
	private final HttpServer mServer;
	private final List<String[]> mScores = new ArrayList<String[]>(); // id, name, score, mode

	private ScoreServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/score", this);
	}

	public static ScoreServer start(int port) throws IOException {
		ScoreServer server = new ScoreServer(port);
		server.mServer.start();
		return server;
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String answer = null;
		try {
			answer = answer(query(exchange.getRequestURI().getRawQuery()));
		} catch (NumberFormatException e) {
			answer = null;
		}
		byte[] body = answer == null ? new byte[0] : answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(Map<String, String> q) {
		String mode = String.valueOf(q.get("mode"));
		if ("rank".equals(q.get("action"))) {
			String id = String.valueOf(Integer.parseInt(q.get("id")));
			if ("1".equals(q.get("insert"))) {
				id = String.valueOf(mScores.size() + 1);
				mScores.add(new String[] { id, q.get("name"), String.valueOf(Integer.parseInt(q.get("score"))), mode });
			}
			List<String[]> ranked = ranked(mode);
			int maxPage = Math.max(1, (ranked.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			for (int i = 0; i < ranked.size(); i++)
				if (ranked.get(i)[0].equals(id))
					return id + "," + (i + 1) + "," + (i / PAGE_SIZE + 1) + "," + maxPage + "," + (i % PAGE_SIZE + 1);
			return id + ",0,0," + maxPage + ",0";
		}
		if ("top".equals(q.get("action"))) {
			List<String[]> ranked = ranked(mode);
			StringBuilder page = new StringBuilder();
			for (int i = (Integer.parseInt(q.get("page")) - 1) * PAGE_SIZE, n = 0; i >= 0 && i < ranked.size() && n < PAGE_SIZE; i++, n++)
				page.append(i + 1).append(':').append(ranked.get(i)[1]).append(':').append(ranked.get(i)[2]).append('\n');
			return page.toString();
		}
		return null;
	}

	/** The scores of the mode, best first; equal scores keep the order they came in. */
	private List<String[]> ranked(String mode) {
		List<String[]> ranked = new ArrayList<String[]>();
		for (String[] s : mScores)
			if (s[3].equals(mode))
				ranked.add(s);
		Collections.sort(ranked, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Integer.parseInt(b[2]) - Integer.parseInt(a[2]);
			}
		});
		return ranked;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return q;
	}
}

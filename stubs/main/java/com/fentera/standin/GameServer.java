// Stand-in for the game server: answers the client's JSON requests (one line over TCP, or an HTTP POST) on 127.0.0.1.
package com.fentera.standin;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Commands: 10 notices, 11 mail list, 12 new-course end, 15 hard / 16 normal stage data ([id, star]
 * lists), 17 json data (type sendFood / adDiamond), 18 rank, 19 start award battle, 20 friends'
 * mail count. Each reply carries the server clock "now". Unknown commands get {"error"}. The state below is public so a test can set it.
 */
public class GameServer {
	private static GameServer server;
	public final int port;
	public final List<String> notices = new ArrayList<String>(), mails = new ArrayList<String>(),
			rank = new ArrayList<String>();
	/** stage id -> {normal stars, hard stars} */
	public final Map<Integer, int[]> stars = new TreeMap<Integer, int[]>();
	public int unreadMail = 1, maxAdvId = 6, awardState = 1, adGem = 20, food, battles, friendMail;
	/** ms the server clock runs ahead of this machine's. */
	public long clockAhead;
	public boolean courseEnded;
	public long noticeTime = System.currentTimeMillis();
	/** Bodies of the requests received, in order. */
	public final List<String> received = new ArrayList<String>();

	private GameServer() throws Exception {
		notices.add("Welcome to the veggie garden!");
		notices.add("New stages every week.");
		mails.add("Welcome gift");
		rank.add("Carrot:12");
		rank.add("Tomato:9");
		final ServerSocket ss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		port = ss.getLocalPort();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try (Socket s = ss.accept()) {
						serve(s);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, "GameServer");
		t.setDaemon(true);
		t.start();
	}

	public static synchronized GameServer start() {
		if (server == null) {
			try {
				server = new GameServer();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			System.setProperty("game.server", "127.0.0.1:" + server.port);
		}
		return server;
	}

	private void serve(Socket s) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
		String first = in.readLine();
		if (first == null) {
			return;
		}
		boolean http = first.startsWith("POST");
		String body = first;
		if (http) {
			int len = 0;
			for (String h; (h = in.readLine()) != null && h.length() > 0;) {
				if (h.toLowerCase().startsWith("content-length:")) {
					len = Integer.parseInt(h.substring(15).trim());
				}
			}
			char[] b = new char[len]; // the bodies are ASCII
			for (int n = 0; n < len;) {
				n += in.read(b, n, len - n);
			}
			body = new String(b);
		}
		String reply = answer(body) + "\n";
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		OutputStream o = s.getOutputStream();
		if (http) {
			o.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + out.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		}
		o.write(out);
		o.flush();
	}

	synchronized String answer(String body) {
		received.add(body);
		JsonValue req = new JsonReader().parse(body);
		int cmd = req.getInt("cmd");
		String r = "{\"cmd\":" + cmd + ",\"now\":" + (System.currentTimeMillis() + clockAhead);
		switch (cmd) {
		case 10:
			return r + ",\"time\":" + noticeTime + ",\"list\":" + list(notices) + "}";
		case 11:
			return r + ",\"unread\":" + unreadMail + ",\"list\":" + list(mails) + "}";
		case 12:
			courseEnded = true;
			return r + "}";
		case 15:
		case 16:
			StringBuilder b = new StringBuilder();
			for (Map.Entry<Integer, int[]> e : stars.entrySet()) {
				b.append(b.length() == 0 ? "" : ",").append("[").append(e.getKey()).append(",")
						.append(e.getValue()[cmd == 16 ? 0 : 1]).append("]");
			}
			return r + ",\"max\":" + maxAdvId + ",\"award\":" + awardState + ",\"list\":[" + b + "]}";
		case 17:
			String type = req.get("data").getString("type");
			if (type.equals("sendFood")) {
				food += 5;
				return r + ",\"food\":" + food + "}";
			} else if (type.equals("adDiamond")) {
				return r + ",\"addGem\":" + adGem + "}";
			}
			break;
		case 18:
			return r + ",\"list\":" + list(rank) + "}";
		case 19:
			return r + ",\"key\":" + (++battles) + "}";
		case 20:
			return r + ",\"count\":" + friendMail + "}";
		}
		return r + ",\"error\":\"unknown request\"}";
	}

	private static String list(List<String> l) {
		StringBuilder b = new StringBuilder("[");
		for (String s : l) {
			b.append(b.length() > 1 ? "," : "").append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return b.append("]").toString();
	}
}

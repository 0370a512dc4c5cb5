/*
 * Requests from both senders run one at a time on one daemon worker thread, so a slow server
 * delays every later request but not the game thread. The worker does the blocking I/O and the
 * JSON parsing. Only the outcome is posted back with Gdx.app.postRunnable, so GameNetData and the
 * delegates are touched on the game thread alone. A reply holding an "error" key counts as a
 * failure, just as a thrown exception does.
 */
package com.fentera.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.data.GameNetData;
import com.net.Request;
import com.protocol.AckBean;
import com.protocol.response.ack.StartAwardBattleAck;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to the game server (system property game.server, "host:port") off the game thread:
 * the socket sender writes the JSON body as one line and reads one reply line, the http sender POSTs
 * it. The reply is applied to GameNetData and handed to the request's delegate on the game thread.
 * The callers' block flag is not used.
 */
public class Netsender {
	/**
	 * The two shared instances differ only in isHttp, and both submit their work to the same pool.
	 */
	private static final Netsender socket = new Netsender(false), http = new Netsender(true);
	/**
	 * One worker thread runs the tasks in order and posts each result in that order, so replies
	 * are delivered in the order the requests were sent.
	 */
	private static final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "Netsender");
		// A daemon thread, so a pending request does not keep the JVM alive.
		t.setDaemon(true);
		return t;
	});
	private final boolean isHttp;

	private Netsender(boolean isHttp) {
		this.isHttp = isHttp;
	}

	public static Netsender getSocket() {
		return socket;
	}

	public static Netsender getHttp() {
		return http;
	}

	/**
	 * Returns at once. Any exception from connecting, reading or parsing ends in callBackFailure
	 * on the game thread.
	 */
	public void send(final Request req) {
		pool.execute(() -> {
			JsonValue reply;
			try {
				// The transport is chosen by this instance's flag, and both transports return only
				// the first reply line.
				reply = new JsonReader().parse(isHttp ? post(req.body) : line(req.body));
			} catch (Exception e) {
				Gdx.app.error("Netsender", "request " + req.cmd + " failed", e);
				Gdx.app.postRunnable(() -> {
					if (req.delegate != null) {
						req.delegate.callBackFailure(req);
					}
				});
				return;
			}
			// reply is definitely assigned here, because the catch branch returns, so the lambda
			// can capture it.
			Gdx.app.postRunnable(() -> deliver(req, reply));
		});
	}

	/**
	 * An "error" key returns before GameNetData.apply, so a failed reply leaves the game data
	 * unchanged.
	 */
	private static void deliver(Request req, JsonValue reply) {
		if (reply.has("error")) {
			if (req.delegate != null) {
				req.delegate.callBackFailure(req.cmd);
			}
			return;
		}
		// Command 19 gets the StartAwardBattleAck subclass, and every other command gets a plain
		// AckBean.
		AckBean ack = req.cmd == 19 ? new StartAwardBattleAck(reply) : new AckBean(reply);
		// The data is applied before the delegate runs, so the callback sees the new state.
		GameNetData.apply(ack);
		if (req.delegate != null) {
			req.delegate.callBack(ack);
		}
	}

	/**
	 * The property is read on every call. If it is unset or has no colon, this throws and send
	 * reports a failure.
	 */
	private static String[] server() {
		return System.getProperty("game.server").split(":");
	}

	private static String line(String body) throws Exception {
		String[] a = server();
		try (Socket s = new Socket(a[0], Integer.parseInt(a[1]))) {
			s.setSoTimeout(15000);
			Writer w = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
			// The newline ends the request, so the body must itself be a single line.
			w.write(body + "\n");
			// OutputStreamWriter buffers, so without this flush both sides would wait: the server
			// for the request, and this side in readLine.
			w.flush();
			return new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
		}
	}

	private static String post(String body) throws Exception {
		String[] a = server();
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + a[0] + ":" + a[1] + "/").openConnection();
		c.setReadTimeout(15000);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream o = c.getOutputStream()) {
			o.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// A non-2xx status makes getInputStream throw, which fails the request.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
			return r.readLine();
		}
	}
}

// Stand-in for the pay servers (pay-type query, vivo order push, order check) on 127.0.0.1, a random port.
package com.fentera.standin;

import com.fentera.technology.Config;
import com.fentera.technology.Payment_ZFB;
import com.fentera.technology.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET  /manager/payTypeQuery.action?gameId&channelId&smsId -> {"code":100,"payType":N} from payTypes, else {"code":101,...}.
 * POST /vivoPay/getVivoOrderNum (VivoSignUtils-signed form) -> respCode 200 + vivoOrder + vivoSignature, 400 on a bad signature.
 * POST /socialaccount/veg2_check_orderId.jsp orderid, uid, sign -> {"code":0,"orderid":..,"status":..}, 1 bad sign, 2 unknown order.
 * get() starts it once and points the system properties the app reads (soco.payTypeUrl, vivo.orderUrl, zfb.checkUrl) at it.
 */
public class PayServer
{
	/** "gameId/channelId/smsId" -> pay channel. */
	public final Map<String, Integer> payTypes = new ConcurrentHashMap<String, Integer>();
	/** storeOrder -> status ("0" on order, set by a test). */
	public final Map<String, String> orders = new ConcurrentHashMap<String, String>();
	/** The vivo signing key this server checks with (the app's Config.vivo_cpkey unless a test changes it). */
	public String cpKey = Config.vivo_cpkey;
	private int next;
	private static PayServer server;

	public static synchronized PayServer get() throws IOException
	{
		if (server == null)
		{
			server = new PayServer();
			HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			String base = "http://127.0.0.1:" + h.getAddress().getPort();
			h.createContext("/", server::handle);
			h.start();
			System.setProperty("soco.payTypeUrl", base + "/manager/payTypeQuery.action");
			System.setProperty("vivo.orderUrl", base + "/vivoPay/getVivoOrderNum");
			System.setProperty("zfb.checkUrl", base + "/socialaccount/veg2_check_orderId.jsp");
		}
		return server;
	}

	private static Map<String, String> form(String s)
	{
		Map<String, String> m = new HashMap<String, String>();
		if (s != null)
			for (String kv : s.split("&"))
			{
				int i = kv.indexOf('=');
				if (i > 0)
					m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	private synchronized String answer(String path, Map<String, String> p)
	{
		if (path.equals("/manager/payTypeQuery.action"))
		{
			Integer t = payTypes.get(p.get("gameId") + "/" + p.get("channelId") + "/" + p.get("smsId"));
			return t == null ? "{\"code\":101,\"msg\":\"no pay type\"}" : "{\"code\":100,\"payType\":" + t + "}";
		}
		if (path.equals("/vivoPay/getVivoOrderNum"))
		{
			if (!VivoSignUtils.sign(p, cpKey).equals(p.get("signature")) || p.get("storeOrder") == null)
				return "{\"respCode\":\"400\",\"respMsg\":\"bad signature\"}";
			Map<String, String> r = new HashMap<String, String>();
			r.put("respCode", "200");
			r.put("vivoOrder", "V" + (++next));
			r.put("orderAmount", p.get("orderAmount"));
			orders.put(p.get("storeOrder"), "0");
			return "{\"respCode\":\"200\",\"vivoOrder\":\"" + r.get("vivoOrder") + "\",\"vivoSignature\":\"" + VivoSignUtils.sign(r, cpKey) + "\"}";
		}
		if (!path.equals("/socialaccount/veg2_check_orderId.jsp"))
			return null;
		String id = p.get("orderid");
		if (!Payment_ZFB.getMD5Hash(Config.V4_KY_SIGN_KEY + "orderid=" + id + "&uid=" + p.get("uid")).equals(p.get("sign")))
			return "{\"code\":1}";
		String s = orders.get(id);
		return s == null ? "{\"code\":2}" : "{\"code\":0,\"orderid\":\"" + id + "\",\"status\":\"" + s + "\"}";
	}

	private void handle(HttpExchange x) throws IOException
	{
		Map<String, String> p = form(x.getRequestURI().getRawQuery());
		p.putAll(form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String a = answer(x.getRequestURI().getPath(), p);
		byte[] b = a == null ? new byte[0] : a.getBytes(StandardCharsets.UTF_8);
		x.sendResponseHeaders(a == null ? 404 : 200, a == null ? -1 : b.length);
		OutputStream o = x.getResponseBody();
		o.write(b);
		o.close();
	}
}

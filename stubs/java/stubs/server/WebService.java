/*
 * Stands in for the maker's web service (the host api.example that the app's links name) on this
 * machine, doing its work for real. The app reaches it without a code change when its JVM runs with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: every http:// request then comes here with the
 * full URL in its request line, and the path says which service is asked.
 *   /feedback/feedback.php?...&email=E   POST desc, sub, app, os, model, country, version: stores it;
 *                                        "1" when an email and a text came, else "0"
 *   /testing/password.php?pwd=P          "1" when P is the tester password given at start, else "0"
 *   /V4/masterdetail/featuredetail.php   the in-app feature XML (data/featuredetail.xml)
 *   /ads/fullads.php                     the full-screen ad XML (data/fullads.xml)
 *   /share/fandroid.php?pid=P&Imei=I     remembers the share of P from device I, answers a page
 *   /share/shareconfrm.php?pid=P&Imei=I  "1" for a share it saw, else "0"
 *   /update/version.php                  the newest version#its file's URL#forced (data/version.txt)
 *   /apps/...                            the buy, review, more and free apps pages (a short page)
 *   any other path                       the data file named by its last part (the apk, the ad
 *                                        image), or 404
 * Start: java stubs/java/stubs/server/WebService.java [port [tester password [data folder]]]
 * (defaults 8080, tester, stubs/data). Feedback is kept while it runs and printed.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebService implements HttpHandler
{
	/** Every feedback received, as its fields (email from the query, the rest from the form). */
	public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	final Set<String> shares = Collections.synchronizedSet(new HashSet<String>());
	final String password;
	final File data;
	final HttpServer server;

	public WebService(int port, String password, File data) throws IOException
	{
		this.password = password;
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		WebService service = new WebService(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "tester", new File(args.length > 2 ? args[2] : "stubs/data"));
		System.out.println("The maker's web service stand-in listens on 127.0.0.1:" + service.getPort());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> query = fields(uri.getRawQuery());
		System.out.println("stub: " + exchange.getRequestMethod() + " " + uri);
		String text = null;
		File file = null;
		if (path.endsWith("/feedback.php"))
		{
			Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			form.put("email", query.getOrDefault("email", ""));
			feedback.add(form);
			System.out.println("stub: feedback " + form);
			text = form.get("email").isEmpty() || form.getOrDefault("desc", "").isEmpty() ? "0" : "1";
		}
		else if (path.endsWith("/password.php"))
			text = password.equals(query.get("pwd")) ? "1" : "0";
		else if (path.endsWith("/featuredetail.php"))
			file = new File(data, "featuredetail.xml");
		else if (path.endsWith("/fullads.php"))
			file = new File(data, "fullads.xml");
		else if (path.endsWith("/fandroid.php"))
		{
			shares.add(query.get("pid") + "#" + query.get("Imei"));
			text = "<html><body>Thanks for sharing Gallery Lock</body></html>";
		}
		else if (path.endsWith("/shareconfrm.php"))
			text = shares.contains(query.get("pid") + "#" + query.get("Imei")) ? "1" : "0";
		else if (path.endsWith("/version.php"))
			file = new File(data, "version.txt");
		else if (path.startsWith("/apps/"))
			text = "<html><body>Gallery Lock: " + path.substring(6) + "</body></html>";
		else
			file = new File(data, path.substring(path.lastIndexOf('/') + 1));
		byte[] body = text != null ? text.getBytes("UTF-8") : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
		if (body != null)
		{
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	static Map<String, String> fields(String text) throws IOException
	{
		Map<String, String> map = new HashMap<String, String>();
		if (text != null && text.length() > 0)
			for (String pair : text.split("&"))
			{
				int i = pair.indexOf('=');
				map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		return map;
	}
}

// Stand-in for the web servers the app names (https://<host>.example/<path>), which can't be had
// here: one HTTP server on the loopback address serving the files under a data folder laid out as
// <host>/<path> (stubs/web by default); a path ending in / serves index.json in that folder.
// Once started, https://<host>.example/<path> goes to http://127.0.0.1:<port>/<host>/<path>.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

public final class WebHosts {
	
	private static volatile File root;
	private static int port;
	
	/** Serves the files under dataFolder from now on; the first call starts the server. */
	public static synchronized void start(File dataFolder) throws IOException {
		root = dataFolder;
		if (port != 0) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path.endsWith("/") ? path + "index.json" : path);
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		port = server.getAddress().getPort();
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				if (!url.getHost().endsWith(".example")) {
					throw new IOException("No network here for " + url);
				}
				String host = url.getHost().substring(0, url.getHost().length() - ".example".length());
				return new URL("http", "127.0.0.1", port, "/" + host + url.getFile()).openConnection();
			}
		});
	}
}

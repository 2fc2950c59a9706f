// Stand-in for the promo store server, which can't be had here: a small JDK HTTP server on loopback.
// /store/get_all_products.php answers the products of a tab-separated data file (stubs/store/products.tsv),
// /store/image/NAME serves the file NAME of stubs/store/image.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoStore {

	public static final File HOME     = new File("stubs/store");
	public static final File PRODUCTS = new File(HOME, "products.tsv");

	private final HttpServer server;

	/** Starts the store on the loopback port (0: any free one), answering the products of the data file. */
	public PromoStore(int port, File products) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/store/get_all_products.php", exchange -> answer(exchange, productsJson(products)));
		server.createContext("/store/image/", exchange -> {
			File image = new File(HOME, "image/" + new File(exchange.getRequestURI().getPath()).getName());
			answer(exchange, image.isFile() ? Files.readAllBytes(image.toPath()) : null);
		});
		server.start();
	}

	/** The store's address: http://127.0.0.1:PORT/store/ */
	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/store/";
	}

	public void stop() {
		server.stop(0);
	}

	/** {"success":1,"products":[...]} with a product a line of the data file; success 0 when it has none. */
	static byte[] productsJson(File data) throws IOException {
		try {
			JSONArray products = new JSONArray();
			for (String line : Files.readAllLines(data.toPath())) {
				String[] field = line.split("\t");
				if (!line.startsWith("#") && field.length == 5) {
					products.put(new JSONObject().put("uid", field[0]).put("name", field[1]).put("url", field[2])
							.put("appname", field[3]).put("icon", field[4]));
				}
			}
			JSONObject answer = products.length() > 0
					? new JSONObject().put("success", 1).put("products", products)
					: new JSONObject().put("success", 0).put("message", "No products found");
			return answer.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** Sends the body, or 404 when there is none. */
	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}

// Stand-in for the site's API (WordPress.com REST v1.1), which can't be reached from here: an HTTPS
// server on 127.0.0.1:443 that Maven starts in a JVM of its own before the tests. It serves the posts
// of a data file (the argument; the pom passes stubs/site/posts.json unless -Dsite.posts names another)
// and every .png path as stubs/site/image.png. The build's hosts file points the site's host names
// here, and its key store (target/site.p12) is what the tests' JVM trusts.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

    static final String POSTS = "/rest/v1.1/sites/news.example/posts/";

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("target/site.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        final JSONArray posts = new JSONArray(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                try {
                    body = answer(posts, exchange.getRequestURI());
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** The body for a GET of this URI, or null for a 404. */
    private static byte[] answer(JSONArray posts, URI uri) throws IOException, JSONException {
        String path = uri.getPath();
        if (path.endsWith(".png")) {
            return Files.readAllBytes(Paths.get("stubs/site/image.png"));
        }
        if (path.equals(POSTS)) {
            int number = 20, page = 1;
            for (String pair : uri.getQuery() == null ? new String[0] : uri.getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("number")) number = Integer.parseInt(kv[1]);
                if (kv[0].equals("page")) page = Integer.parseInt(kv[1]);
            }
            JSONArray slice = new JSONArray();
            for (int i = (page - 1) * number; i < Math.min(posts.length(), page * number); i++) {
                slice.put(posts.get(i));
            }
            return json(new JSONObject().put("found", posts.length()).put("posts", slice));
        }
        for (int i = 0; i < posts.length(); i++) {
            if (path.equals(POSTS + posts.getJSONObject(i).getInt("ID"))) {
                return json(posts.getJSONObject(i));
            }
        }
        return null;
    }

    private static byte[] json(JSONObject object) throws IOException {
        return object.toString().getBytes("UTF-8");
    }
}

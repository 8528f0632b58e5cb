package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two servers that the app reaches and that can't be had here: the config server
 * behind LINK_INDUK and the archive's metadata API behind LINK_ARSIP. Over HTTPS on 127.0.0.1:443
 * it serves the files of its data folder (the system property stub.data, by default stubs/data)
 * and answers /metadata/ID with the files of the folder ID, which it also serves over plain HTTP
 * on a free port of localhost, the answer's "server". stubs/hosts points the app's hosts here and
 * the tests trust its key, target/stub.p12, made by stubs/prepare.sh (see pom.xml).
 */
public final class StandInServer {
    private static final char[] PASSWORD = "stubstub".toCharArray();
    private static int httpPort;

    /** Starts the server once in this JVM, whichever class loader asks, and sets standin.port. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.port") != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpPort = http.getAddress().getPort();
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        System.setProperty("standin.port", String.valueOf(httpPort));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        File data = new File(System.getProperty("stub.data", "stubs/data"));
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith("/metadata/")) {
            String id = path.substring("/metadata/".length());
            File[] files = new File(data, id).listFiles();
            if (files != null) {
                body = metadata(id, files).getBytes(StandardCharsets.UTF_8);
            }
        } else if (new File(data, path).isFile()) {
            body = Files.readAllBytes(new File(data, path).toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static String metadata(String id, File[] files) {
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("{\"server\":\"localhost:" + httpPort + "\",\"dir\":\"/" + id + "\",\"files\":[");
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName().replace("\\", "\\\\").replace("\"", "\\\"");
            json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\"}");
        }
        return json.append("]}").toString();
    }
}

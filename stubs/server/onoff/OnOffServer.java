/*
 * Stand-in for the ads on/off server that HTTPPost asks (the descriptor's STATS URL). It listens on
 * a port of this machine, prints each request it gets and answers every POST with the word it was
 * started with. Run: java stubs/server/onoff/OnOffServer.java Yes|No [port]  (port 8642 by default).
 */
package onoff;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;

public class OnOffServer {

    /** The body of each request, oldest first. */
    public static final List<String> received = new Vector<String>();

    public static HttpServer start(int port, final String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            received.add(body);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] reply = answer.getBytes("UTF-8");
            if ("POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8642;
        start(port, args[0]);
        System.out.println("Ads on/off stand-in answering " + args[0] + " on http://localhost:" + port + "/");
    }
}

// Stand-in for QuickSDK's check-user server, on 127.0.0.1: "1" only for a uid/token that User issued.
package com.quicksdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class CheckUserServer {
    private static HttpServer server;

    /** Starts once; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v2/checkUserInfo", exchange -> {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                    query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
                }
                boolean ok = (query.get("token") + "@" + query.get("product_code")).equals(User.issued.get(query.get("uid")));
                exchange.sendResponseHeaders(200, 1);
                exchange.getResponseBody().write(ok ? '1' : '0');
                exchange.close();
            });
            server.start();
        }
        return server.getAddress().getPort();
    }
}

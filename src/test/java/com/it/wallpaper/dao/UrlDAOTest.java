/*
 * Checks that UrlDAO.getUrls returns a response body as text and returns null both for an empty
 * body and when the request fails.
 */
package com.it.wallpaper.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

public class UrlDAOTest {

    @Test
    public void getUrlsGivesTheBodyOrNullWhenEmptyOrFailed() throws Exception {

        // Port 0 picks a free port; the base URL is built from the port the server got.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", exchange -> {
            byte[] body = "[{\"imageUrl\":\"http://a/b.png\"}]".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            // A length of -1 means a 200 with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("[{\"imageUrl\":\"http://a/b.png\"}]", new UrlDAO().getUrls(base + "/list"));
            assertNull(new UrlDAO().getUrls(base + "/empty"));
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the connection fails; getUrls must give null rather
        // than throw.
        assertNull(new UrlDAO().getUrls(base + "/list"));
    }
}

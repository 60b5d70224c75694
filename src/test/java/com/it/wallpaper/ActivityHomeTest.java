/*
 * Runs ActivityHome under Robolectric against a local HTTP server that the JVM proxy settings put
 * in front of every address, so the app's real URLs reach it. Each test first fills served with
 * the JSON lists and images it needs, then starts the activity or clicks a button and waits
 * through showList until the new adapter's rows have their images. The tests check which adapter
 * is chosen, how many rows each list has, what a row click stores, and that a failed fetch leaves
 * an empty list.
 */
package com.it.wallpaper;

import static com.it.wallpaper.HomeLauncher.showList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.it.wallpaper.adapter.CustomAdapter;
import com.it.wallpaper.adapter.FavoriteAdapter;
import com.it.wallpaper.util.AppSession;
import com.it.wallpaper.util.BaseInterface;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest implements BaseInterface {

    /**
     * Response bodies by request path; read on the server's threads while the test thread fills
     * it.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private HttpServer server;
    private ActivityHome activity;

    /** A local server, reached through the proxy settings, answers what served holds by path. */
    @Before
    public void startServer() throws IOException {

        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request sent to a proxy carries the whole URL in its request line; getPath keeps
            // only the path, so the host in WS_BASE_URL or images.example doesn't matter.
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body, so a path nothing was served at gets a bare 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {

        // Cleared so later tests in the same JVM don't route through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** Serves at url the list of the named images of stubs/images, and the images themselves. */
    private void serve(String url, String... names) throws IOException {

        StringBuilder json = new StringBuilder();
        for (String name : names) {
            // Images are read relative to the working directory; a name used in two lists just
            // puts the same bytes again.
            served.put("/" + name, Files.readAllBytes(Paths.get("stubs/images", name)));
            json.append(json.length() == 0 ? "[" : ",").append("{\"imageUrl\":\"http://images.example/" + name + "\"}");
        }
        served.put(URI.create(url).getPath(), json.append("]").toString().getBytes("UTF-8"));
    }

    private RecyclerView start() throws InterruptedException {

        activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // With old as null, showList waits only for the first adapter to appear.
        return showList(activity, null);
    }

    private RecyclerView click(int button, RecyclerView list) throws InterruptedException {

        activity.findViewById(button).performClick();
        // Passing the current adapter makes showList wait for the one the click's fetch sets.
        return showList(activity, list.getAdapter());
    }

    @Test
    public void startShowsEachServedWallpaperWithItsImage() throws Exception {

        serve(WS_BASE_URL, "blue.png", "green.png", "red.png");
        RecyclerView list = start();

        assertTrue(list.getAdapter() instanceof CustomAdapter);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.iv_image);
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.progress).getVisibility());
            assertEquals(View.VISIBLE, image.getVisibility());
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void buttonsShowTheRandomFavouriteAndHomeLists() throws Exception {

        serve(WS_BASE_URL, "blue.png");
        serve(WS_Random_URL, "red.png", "green.png");
        serve(WS_FAVORITE_URL, "green.png", "yellow.png", "blue.png");
        RecyclerView list = start();

        list = click(R.id.btn_random, list);
        assertTrue(list.getAdapter() instanceof CustomAdapter);
        // Counts items rather than child views, so the check doesn't depend on how many rows are
        // laid out.
        assertEquals(2, list.getAdapter().getItemCount());

        list = click(R.id.btn_favourites, list);
        assertTrue(list.getAdapter() instanceof FavoriteAdapter);
        assertEquals(3, list.getChildCount());

        list = click(R.id.btn_home, list);
        assertTrue(list.getAdapter() instanceof CustomAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void clickOnARowKeepsItsWallpaperForTheNextSession() throws Exception {

        serve(WS_BASE_URL, "blue.png", "green.png", "red.png");
        // Row 1 is green.png, so that is the URL a later session should read.
        start().getChildAt(1).performClick();

        assertEquals("http://images.example/green.png", new AppSession(activity).getUrls().getImageUrl());
    }

    @Test
    public void failedFetchShowsAnEmptyList() throws Exception {

        // Nothing is served, so the fetch gets a 404; showList returns once an adapter is set,
        // because min(1, 0) = 0 rows are needed.
        RecyclerView list = start();

        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}

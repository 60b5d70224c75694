/*
 * Shows a list of wallpapers fetched from one of three web-service addresses, starting with
 * WS_BASE_URL, and each of the three buttons reloads the list from its own address. showUrls
 * fetches and parses the JSON on a background thread, then on the main thread replaces urls and
 * sets a new adapter: FavoriteAdapter for WS_FAVORITE_URL, CustomAdapter for the other two. A row
 * click stores the UrlDTO at that row's position in an AppSession.
 */
package com.it.wallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.wallpaper.adapter.CustomAdapter;
import com.it.wallpaper.adapter.FavoriteAdapter;
import com.it.wallpaper.dao.UrlDAO;
import com.it.wallpaper.dto.UrlDTO;
import com.it.wallpaper.util.AppSession;
import com.it.wallpaper.util.BaseInterface;
import com.it.wallpaper.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: shows the wallpapers of WS_BASE_URL, and those of the random and favourite lists
 * when their buttons are clicked. A click on a thumbnail keeps its UrlDTO in the AppSession.
 */
public class ActivityHome extends FragmentActivity implements BaseInterface, OnItemClickListener.OnItemClickCallback {

    private RecyclerView recyclerView;
    /**
     * The list behind the current adapter; onItemClicked indexes it by row position, so it is
     * replaced in the same step as the adapter.
     */
    private List<UrlDTO> urls = new ArrayList<UrlDTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        recyclerView = findViewById(R.id.recycler_view);
        showUrlsOnClick(R.id.btn_home, WS_BASE_URL);
        showUrlsOnClick(R.id.btn_random, WS_Random_URL);
        showUrlsOnClick(R.id.btn_favourites, WS_FAVORITE_URL);
        showUrls(WS_BASE_URL);
    }

    /**
     * url is final because the anonymous listener captures it and passes it on each click.
     */
    private void showUrlsOnClick(int buttonId, final String url) {

        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUrls(url);
            }
        });
    }

    /**
     * Fetches the list at url off the main thread and shows it; a failed fetch shows an empty list.
     */
    private void showUrls(final String url) {

        new AsyncTask<Void, Void, List<UrlDTO>>() {
            @Override
            protected List<UrlDTO> doInBackground(Void... params) {

                // UrlDAO gives null for an empty body or a failed request, and both become an
                // empty list.
                String jsonData = new UrlDAO().getUrls(url);
                if (jsonData == null) {
                    return new ArrayList<UrlDTO>();
                }
                // The anonymous TypeToken subclass keeps List<UrlDTO> past erasure, so Gson builds
                // UrlDTO elements rather than maps.
                return new Gson().fromJson(jsonData, new TypeToken<List<UrlDTO>>() {
                }.getType());
            }

            @Override
            protected void onPostExecute(List<UrlDTO> result) {

                // onPostExecute runs on the main thread, so the adapter can be set here.
                urls = result;
                if (url.equals(WS_FAVORITE_URL)) {
                    recyclerView.setAdapter(new FavoriteAdapter(ActivityHome.this, urls, ActivityHome.this));
                } else {
                    recyclerView.setAdapter(new CustomAdapter(ActivityHome.this, urls, ActivityHome.this));
                }
            }
        }.execute();
    }

    @Override
    public void onItemClicked(View view, int position) {
        // A fresh AppSession suffices, since what it stores outlives the instance.
        new AppSession(this).setUrls(urls.get(position));
    }
}

package com.it.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start where Robolectric is its host: mvn -B test -Dtest=HomeLauncher, with the proxy
 * settings that point at stubs/WallpaperService.java. It opens ActivityHome, lets it load its list
 * and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void start() throws InterruptedException {

        RecyclerView list = showList(Robolectric.buildActivity(ActivityHome.class).setup().get(), null);
        System.out.println("ActivityHome shows " + list.getChildCount() + " rows");
        for (int i = 0; i < list.getChildCount(); i++) {
            boolean loaded = list.getChildAt(i).findViewById(R.id.iv_image).getVisibility() == View.VISIBLE;
            System.out.println("row " + i + ": " + (loaded ? "image shown" : "spinner shown"));
        }
    }

    /**
     * Runs the main looper, 20 s at most, until the list has an adapter other than old and each
     * row shown has its image.
     */
    static RecyclerView showList(Activity activity, RecyclerView.Adapter old) throws InterruptedException {

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 400 && !shown(list, old); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return list;
    }

    private static boolean shown(RecyclerView list, RecyclerView.Adapter old) {

        if (list.getAdapter() == null || list.getAdapter() == old
                || list.getChildCount() < Math.min(1, list.getAdapter().getItemCount())) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.progress).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Checks AppSession's defaults and that values set through one instance are read by a new instance
 * on the same context, so they are kept outside the instance. The badge is never set, so only its
 * default "0" is checked. setUrls(null) is checked to clear the stored wallpaper.
 */
package com.it.wallpaper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.it.wallpaper.dto.UrlDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Test
    public void aNewSessionReadsWhatWasSetAndDefaultsOtherwise() {

        // Every session below is built on this one application context, so they share what is
        // stored.
        Context context = RuntimeEnvironment.getApplication();
        AppSession session = new AppSession(context);
        assertTrue(session.isShowSplash());
        assertEquals("en", session.getLanguage());
        assertEquals("0", session.getBadge());
        assertNull(session.getUrls());
        assertNull(session.getImageUri());

        session.setShowSplash(false);
        session.setLanguage("fr");
        // UrlDTO has no setter, so Gson builds one from the JSON the web service sends.
        session.setUrls(new Gson().fromJson("{\"imageUrl\":\"http://a/b.png\"}", UrlDTO.class));
        session.setImageUri(Uri.parse("content://images/1"));

        // A new instance rather than session, so the assertions prove the values were stored and
        // not just held in fields.
        AppSession next = new AppSession(context);
        assertFalse(next.isShowSplash());
        assertEquals("fr", next.getLanguage());
        assertEquals("http://a/b.png", next.getUrls().getImageUrl());
        assertEquals(Uri.parse("content://images/1"), next.getImageUri());

        next.setUrls(null);
        // Read through another new instance, so the clearing is stored too.
        assertNull(new AppSession(context).getUrls());
    }
}

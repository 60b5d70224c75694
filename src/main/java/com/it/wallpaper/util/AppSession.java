/*
 * Stores app settings and user state in one private SharedPreferences file. The values are flags,
 * strings, a Gson-serialized UrlDTO, an image Uri and a last-active timestamp. Each getter reads a
 * fixed key with a fixed default. Most setters open a fresh editor and call commit(), which writes
 * synchronously, so the value is on disk when they return. Several key strings differ from the
 * method names. Renaming a key leaves earlier stored values unreachable.
 */
package com.it.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.wallpaper.dto.UrlDTO;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AppSession {

    private SharedPreferences.Editor prefsEditor;
    /**
     * Name of the preferences file; changing it starts from an empty file.
     */
    private static final String SESSION_NAME = "com.it.restup.util.AppSession";
    private SharedPreferences mSharedPreferences;
    private static final String APP_DEFAULT_LANGUAGE = "en";

    public AppSession(Context context) {

        // Only this app can read the file.
        mSharedPreferences = context.getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE);
        // Created up front because setUserLang and setLastActiveTime write through this field
        // without calling edit() themselves.
        prefsEditor = mSharedPreferences.edit();

    }

    public boolean isShowSplash() {

        // Defaults to true, so the splash shows until setShowSplash(false) is stored.
        return mSharedPreferences.getBoolean("isShowSplash", true);
    }

    public void setShowSplash(boolean isShowSplash) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isShowSplash", isShowSplash);
        prefsEditor.commit();
    }

    public String getLanguage() {

        // Stored under "getLanguage", a key separate from the "userLan" key used by getUserLang;
        // both default to "en".
        return mSharedPreferences.getString("getLanguage", APP_DEFAULT_LANGUAGE);
    }

    public void setLanguage(String language) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getLanguage", language);

        prefsEditor.commit();
    }

    public boolean isRememberMe() {

        return mSharedPreferences.getBoolean("isRememberMe", false);
    }

    public void setRememberMe(boolean isRememberMe) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isRememberMe", isRememberMe);
        prefsEditor.commit();
    }

    public String getLoginId() {

        return mSharedPreferences.getString("getLoginId", "");
    }

    public void setLoginId(String getLoginId) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getLoginId", getLoginId);

        prefsEditor.commit();
    }

    public String getClockInId() {

        return mSharedPreferences.getString("getClockInId", "");
    }

    public void setClockInId(String clockInId) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getClockInId", clockInId);

        prefsEditor.commit();
    }

    public String getPassword() {

        return mSharedPreferences.getString("getPassword", "");
    }

    public void setPassword(String getPassword) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getPassword", getPassword);
        prefsEditor.commit();
    }

    public boolean isLogin() {

        // Key is "Login", not "isLogin".
        return mSharedPreferences.getBoolean("Login", false);
    }

    public void setLogin(boolean isLogin) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("Login", isLogin);
        prefsEditor.commit();
    }

    public UrlDTO getUrls() {

        String urlsJSONString = mSharedPreferences.getString("getUrls", "");

        if (urlsJSONString == null) {

            return null;

        } else {

            // The TypeToken resolves to the plain UrlDTO class, and Gson rebuilds the object from
            // the stored JSON.
            Type type = new TypeToken<UrlDTO>() {
            }.getType();
            return new Gson().fromJson(urlsJSONString, type);

        }
    }

    public void setUrls(UrlDTO urlDTO) {
        prefsEditor = mSharedPreferences.edit();

        if (urlDTO == null) {

            // A null value passed to putString removes the key, so the next read falls back to the
            // default.
            prefsEditor.putString("getUrls", null);

        } else {

            // Fields are serialized as JSON; renaming UrlDTO fields stops values stored earlier
            // from mapping back.
            String urlsJSONString = new Gson().toJson(urlDTO);
            prefsEditor.putString("getUrls", urlsJSONString);

        }

        prefsEditor.commit();
    }

    public boolean isAppExit() {

        return mSharedPreferences.getBoolean("isAppExit", false);
    }

    public void setAppExit(boolean isAppExit) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isAppExit", isAppExit);

        prefsEditor.commit();
    }

    public Uri getImageUri() {

        String imageUriString = mSharedPreferences.getString("getImageUri", "");

        // An absent or empty value gives null instead of an empty Uri, letting callers test for
        // "unset".
        if (imageUriString != null && !imageUriString.equals("")) {

            return Uri.parse(imageUriString);

        } else {
            return null;
        }

    }

    public void setImageUri(Uri imageUri) {
        prefsEditor = mSharedPreferences.edit();

        // Stores the Uri's string form, which getImageUri turns back with Uri.parse.
        prefsEditor.putString("getImageUri", imageUri.toString());

        prefsEditor.commit();
    }

    public String getImagePath() {

        return mSharedPreferences.getString("getImagePath", "");
    }

    public void setImagePath(String imagePath) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getImagePath", imagePath);


        prefsEditor.commit();
    }

    public String getCropImagePath() {

        return mSharedPreferences.getString("getCropImagePath", "");
    }

    public void setCropImagePath(String getCropImagePath) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getCropImagePath", getCropImagePath);
        prefsEditor.commit();
    }

    public boolean isNotification() {

        return mSharedPreferences.getBoolean("isNotification", true);
    }

    public void setNotification(boolean isNotification) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isNotification", isNotification);
        prefsEditor.commit();
    }

    public boolean isSound() {

        return mSharedPreferences.getBoolean("isSound", true);
    }

    public void setSound(boolean isSound) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isSound", isSound);

        prefsEditor.commit();
    }

    public boolean isVibration() {

        return mSharedPreferences.getBoolean("isVibration", true);
    }

    public void setVibration(boolean isVibration) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isVibration", isVibration);

        prefsEditor.commit();
    }

    public boolean isEmail() {

        return mSharedPreferences.getBoolean("isEmail", true);
    }

    public void setEmail(boolean isEmail) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isEmail", isEmail);

        prefsEditor.commit();
    }

    public boolean isAvailable() {

        return mSharedPreferences.getBoolean("isAvailable", false);
    }

    public void setAvailable(boolean isAvailable) {

        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isAvailable", isAvailable);
        prefsEditor.commit();
    }

    public String getLastKnownFragment() {

        return mSharedPreferences.getString("getLastKnownFragment", "");
    }

    public void setLastKnownFragment(String fragmentName) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getLastKnownFragment", fragmentName);
        prefsEditor.commit();
    }

    public String getGustUserRequestId() {

        return mSharedPreferences.getString("getGustUserRequestId", "");
    }

    public void setGustUserRequestId(String getGustUserRequestId) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putString("getGustUserRequestId", getGustUserRequestId);
        prefsEditor.commit();
    }

    public boolean isSplashTutorial() {

        return mSharedPreferences.getBoolean("isSplashTutorial", true);
    }

    public void setSplashTutorial(boolean isSplashTutorial) {
        prefsEditor = mSharedPreferences.edit();

        prefsEditor.putBoolean("isSplashTutorial", isSplashTutorial);
        prefsEditor.commit();
    }

    public String getFCMToken() {
        return mSharedPreferences.getString("fcmToken", "");
    }

    public void setFCMToken(String token) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("fcmToken", token);
        prefsEditor.commit();
    }

    public String getBadge() {
        // Badge count is kept as a string, defaulting to "0".
        return mSharedPreferences.getString("getBadge", "0");
    }

    /* Set getBadge */

    public void setBadge(String token) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getBadge", token);
        prefsEditor.commit();
    }

    public void setUserLang(String lang) {

        // Writes through the current prefsEditor, so commit also writes any pending edits already
        // in that editor.
        prefsEditor.putString("userLan", lang);

        prefsEditor.commit();
    }

    public String getUserLang() {
        return mSharedPreferences.getString("userLan", APP_DEFAULT_LANGUAGE);
    }

    public void setLastActiveTime() {

        // Records the current wall-clock time in epoch milliseconds.
        prefsEditor.putLong("getLastActiveTime", Calendar.getInstance().getTimeInMillis()).commit();
        prefsEditor.commit();
    }

    // Seconds elapsed since the stored last active time; 1 if it cannot be computed.
    public long getLastActiveTime() {

        // Stays 1 only if the subtraction path throws.
        long timer = 1;

        try {

            // toSeconds truncates: a value stored 125,700 ms ago gives 125. With nothing stored,
            // the default 0 yields seconds since the epoch, which reads as a very long inactivity.
            timer = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - mSharedPreferences.getLong("getLastActiveTime", 0));
        } catch (Exception e) {

            e.printStackTrace();
        }

        return timer;
    }

}

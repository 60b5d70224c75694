/*
 * Shared constants: three web service endpoints, request parameter key names and a storage
 * permission request code. Implementers such as UrlDAO use them unqualified.
 */
package com.it.wallpaper.util;

public interface BaseInterface {

    String WS_BASE_URL = "http://www.wallpaper-host.example/GamePlay/EveryDayWallpaper/WebService.php";
    String WS_Random_URL = "http://www.wallpaper-host.example/GamePlay/EveryDayWallpaper/WebServiceUserRandom.php";
    String WS_FAVORITE_URL = "http://www.wallpaper-host.example/GamePlay/EveryDayWallpaper/WebServiceUserFav.php";

    String PN_NAME = "name";
    String PN_VALUE = "value";
    String PN_TOKEN = "token";

    int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1004;
}

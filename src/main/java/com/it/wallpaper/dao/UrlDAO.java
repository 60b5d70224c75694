/*
 * Fetches a web service response as a raw string by calling the inherited doGetAndExecute with the
 * URL and an empty parameter list; implementing BaseInterface gives it the endpoint constants
 * unqualified.
 */
package com.it.wallpaper.dao;

import com.it.wallpaper.util.BaseInterface;
import com.it.wallpaper.util.RemoteRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlDAO extends RemoteRequestResponse implements BaseInterface {

    public String getUrls(String url) {

        String jsonData = "";
        try {


            ArrayList<HashMap<String, String>> pnValuePairs = new ArrayList<HashMap<String, String>>();
            jsonData = doGetAndExecute(url, pnValuePairs, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A caught exception leaves jsonData as "", so failure and an empty body both come back as
        // null.
        if (jsonData == null || jsonData.equals("")) {
            jsonData = null;

        }


        return jsonData;
    }


}

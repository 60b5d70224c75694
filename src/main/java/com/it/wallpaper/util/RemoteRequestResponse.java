package com.it.wallpaper.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * HTTP requests for the DAOs. A failed request, an error status among them, throws.
 */
public class RemoteRequestResponse implements BaseInterface {

    /**
     * GETs url with each pair's PN_NAME and PN_VALUE as a query parameter, and the token, when not
     * empty, as the PN_TOKEN header. Returns the body as UTF-8 text.
     */
    public String doGetAndExecute(String url, ArrayList<HashMap<String, String>> pnValuePairs, String token) throws IOException {

        StringBuilder query = new StringBuilder();
        for (HashMap<String, String> pair : pnValuePairs) {
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(pair.get(PN_NAME), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.get(PN_VALUE), "UTF-8"));
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
        try {
            if (token != null && !token.equals("")) {
                connection.setRequestProperty(PN_TOKEN, token);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

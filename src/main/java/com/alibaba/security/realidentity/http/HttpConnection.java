/*
 * Opens a plain HttpURLConnection for a URL string and gives it to HttpConnectionBase through
 * getConnection.
 */
package com.alibaba.security.realidentity.http;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpConnection
 *
 */
public class HttpConnection extends HttpConnectionBase {

    private HttpURLConnection connection = null;

    /**
     *
     * @param path http path
     */
    public HttpConnection(String path) {
        // A malformed URL or a failed open is caught silently, which leaves connection null for
        // getConnection to return.
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
        }
    }

    @Override protected HttpURLConnection getConnection() {
        return this.connection;
    }
}

/*
 * Opens an HTTPS connection for a URL string with both input and output enabled, and gives it to
 * HttpConnectionBase through getConnection.
 */
package com.alibaba.security.realidentity.http;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP HttpsConnection
 *
 */
public class HttpsConnection extends HttpConnectionBase {

    private HttpsURLConnection connection;

    /**
     *
     * @param path http path
     */
    public HttpsConnection(String path) {
        try {
            URL url = new URL(path);
            // An http URL fails this cast. Like any other error, the failure is caught, which
            // leaves connection null.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
        } catch (Exception e) {
        }
    }

    @Override protected HttpURLConnection getConnection() {
        return connection;
    }
}

package app.net.http;

/**
 * Result of an HttpPoster request, delivered on the main thread.
 */
public interface HttpCallback {

    void onSuccess(String response);

    void onFailure(Exception e);
}

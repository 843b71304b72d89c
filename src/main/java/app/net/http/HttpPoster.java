/*
 * Sends a JSON body by POST on a shared thread pool and reports the outcome through a
 * CallbackHandler, so the callback runs on the main thread rather than on the worker. postJson
 * returns at once. A 200 response delivers the whole body as a string with what 0, while any other
 * status or an IOException delivers an exception with what 1. The finally block disconnects the
 * connection in every path.
 */
package app.net.http;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpPoster {

    /**
     * A cached pool reuses idle threads and adds a new one when none is free, so parallel posts do
     * not queue behind each other.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static void postJson(final Context context, final String url,
                                final String json, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestMethod("POST");
                    // 设置是否从httpUrlConnection读入，默认情况下是true;
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    // Connecting and reading each time out after 5000 ms, and a timeout surfaces
                    // as an IOException that takes the failure path.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // PrintWriter encodes the body with the default charset, and closing the
                    // stream sends the request before the status is read.
                    PrintWriter out = new PrintWriter(connection.getOutputStream());
                    out.write(json);
                    out.flush();
                    out.close();
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        StringBuilder builder = new StringBuilder();
                        String line = null;
                        // readLine strips line terminators, so a multi-line response is joined
                        // without newlines.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        reader.close();
                        inputStream.close();
                        CallbackHandler callbackHandler = new CallbackHandler(context, callback);
                        String result = builder.toString();
                        Message message = Message.obtain();
                        message.obj = result;
                        message.what = 0;
                        if (callback != null) {
                            callbackHandler.handler.sendMessage(message);
                        }
                    } else {
                        // A non-200 status such as 404 becomes a NetworkErrorException whose
                        // message reads "response err code:404".
                        CallbackHandler callbackHandler = new CallbackHandler(context, callback);
                        NetworkErrorException error =
                                new NetworkErrorException("response err code:" + connection.getResponseCode());
                        Message message = Message.obtain();
                        message.obj = error;
                        message.what = 1;
                        if (callback != null) {
                            callbackHandler.handler.sendMessage(message);
                        }
                    }
                } catch (IOException e) {
                    // Failures such as a refused connection or a timeout land here and are passed
                    // on as the exception itself.
                    if (callback != null) {
                        CallbackHandler callbackHandler = new CallbackHandler(context, callback);
                        Message message = Message.obtain();
                        message.obj = e;
                        message.what = 1;
                        callbackHandler.handler.sendMessage(message);
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}

/*
 * Wraps an HTTP callback in a Handler bound to the context's main looper, so messages posted from
 * worker threads reach onSuccess or onFailure on the main thread; any other what code is ignored.
 */
package app.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CallbackHandler {
    public Handler handler;

    public CallbackHandler(Context context, final HttpCallback callback) {
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0: success with response body, 1: failure with exception
                if (msg.what == 0)
                    callback.onSuccess(msg.obj.toString());
                else if (msg.what == 1)
                    callback.onFailure((Exception) msg.obj);
            }
        };
    }
}

/*
 * Builds the JSON body of the share-link request from the arguments of create and sends its
 * outcome to a Callback: processResponse passes the answer's url field, onRequestError passes a
 * LinkError. A JSONException while building sets initFailed, which shouldSkipRequest returns so
 * the request is not sent. Submitted through LinkedME.submitRequest, the callback gets the error
 * straight away.
 */
package com.microquation.linkedme.android.request.buffer;

import android.content.Context;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.Callback;
import com.microquation.linkedme.android.logging.LinkError;
import com.microquation.linkedme.android.util.Constants;
import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Creates a share link from the builder's fields; the callback gets the url or the error.
 */
public class LinkRequest extends ServerRequest {
    /**
     * May be null; both result hooks then do nothing.
     */
    private final Callback callback;

    private LinkRequest(Context context, JSONObject post, Callback callback) {
        // The path is GetURL's key, sdk/url.
        super(RequestType.GetURL.getKey(), post, context);
        this.callback = callback;
    }

    /**
     * The constructor is private, so a link request can only be made here.
     */
    public static ServerRequest create(Context context, String alias, int type, int amount,
                                       Collection<String> tags, String feature, String channel,
                                       String stage, String params, int dataType, Callback callback,
                                       boolean async, String campaign, String linkId, boolean sticky,
                                       String title, boolean monitor) {
        JSONObject post = new JSONObject();
        boolean failed = false;
        try {
            // putOpt leaves out a key whose value is null, so a missing alias, feature, channel,
            // stage, params, campaign, link id or title is left out of the body rather than sent
            // as null.
            post.putOpt(Constants.LinkParam.Alias.getKey(), alias);
            post.put("type", type);
            // The amount argument goes out under the duration key.
            post.put("duration", amount);
            if (tags != null) {
                // Tags become one comma-joined string, e.g. a and b give "a,b"; an empty
                // collection gives an empty string, null leaves the key out.
                post.put(Constants.LinkParam.Tags.getKey(), TextUtils.join(",", tags));
            }
            post.putOpt(Constants.LinkParam.Feature.getKey(), feature);
            post.putOpt(Constants.LinkParam.Channel.getKey(), channel);
            post.putOpt(Constants.LinkParam.Stage.getKey(), stage);
            post.putOpt(Constants.LinkParam.Params.getKey(), params);
            post.put("data_type", dataType);
            post.putOpt("campaign", campaign);
            post.putOpt("link_id", linkId);
            post.put("sticky", sticky);
            post.putOpt("title", title);
            post.put("monitor", monitor);
        } catch (JSONException e) {
            // Fields put before the failing one stay in the body, but the request is marked failed
            // as a whole.
            failed = true;
        }
        LinkRequest request = new LinkRequest(context, post, callback);
        // Set after construction because the constructor does not take it.
        request.initFailed = failed;
        return request;
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        if (callback != null) {
            // On error the url is null, so the callback tells the two cases apart by which
            // argument is set.
            callback.onLinkCreate(null, new LinkError(errorMessage, errorCode));
        }
    }

    @Override
    public void processResponse(ServerResponse response, LinkedME linkedME) {
        if (callback != null) {
            // optString gives an empty string when the answer has no url field, so the callback
            // then gets "" rather than null.
            callback.onLinkCreate(response.getObject().optString("url"), null);
        }
    }

    @Override
    public boolean shouldSkipRequest(Context context) {
        // True means skip: only a body that failed to build holds the request back.
        return initFailed;
    }

    @Override
    public boolean isBlockingRequest() {
        // This request does not hold back the requests queued after it.
        return false;
    }
}

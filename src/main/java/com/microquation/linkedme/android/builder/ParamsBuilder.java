package com.microquation.linkedme.android.builder;

import android.content.Context;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.Callback;
import com.microquation.linkedme.android.request.buffer.LinkRequest;
import com.microquation.linkedme.android.request.buffer.ServerRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base builder for creating new links. Allows settings such as tags.
 */
public abstract class ParamsBuilder<T extends ParamsBuilder> {
    
    protected JSONObject params;
    protected String     feature;
    protected String     channel;
    protected String     stage;
    protected String     campaign;
    protected String     alias;
    protected String     linkId;
    protected String     title;
    protected boolean    sticky;
    protected boolean    monitor;
    protected int        dataType;
    protected int        type   = 0;
    protected int        amount = 0;
    protected ArrayList<String> tags;
    
    private final Context context;
    
    protected ParamsBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public T addParam(String key, String value) {
        try {
            if (this.params == null) {
                this.params = new JSONObject();
            }
            this.params.put(key, value);
        } catch (JSONException ignore) {
        }
        return (T) this;
    }

    public T addParamMap(String key, Map<String, ?> params) {
        try {
            if (this.params == null) {
                this.params = new JSONObject();
            }
            this.params.putOpt(key, new JSONObject(params));
        } catch (JSONException ignore) {
        }
        return (T) this;
    }

    public T addParamArray(String key, JSONArray array) {
        try {
            if (this.params == null) {
                this.params = new JSONObject();
            }
            this.params.put(key, array);
        } catch (JSONException ignore) {
        }
        return (T) this;
    }
    
    /**
     * <p>Adds tags for which links will be created</p>
     *
     * @param tags A {@link List} of {@link String} values specifying the tags to add.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public T addTags(List<String> tags) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.addAll(tags);
        return (T) this;
    }
    
    /**
     * Called by subclasses to generate a new LinkedME Url based on the parameters specified in
     * this builder.
     *
     * @param callback A {@link Callback} callback that will be called with the newly
     *                 created LinkedME URL.
     */
    protected void generateLink(Callback callback) {
        ServerRequest req = LinkRequest.create(context, alias, type, amount, tags,
                        feature, channel, stage,
                        JsonUtils.toSourcedJson(params), dataType, callback,
                        true, campaign, linkId, sticky, title, monitor);
        LinkedME.getInstance().submitRequest(req);
        
    }
    
}

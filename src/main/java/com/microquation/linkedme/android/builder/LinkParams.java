/*
 * Collects the options for a shared link inside a JSONObject. Each setter records its value in a
 * field and also puts it into the JSON under a key from Constants.LinkParam, so the JSON carries
 * the data while equals and hashCode work on the fields. The alias, tags, channel, feature and
 * stage setters ignore null; the other setters store whatever they receive. Tags go into the JSON
 * as one comma-joined string.
 */
package com.microquation.linkedme.android.builder;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.microquation.linkedme.android.util.Constants;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享链接自定义渠道以及自定义参数类<br/>
 * Example如下:<br/>
 * <pre>
 *
 * {@code
 *
 * try {
 *      LinkParams params = new LinkParams();
 *      //设置自定义参数
 *      params.setParams("{create_id:\"2132333333992011\"}");
 *      //设置自定义渠道
 *      params.setChannel("team");
 *      //以下是可选参数
 *      params.setAlias("示例别名");
 *      params.setFeature("testFeature");
 *      params.setStage("testStage");
 *      params.setPromotionName("推广名称");
 *      params.setTags(Arrays.asList("team", "SDK"));
 *      params.setIosDirectOpen(true);
 *      params.setAndroidDirectOpen(true);
 *      params.setIosCustomUrl("ios自定义路径");
 *      params.setAndroidCustomUrl("android自定义路径");
 * } catch (JSONException e) {
 *      throw new RuntimeException("JSON异常");
 * }
 *
 * }
 * </pre>
 */
public class LinkParams extends JSONObject {

    /** 自定义渠道 */
    private String channel;
    /** 自定义参数或标题 */
    private String params;
    /** Ios直接打开参数 */
    private boolean iosDirectOpen;
    /** Android直接打开参数 */
    private boolean androidDirectOpen;
    /** 分享链接别名 */
    private String alias;
    /** 分享链接归属功能 */
    private String feature;
    /** 分享链接用户期望标记链接请客使用阶段 */
    private String stage;
    /** 分享链接合作商自定义名字姓名 */
    private String promotionName;
    /** ios下自定义打开路径 */
    private String iosCustomUrl;
    /** android下自定义打开路径 */
    private String androidCustomUrl;
    /** 用户指定链接种类 */
    private Collection<String> tags;
    /**
     * version and type have no setters, so they stay 0 and only take part in equals and hashCode.
     */
    private int version;
    private int type;
    private int state;

    /**
     * 设置自定义参数
     *
     * @param params 自定义参数 *
     */
    public void setParams(String params) throws JSONException {
        this.params = params;
        // Putting a null value into a JSONObject removes the key, so a null params removes the
        // entry from the JSON and sets the field to null.
        super.put(Constants.LinkParam.Params.getKey(), params);
    }

    /**
     * 设置链接的状态
     *
     * @param state 链接的状态 *
     */
    public void setState(int state) throws JSONException {
        this.state = state;
        // state is compared in equals but left out of hashCode.
        super.put(Constants.LinkParam.State.getKey(), state);
    }

    /**
     * 设置分享链接别名
     *
     * @param alias 分享链接别名 *
     */
    public void setAlias(String alias) throws JSONException {
        // A null alias is ignored, so an earlier alias stays in both the field and the JSON.
        if (alias != null) {
            this.alias = alias;
            super.put(Constants.LinkParam.Alias.getKey(), alias);
        }
    }

    /**
     * 设置分享链接种类
     *
     * @param tags 分享链接种类 *
     */
    public void setTags(Collection<String> tags) throws JSONException {
        if (tags != null) {
            this.tags = tags;
            // Example: tags ["team", "SDK"] become "team,SDK" in the JSON, while the field keeps
            // the collection itself for equals and hashCode.
            super.put(Constants.LinkParam.Tags.getKey(), TextUtils.join(",", tags));
        }
    }

    /**
     * 设置ios直接打开
     *
     * @param iosDirectOpen {@code true}直接打开 *
     */
    public void setIosDirectOpen(boolean iosDirectOpen) throws JSONException {
        this.iosDirectOpen = iosDirectOpen;
        super.put(Constants.LinkParam.Ios_Direct_Open.getKey(), iosDirectOpen);
    }

    /**
     * 设置Android直接打开
     *
     * @param androidDirectOpen {@code true}直接打开 *
     */
    public void setAndroidDirectOpen(boolean androidDirectOpen) throws JSONException {
        this.androidDirectOpen = androidDirectOpen;
        super.put(Constants.LinkParam.Android_Direct_Open.getKey(), androidDirectOpen);
    }

    /**
     * 设置自定义渠道
     *
     * @param channel 自定义渠道 *
     */
    public void setChannel(String channel) throws JSONException {
        if (channel != null) {
            this.channel = channel;
            super.put(Constants.LinkParam.Channel.getKey(), channel);
        }
    }

    /**
     * 设置分享链接归属功能
     *
     * @param feature 分享链接归属功能 *
     */
    public void setFeature(String feature) throws JSONException {
        if (feature != null) {
            this.feature = feature;
            super.put(Constants.LinkParam.Feature.getKey(), feature);
        }
    }

    /**
     * 设置分享链接用户期望标记链接请客使用阶段
     *
     * @param stage 分享链接用户期望标记链接请客使用阶段 *
     */
    public void setStage(String stage) throws JSONException {
        if (stage != null) {
            this.stage = stage;
            super.put(Constants.LinkParam.Stage.getKey(), stage);
        }
    }

    /**
     * 设置分享链接合作商自定义名字姓名
     *
     * @param promotionName 分享链接合作商自定义名字姓名 *
     */
    public void setPromotionName(String promotionName) throws JSONException {
        // Has no null check, unlike alias or channel; a null name clears the field and removes the
        // JSON key.
        this.promotionName = promotionName;
        super.put(Constants.LinkParam.Promotion_Name.getKey(), promotionName);
    }

    /**
     * 设置ios下自定义打开路径
     *
     * @param iosCustomUrl ios下自定义打开路径
     *                     {@code scheme://host/path}形式 *
     */
    public void setIosCustomUrl(String iosCustomUrl) throws JSONException {
        this.iosCustomUrl = iosCustomUrl;
        super.put(Constants.LinkParam.Ios_Custom_Url.getKey(), iosCustomUrl);
    }

    /**
     * 设置Android下自定义打开路径
     *
     * @param androidCustomUrl Android下自定义打开路径
     *                         形式{@code scheme://host/path} *
     */
    public void setAndroidCustomUrl(String androidCustomUrl) throws JSONException {
        this.androidCustomUrl = androidCustomUrl;
        super.put(Constants.LinkParam.Android_Custom_Url.getKey(), androidCustomUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a LinkParams.
        if (LinkParams.class != obj.getClass())
            return false;
        LinkParams that = (LinkParams) obj;

        // Only alias, channel, feature, params, stage, type, version, state and tags are compared;
        // the direct-open flags, promotion name, custom URLs and the JSON contents do not affect
        // equality.
        if (this.alias == null) {
            if (that.alias != null)
                return false;
        } else if (!this.alias.equals(that.alias))
            return false;
        if (this.channel == null) {
            if (that.channel != null)
                return false;
        } else if (!this.channel.equals(that.channel))
            return false;
        if (this.feature == null) {
            if (that.feature != null)
                return false;
        } else if (!this.feature.equals(that.feature))
            return false;
        if (this.params == null) {
            if (that.params != null)
                return false;
        } else if (!this.params.equals(that.params))
            return false;
        if (this.stage == null) {
            if (that.stage != null)
                return false;
        } else if (!this.stage.equals(that.stage))
            return false;
        if (this.type != that.type)
            return false;
        if (this.version != that.version)
            return false;
        if (this.state != that.state)
            return false;
        if (this.tags == null) {
            if (that.tags != null)
                return false;
        } else if (that.tags == null || !this.tags.toString().equals(that.tags.toString())) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public int hashCode() {
        // Strings are lowercased before hashing while equals compares them case-sensitively, so
        // equal objects still hash alike. Example: with all strings null, type and version 0 and
        // no tags, the result is 19^8 = 16,983,563,041, which overflows int to -196,306,143.
        int result = 19;
        result = result * 19 + this.type;
        result = result * 19 + (this.alias == null ? 0 : this.alias.toLowerCase().hashCode());
        result = result * 19 + (this.channel == null ? 0 : this.channel.toLowerCase().hashCode());
        result = result * 19 + (this.feature == null ? 0 : this.feature.toLowerCase().hashCode());
        result = result * 19 + (this.stage == null ? 0 : this.stage.toLowerCase().hashCode());
        result = result * 19 + (this.params == null ? 0 : this.params.toLowerCase().hashCode());
        result = result * 19 + this.version;
        if (this.tags != null) {
            Iterator<String> iterator = this.tags.iterator();
            while (iterator.hasNext()) {
                // Each tag is folded in iteration order, so the same tags in another order usually
                // give a different hash.
                result = result * 19 + iterator.next().toLowerCase().hashCode();
            }
        }

        return result;
    }

}

/*
 * Fluent builder for link settings: each setter stores its argument in a field inherited from
 * ParamsBuilder and returns this, so calls can be chained. publish hands the caller's callback to
 * the superclass's generateLink. Setters only assign fields, so nothing is generated until publish
 * is called.
 */
package com.microquation.linkedme.android.builder;

import android.content.Context;

import com.microquation.linkedme.android.callback.Callback;

public class LinkPropertiesBuilder extends ParamsBuilder<LinkPropertiesBuilder> {

    public LinkPropertiesBuilder(Context context) {
        super(context);
    }

    public void publish(Callback callBack) {
        super.generateLink(callBack);
    }

    /**
     * 设置链接时效
     */
    public LinkPropertiesBuilder setDuration(int duration) {
        // The duration is stored in amount without validation, so zero or negative values pass
        // through.
        this.amount = duration;
        return this;
    }

    /**
     * 设置渠道名称 channel
     *
     * @param channel 渠道名称
     */
    public LinkPropertiesBuilder setChannel(String channel) {
        // The channel name is stored in the alias field.
        this.alias = channel;
        return this;
    }

    /**
     * 激活机器匹配开关
     */
    public LinkPropertiesBuilder setTrackingEnabled(boolean trackingEnabled) {
        // The flag is stored in sticky.
        this.sticky = trackingEnabled;
        return this;
    }

    /**
     * 设置链接生成次数 limit
     *
     * @param limit 限制次数
     */
    public LinkPropertiesBuilder setLimit(int limit) {
        // The limit is stored in dataType, unvalidated.
        this.dataType = limit;
        return this;
    }

    /**
     * 设置功能 feature
     *
     * @param feature 功能
     */
    public LinkPropertiesBuilder setFeature(String feature) {
        this.feature = feature;

        return this;
    }

    /**
     * 设置支持深度链接 true/false
     *
     * @param monitor 支持深度链接
     */
    public LinkPropertiesBuilder setUseDeepLink(boolean monitor) {
        this.monitor = monitor;
        return this;
    }

    /**
     * These setters store campaign in stage, tags in channel, alias in campaign, stage in linkId
     * and message in title; code reading those fields receives these values.
     */
    public LinkPropertiesBuilder setCampaign(String campaign) {
        this.stage = campaign;
        return this;
    }

    public LinkPropertiesBuilder setTags(String tags) {
        this.channel = tags;
        return this;
    }

    public LinkPropertiesBuilder setAlias(String alias) {
        this.campaign = alias;
        return this;
    }

    public LinkPropertiesBuilder setStage(String stage) {
        this.linkId = stage;
        return this;
    }

    public LinkPropertiesBuilder setMessage(String message) {
        this.title = message;
        return this;
    }

}

/*
 * Plain mutable holder of an ad id and a channel string; both stay null until set, and nothing
 * validates them.
 */
package com.velvonex.core.bean;

/**
 * 登录时附带的渠道自定义信息
 */
public class CustomBean {
    private String adId;
    private String channel;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}

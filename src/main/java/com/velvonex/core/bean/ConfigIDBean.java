/*
 * Gson target for the channel config; packageId has no setter, so Gson fills it reflectively, and
 * it stays null when the read fails.
 */
package com.velvonex.core.bean;

/**
 * 渠道配置（assets/velvonex_channel.json）
 */
public class ConfigIDBean {
    private String packageId;

    public String getPackageId() {
        return packageId;
    }
}

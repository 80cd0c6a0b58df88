package com.velvonex.sdk.analysis.model;

/** The device and the network it is on when an event is built. */
public class JHADDevice {
    private String deviceInfo;
    private String netType;

    public JHADDevice(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}

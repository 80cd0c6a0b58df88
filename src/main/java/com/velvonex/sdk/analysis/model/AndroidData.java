/*
 * Event model that Gson serializes field by field: event metadata as strings, and each context
 * object in its own field. Values leave only through that reflection, since only custom has a
 * getter. custom is transient, so Gson skips it and JsonHandler adds it after serialization.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONObject;

/**
 * One analytics event: its name, the client's data and the objects passed with it. Objects left
 * unset stay out of the JSON.
 */
public class AndroidData {
    private String event;
    /**
     * A String rather than a boolean, so it is serialized as a quoted JSON value.
     */
    private String isTest;
    private String dataVer;
    private String clientTimeZone;
    /**
     * Kept as a String; nothing here formats or checks the timestamp.
     */
    private String clientTs;
    private String clientIP;
    /**
     * Serialized under the field name game, not the setter's name, because Gson reads fields; the
     * same holds for the other context objects below.
     */
    private JHADGame game;
    private JHADDevice device;
    private JHADAgent agent;
    private JHADUser user;
    private JHADRole role;
    private JHADOrder order;
    private JHADTrade trade;
    private JHADMission mission;
    private JHADCopy copy;
    // Put into the JSON as it is by JsonHandler.
    private transient JSONObject custom;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public void setClientTimeZone(String clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    public void setClientTs(String clientTs) {
        this.clientTs = clientTs;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setJhADGame(JHADGame game) {
        this.game = game;
    }

    public void setJhADDevice(JHADDevice device) {
        this.device = device;
    }

    public void setJhADAgent(JHADAgent agent) {
        this.agent = agent;
    }

    public void setJhADUser(JHADUser user) {
        this.user = user;
    }

    public void setJhADRole(JHADRole role) {
        this.role = role;
    }

    public void setJhADOrder(JHADOrder order) {
        this.order = order;
    }

    public void setJhADTrade(JHADTrade trade) {
        this.trade = trade;
    }

    public void setJhADMission(JHADMission mission) {
        this.mission = mission;
    }

    public void setJhADCopy(JHADCopy copy) {
        this.copy = copy;
    }

    public JSONObject getCustom() {
        return custom;
    }

    /**
     * Replaces any earlier object and keeps only the reference, so later changes to it show up in
     * what JsonHandler builds.
     */
    public void setCustom(JSONObject custom) {
        this.custom = custom;
    }
}

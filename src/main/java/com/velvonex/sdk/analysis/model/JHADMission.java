package com.velvonex.sdk.analysis.model;

/** A mission and how far it has got. */
public class JHADMission {
    private String missionId;
    private String missionName;
    private String status;

    public JHADMission(String missionId, String missionName, String status) {
        this.missionId = missionId;
        this.missionName = missionName;
        this.status = status;
    }
}

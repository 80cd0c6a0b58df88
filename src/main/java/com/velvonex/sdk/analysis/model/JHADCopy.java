package com.velvonex.sdk.analysis.model;

/** A copy (dungeon instance) and how far it has got. */
public class JHADCopy {
    private String copyId;
    private String copyName;
    private String status;

    public JHADCopy(String copyId, String copyName, String status) {
        this.copyId = copyId;
        this.copyName = copyName;
        this.status = status;
    }
}

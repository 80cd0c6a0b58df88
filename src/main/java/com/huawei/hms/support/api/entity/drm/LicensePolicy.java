/*
 * Usage rules attached to a License: whether it persists, a validity window, a user id, a security
 * level and a screening flag. The times are plain strings, and nothing in this class parses them
 * or checks that start comes before end. Until a setter runs, the booleans are false,
 * securityLevel is 0 and the strings are null.
 */
package com.huawei.hms.support.api.entity.drm;

public class LicensePolicy {
    /** persistence */
    private boolean persistence;

    /** startTime */
    private String startTime;

    /** endTime */
    private String endTime;

    /** userID */
    private String userID;

    /** securityLevel */
    private int securityLevel;

    /** screening */
    private boolean screening;

    public void setPersistence(boolean persistence) {
        this.persistence = persistence;
    }

    /**
     * The string is stored as given, so it can be in any format or null; no date parsing happens
     * here.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Any int is accepted; no range check limits the level.
     */
    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setScreening(boolean screening) {
        this.screening = screening;
    }

    public boolean isPersistence() {
        return persistence;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUserID() {
        return userID;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public boolean isScreening() {
        return screening;
    }

    /**
     * Prints every field joined by vertical bars, with unset strings shown as null and unset flags
     * as false.
     */
    @Override
    public String toString() {
        return "startTime=" + startTime + "|endTime=" + endTime + "|userID=" + userID + "|securityLevel=" + securityLevel
                + "|screening=" + screening + "|persistence=" + persistence;
    }
}

/*
 * Holds a numeric return code and error text, and prints both as one pipe-separated string for
 * logging.
 */
package com.huawei.hms.support.api.entity.drm.base;

public class BaseResp {
    private int rtnCode;
    private String errorReason;

    public int getRtnCode() {
        return this.rtnCode;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    @Override
    public String toString() {
        // With default fields this yields "rtnCode=0|errorReason=null".
        return "rtnCode=" + this.getRtnCode() + "|errorReason=" + this.getErrorReason();
    }
}

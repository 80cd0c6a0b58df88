package com.huawei.hms.support.api.tss.constants;

import com.huawei.hms.common.api.CommonStatusCodes;

public class TssStatusCode extends CommonStatusCodes {

    /**
     * SDK Internal errors.
     */
    public static final int TSS_SDK_INTERNAL_ERROR = 201001;


    /**
     * return the status code String value
     *
     * @param statusCode statusCode
     * @return the status code String value
     */
    public static String getStatusCodeString(int statusCode) {

        switch (statusCode) {

            case TSS_SDK_INTERNAL_ERROR:
                return "INTERNAL_ERROR";

            default:
                // Codes not defined here fall back to the common status code names, so only
                // TSS-specific codes need a case.
                return CommonStatusCodes.getStatusCodeString(statusCode);
        }
    }
}

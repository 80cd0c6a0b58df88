/*
 * Maps status codes to names: 10000 and 10801 to 10806 have names defined here, and any other code
 * falls back to CommonStatusCodes.getStatusCodeString.
 */
package com.huawei.hms.support.api.error;

import com.huawei.hms.common.api.CommonStatusCodes;

public class StatusCodeStrings extends CommonStatusCodes {

    public static String getStatusCodeName(int statusCode) {
        switch (statusCode) {
            case 10802:
                return "PARAM_ERROR_INVALID";
            case 10801:
                return "PARAM_ERROR_EMPTY";
            case 10803:
                return "PERMISSION_DENIED";
            case 10804:
                return "NO_MATCHED_CALLBACK";
            case 10805:
                return "NO_MATCHED_INTENT";
            case 10806:
                return "NOT_YET_SUPPORTED";
            case 10000:
                return "INTERNAL_ERROR";
            default:
                // Reached only for codes without a case above, for example 0 or 10807.
                return CommonStatusCodes.getStatusCodeString(statusCode);
        }
    }
}

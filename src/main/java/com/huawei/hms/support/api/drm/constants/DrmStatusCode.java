/*
 * Gives DRM status codes a printable name: it adds one DRM code on top of the common status codes
 * and hands every other code back to them.
 */
package com.huawei.hms.support.api.drm.constants;

import com.huawei.hms.common.api.CommonStatusCodes;

public class DrmStatusCode extends CommonStatusCodes {
    /* SDK内部错误 */
    public static final int DRM_SDK_INTERNAL_ERROR = 201001;

    /**
     * Code 201001 yields INTERNAL_ERROR; any other value, such as 0, goes unchanged to the parent
     * lookup, so that lookup decides how unknown codes print.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case DRM_SDK_INTERNAL_ERROR: {
                return "INTERNAL_ERROR";
            }
            default: {
                return CommonStatusCodes.getStatusCodeString(statusCode);
            }
        }
    }
}

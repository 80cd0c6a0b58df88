package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.ParseLicenseResp;

/**
 * parse from resp related to task call back
 */
public class ParseLicenseRspTaskApiCall extends AbstractTaskApiCall<ParseLicenseResp> {

    public ParseLicenseRspTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public ParseLicenseResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body is parsed into the entity. Fields parsed from it are
        // kept, while rtnCode and errorReason are replaced from the response.
        ParseLicenseResp rsp = DrmJsonUtil.fromJson(ParseLicenseResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.ParseLicenseResp;

/**
 * parse from resp related to task call back
 */
public class ParseLicenseRspTaskApiCall extends AbstractTaskApiCall<ParseLicenseResp> {

    public ParseLicenseRspTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public ParseLicenseResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // transactionId is parsed as the body here, not the response. Fields parsed from it are
        // kept, while rtnCode and errorReason are replaced from the response.
        ParseLicenseResp rsp = DrmJsonUtil.fromJson(ParseLicenseResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

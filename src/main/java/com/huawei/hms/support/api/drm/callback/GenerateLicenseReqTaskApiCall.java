package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GenerateLicenseResp;

public class GenerateLicenseReqTaskApiCall extends AbstractTaskApiCall<GenerateLicenseResp> {

    public GenerateLicenseReqTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public GenerateLicenseResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body is parsed; invalid JSON throws, and doExecute turns that into
        // a failed task. Code and reason come from the response.
        GenerateLicenseResp rsp = DrmJsonUtil.fromJson(GenerateLicenseResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

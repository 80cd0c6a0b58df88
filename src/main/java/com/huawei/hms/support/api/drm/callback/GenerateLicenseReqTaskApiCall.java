package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GenerateLicenseResp;

public class GenerateLicenseReqTaskApiCall extends AbstractTaskApiCall<GenerateLicenseResp> {

    public GenerateLicenseReqTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public GenerateLicenseResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // transactionId is parsed as the body; invalid JSON throws, and doExecute turns that into
        // a failed task. Code and reason come from the response.
        GenerateLicenseResp rsp = DrmJsonUtil.fromJson(GenerateLicenseResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

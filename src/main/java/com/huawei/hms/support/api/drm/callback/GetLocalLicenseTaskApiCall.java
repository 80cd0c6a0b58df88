package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GetLocalLicenseResp;

public class GetLocalLicenseTaskApiCall extends AbstractTaskApiCall<GetLocalLicenseResp> {
    public GetLocalLicenseTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public GetLocalLicenseResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body supplies the entity. A parse failure fails the task;
        // otherwise rtnCode and errorReason are copied from the response.
        GetLocalLicenseResp rsp = DrmJsonUtil.fromJson(GetLocalLicenseResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

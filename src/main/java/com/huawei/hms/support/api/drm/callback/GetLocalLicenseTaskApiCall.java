package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GetLocalLicenseResp;

public class GetLocalLicenseTaskApiCall extends AbstractTaskApiCall<GetLocalLicenseResp> {
    public GetLocalLicenseTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public GetLocalLicenseResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // transactionId, not the response, supplies the JSON body. A parse failure fails the task;
        // otherwise rtnCode and errorReason are copied from the response.
        GetLocalLicenseResp rsp = DrmJsonUtil.fromJson(GetLocalLicenseResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

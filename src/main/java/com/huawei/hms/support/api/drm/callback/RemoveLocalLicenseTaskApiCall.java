package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.RemoveLocalLicenseResp;

public class RemoveLocalLicenseTaskApiCall extends AbstractTaskApiCall<RemoveLocalLicenseResp> {
    public RemoveLocalLicenseTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public RemoveLocalLicenseResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body is parsed; an exception fails the task. After parsing,
        // rtnCode and errorReason are set from the response.
        RemoveLocalLicenseResp rsp = DrmJsonUtil.fromJson(RemoveLocalLicenseResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.RemoveLocalLicenseResp;

public class RemoveLocalLicenseTaskApiCall extends AbstractTaskApiCall<RemoveLocalLicenseResp> {
    public RemoveLocalLicenseTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public RemoveLocalLicenseResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // The body is parsed from transactionId; an exception fails the task. After parsing,
        // rtnCode and errorReason are set from the response.
        RemoveLocalLicenseResp rsp = DrmJsonUtil.fromJson(RemoveLocalLicenseResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

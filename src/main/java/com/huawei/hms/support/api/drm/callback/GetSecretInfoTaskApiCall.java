package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GetSecretInfoResp;

public class GetSecretInfoTaskApiCall extends AbstractTaskApiCall<GetSecretInfoResp> {

    public GetSecretInfoTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public GetSecretInfoResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // Parses transactionId as the body, then overwrites rtnCode and errorReason with the
        // values carried by the response.
        GetSecretInfoResp rsp = DrmJsonUtil.fromJson(GetSecretInfoResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

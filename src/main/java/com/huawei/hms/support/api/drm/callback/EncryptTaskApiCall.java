package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.EncryptResp;

public class EncryptTaskApiCall extends AbstractTaskApiCall<EncryptResp> {

    public EncryptTaskApiCall(Context context, String uri, String json, boolean reportEnabled) {
        // Like the decrypt call, passes an empty transaction id to the base call.
        super(context, uri, json, "", reportEnabled);
    }

    @Override
    public EncryptResp newResponse(String body, ResponseHeader response) throws Exception {
        // The body is parsed; code and reason are then set from the response.
        EncryptResp rsp = DrmJsonUtil.fromJson(EncryptResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

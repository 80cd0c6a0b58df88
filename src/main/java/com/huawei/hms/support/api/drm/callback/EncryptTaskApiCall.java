package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.EncryptResp;

public class EncryptTaskApiCall extends AbstractTaskApiCall<EncryptResp> {

    public EncryptTaskApiCall(Context context, String uri, String transactionId, boolean reportEnabled) {
        // Like the decrypt call, passes an empty json string to the base call.
        super(context, uri, transactionId, "", reportEnabled);
    }

    @Override
    public EncryptResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // The body comes from transactionId; code and reason are then set from the response.
        EncryptResp rsp = DrmJsonUtil.fromJson(EncryptResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

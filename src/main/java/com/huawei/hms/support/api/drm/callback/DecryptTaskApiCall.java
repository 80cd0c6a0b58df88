package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.DecryptResp;

public class DecryptTaskApiCall extends AbstractTaskApiCall<DecryptResp> {
    /**
     * Passes "" as json to the base call.
     */
    public DecryptTaskApiCall(Context context, String uri, String transactionId, boolean reportEnabled) {
        super(context, uri, transactionId, "", reportEnabled);
    }

    @Override
    public DecryptResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // Parses transactionId as the body, then takes rtnCode and errorReason from the response.
        DecryptResp rsp = DrmJsonUtil.fromJson(DecryptResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

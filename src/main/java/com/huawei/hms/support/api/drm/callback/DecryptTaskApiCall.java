package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.DecryptResp;

public class DecryptTaskApiCall extends AbstractTaskApiCall<DecryptResp> {
    /**
     * Passes "" as the transaction id to the base call.
     */
    public DecryptTaskApiCall(Context context, String uri, String json, boolean reportEnabled) {
        super(context, uri, json, "", reportEnabled);
    }

    @Override
    public DecryptResp newResponse(String body, ResponseHeader response) throws Exception {
        // Parses the body, then takes rtnCode and errorReason from the response.
        DecryptResp rsp = DrmJsonUtil.fromJson(DecryptResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

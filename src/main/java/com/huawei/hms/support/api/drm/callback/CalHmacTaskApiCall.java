package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.CalHmacResp;

public class CalHmacTaskApiCall extends AbstractTaskApiCall<CalHmacResp> {
    public CalHmacTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public CalHmacResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // The transactionId argument, not the response, is parsed as the JSON body; rtnCode and
        // errorReason are then overwritten from the response.
        CalHmacResp rsp = DrmJsonUtil.fromJson(CalHmacResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

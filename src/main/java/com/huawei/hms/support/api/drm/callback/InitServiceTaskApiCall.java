package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.InitServiceResp;

/**
 * drm init call back class
 *
 */
public class InitServiceTaskApiCall extends AbstractTaskApiCall<InitServiceResp> {

    public InitServiceTaskApiCall(Context context, String uri, String transactionId, String json, boolean reportEnabled) {
        super(context, uri, transactionId, json, reportEnabled);
    }

    @Override
    public InitServiceResp newResponse(String transactionId, ResponseHeader response) throws Exception {
        // The JSON body is read from transactionId; any parse exception fails the task in
        // doExecute. rtnCode and errorReason always come from the response.
        InitServiceResp rsp = DrmJsonUtil.fromJson(InitServiceResp.class, transactionId);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

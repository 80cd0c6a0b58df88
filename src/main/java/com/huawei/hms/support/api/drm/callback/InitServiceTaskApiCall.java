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

    public InitServiceTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public InitServiceResp newResponse(String body, ResponseHeader response) throws Exception {
        // The entity is read from the JSON body; any parse exception fails the task in
        // doExecute. rtnCode and errorReason always come from the response.
        InitServiceResp rsp = DrmJsonUtil.fromJson(InitServiceResp.class, body);
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

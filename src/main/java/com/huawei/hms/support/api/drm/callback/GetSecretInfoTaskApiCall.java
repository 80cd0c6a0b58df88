/*
 * Task call that parses the reply body into a GetSecretInfoResp through DrmJsonUtil.fromJson and
 * stamps it with the header's error code and reason. Completion, failure and reporting are left to
 * AbstractTaskApiCall.doExecute, which calls newResponse once per reply.
 */
package com.huawei.hms.support.api.drm.callback;

import android.content.Context;

import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.util.DrmJsonUtil;
import com.huawei.hms.support.api.entity.drm.GetSecretInfoResp;

public class GetSecretInfoTaskApiCall extends AbstractTaskApiCall<GetSecretInfoResp> {

    public GetSecretInfoTaskApiCall(Context context, String uri, String json, String transactionId, boolean reportEnabled) {
        super(context, uri, json, transactionId, reportEnabled);
    }

    @Override
    public GetSecretInfoResp newResponse(String body, ResponseHeader response) throws Exception {
        // Parses the body, then overwrites rtnCode and errorReason with the
        // values carried by the response.
        GetSecretInfoResp rsp = DrmJsonUtil.fromJson(GetSecretInfoResp.class, body);
        // Reached only after a successful parse, so a malformed body never produces a partly
        // filled response.
        rsp.setRtnCode(response.getErrorCode());
        rsp.setErrorReason(response.getErrorReason());
        return rsp;
    }
}

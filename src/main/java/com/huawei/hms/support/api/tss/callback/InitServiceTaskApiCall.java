/*
 * Init-service call: on a success status from AbstractTaskApiCall the body is parsed into an
 * InitServiceResp, while failures and the outcome report stay in the base class.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.InitServiceResp;

public class InitServiceTaskApiCall extends AbstractTaskApiCall<InitServiceResp>{
    public InitServiceTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public InitServiceResp newResponse(String json) throws Exception {
        return new InitServiceResp(json);
    }
}

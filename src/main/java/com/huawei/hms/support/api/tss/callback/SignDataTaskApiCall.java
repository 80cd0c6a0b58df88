/*
 * Sign-data call; newResponse turns a successful response body into a SignDataResp, while the base
 * class handles non-success statuses, parse failures and reporting.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.SignDataResp;

public class SignDataTaskApiCall extends AbstractTaskApiCall<SignDataResp>{
    public SignDataTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public SignDataResp newResponse(String json) throws Exception {
        return new SignDataResp(json);
    }
}

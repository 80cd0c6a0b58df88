package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.SignDataResp;

/**
 * Parses a successful signing response. A constructor exception fails the task with 201001.
 */
public class SignDataTaskApiCall extends AbstractTaskApiCall<SignDataResp>{
    public SignDataTaskApiCall(Context context, String uri, String transactionId, String json) {
        super(context, uri, transactionId, json);
    }

    @Override
    public SignDataResp newResponse(String json) throws Exception {
        return new SignDataResp(json);
    }
}

/*
 * Encrypt-data call: the base class checks the response status and reports the outcome, and only
 * on success converts the body into an EncryptDataResp here.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.EncryptDataResp;

public class EncryptDataTaskApiCall extends AbstractTaskApiCall<EncryptDataResp>{

    public EncryptDataTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public EncryptDataResp newResponse(String json) throws Exception {
        return new EncryptDataResp(json);
    }
}

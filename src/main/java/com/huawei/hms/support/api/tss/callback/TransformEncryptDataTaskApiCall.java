/*
 * Transform-encrypt-data call; the base class checks the response header and reports the outcome,
 * and newResponse wraps a successful body in a TransformEncryptDataResp built from its JSON.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.TransformEncryptDataResp;

public class TransformEncryptDataTaskApiCall extends AbstractTaskApiCall<TransformEncryptDataResp>{

    public TransformEncryptDataTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public TransformEncryptDataResp newResponse(String json) throws Exception {
        return new TransformEncryptDataResp(json);
    }
}

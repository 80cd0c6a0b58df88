/*
 * Verify-signature call; after AbstractTaskApiCall sees status code 0, newResponse builds a
 * VerifySignatureResp from the body, and a constructor exception becomes an internal-error
 * failure.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.VerifySignatureResp;

public class VerifySignatureTaskApiCall extends AbstractTaskApiCall<VerifySignatureResp>{
    public VerifySignatureTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public VerifySignatureResp newResponse(String json) throws Exception {
        return new VerifySignatureResp(json);
    }
}

/*
 * Completes decrypt calls: once the base class sees a success status, the body becomes a
 * DecryptDataResp, and a throwing constructor makes the base fail the task with internal error.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.DecryptDataResp;

public class DecryptDataTaskApiCall extends AbstractTaskApiCall<DecryptDataResp>{

    public DecryptDataTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public DecryptDataResp newResponse(String json) throws Exception {
        return new DecryptDataResp(json);
    }
}

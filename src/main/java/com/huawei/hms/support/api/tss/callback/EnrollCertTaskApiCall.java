/*
 * Enroll-certificate call whose successful response body is wrapped in an EnrollCertResp; status
 * checks, errors and the outcome report all come from AbstractTaskApiCall.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.EnrollCertResp;

public class EnrollCertTaskApiCall extends AbstractTaskApiCall<EnrollCertResp>{
    public EnrollCertTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public EnrollCertResp newResponse(String json) throws Exception {
        return new EnrollCertResp(json);
    }
}

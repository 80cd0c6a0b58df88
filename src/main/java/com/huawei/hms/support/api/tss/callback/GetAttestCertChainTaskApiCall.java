/*
 * Attestation certificate chain call; on a success status the base class passes the body to
 * newResponse, which returns a GetAttestCertChainResp built from that JSON.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.GetAttestCertChainResp;

public class GetAttestCertChainTaskApiCall extends AbstractTaskApiCall<GetAttestCertChainResp>{
    public GetAttestCertChainTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public GetAttestCertChainResp newResponse(String json) throws Exception {
        return new GetAttestCertChainResp(json);
    }
}

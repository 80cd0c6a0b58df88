/*
 * Service certificate chain call; AbstractTaskApiCall handles the response header and reporting,
 * and newResponse only turns a successful body into a GetServiceCertChainResp.
 */
package com.huawei.hms.support.api.tss.callback;

import android.content.Context;

import com.huawei.hms.support.api.entity.tss.GetServiceCertChainResp;

public class GetServiceCertChainTaskApiCall extends AbstractTaskApiCall<GetServiceCertChainResp>{
    public GetServiceCertChainTaskApiCall(Context context, String uri, String json, String transactionId) {
        super(context, uri, json, transactionId);
    }

    @Override
    public GetServiceCertChainResp newResponse(String json) throws Exception {
        return new GetServiceCertChainResp(json);
    }
}

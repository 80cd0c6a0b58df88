/*
 * Service response whose JSON "certChain" is decoded into certificates.
 */
package com.huawei.hms.support.api.entity.tss;

public class GetServiceCertChainResp extends CommonCertArrayResp {
    public GetServiceCertChainResp(String resp) throws Exception {
        super(resp);
    }
}

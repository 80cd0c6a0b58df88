/*
 * Enrolment response whose JSON "certChain" is decoded into certificates.
 */
package com.huawei.hms.support.api.entity.tss;

public class EnrollCertResp extends CommonCertArrayResp {
    public EnrollCertResp(String resp) throws Exception {
        super(resp);
    }
}

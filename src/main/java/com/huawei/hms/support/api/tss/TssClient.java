/*
 * Declares the TSS operations. Each takes a request object whose toJson builds its JSON body, and
 * returns a Task of the matching response type.
 */
package com.huawei.hms.support.api.tss;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.tss.DecryptDataRequ;
import com.huawei.hms.support.api.entity.tss.DecryptDataResp;
import com.huawei.hms.support.api.entity.tss.EncryptDataRequ;
import com.huawei.hms.support.api.entity.tss.EncryptDataResp;
import com.huawei.hms.support.api.entity.tss.EnrollCertRequ;
import com.huawei.hms.support.api.entity.tss.EnrollCertResp;
import com.huawei.hms.support.api.entity.tss.GetAttestCertChainRequ;
import com.huawei.hms.support.api.entity.tss.GetAttestCertChainResp;
import com.huawei.hms.support.api.entity.tss.GetServiceCertChainRequ;
import com.huawei.hms.support.api.entity.tss.GetServiceCertChainResp;
import com.huawei.hms.support.api.entity.tss.GetTaVersionRequ;
import com.huawei.hms.support.api.entity.tss.GetTaVersionResp;
import com.huawei.hms.support.api.entity.tss.SignDataRequ;
import com.huawei.hms.support.api.entity.tss.SignDataResp;
import com.huawei.hms.support.api.entity.tss.TransformEncryptDataRequ;
import com.huawei.hms.support.api.entity.tss.TransformEncryptDataResp;
import com.huawei.hms.support.api.entity.tss.VerifySignatureRequ;
import com.huawei.hms.support.api.entity.tss.VerifySignatureResp;

/**
 * tss client icf
 */
public interface TssClient {

    /**
     * Each method wraps one TSS operation in a Task. In TssClientImpl every call but getTaVersion
     * creates a transaction id and has its outcome reported.
     */
    Task<EncryptDataResp> encryptData(EncryptDataRequ encryptDataRequ);

    Task<DecryptDataResp> decryptData(DecryptDataRequ decryptDataRequ);

    /**
     * The request extends DecryptDataRequ, so its body holds the decrypt keys plus targetAlias.
     */
    Task<TransformEncryptDataResp> transformEncryptData(TransformEncryptDataRequ transformEncryptDataRequ);

    Task<SignDataResp> signData(SignDataRequ signDataRequ);

    /**
     * The request extends SignDataRequ and adds signature to the sign keys; the answer's getResult
     * says whether the signature matched.
     */
    Task<VerifySignatureResp> verifySignature(VerifySignatureRequ verifySignatureRequ);

    /**
     * Takes no input; the request object only carries the empty body.
     */
    Task<GetServiceCertChainResp> getServiceCertChain(GetServiceCertChainRequ getServiceCertChainRequ);

    Task<GetAttestCertChainResp> getAttestCertChain(GetAttestCertChainRequ getAttestCertChainRequ);

    /**
     * Needs alias and subject; a null one is left out of the body rather than sent.
     */
    Task<EnrollCertResp> enrollCert(EnrollCertRequ enrollCertRequ);

    /**
     * Like getServiceCertChain, the request takes no input, and the response must contain a
     * taVersion entry.
     */
    Task<GetTaVersionResp> getTaVersion(GetTaVersionRequ getTaVersionRequ);
}

package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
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
import com.huawei.hms.support.api.entity.tss.InitServiceRequ;
import com.huawei.hms.support.api.entity.tss.InitServiceResp;
import com.huawei.hms.support.api.entity.tss.SignDataRequ;
import com.huawei.hms.support.api.entity.tss.SignDataResp;
import com.huawei.hms.support.api.entity.tss.TransformEncryptDataRequ;
import com.huawei.hms.support.api.entity.tss.TransformEncryptDataResp;
import com.huawei.hms.support.api.entity.tss.VerifySignatureRequ;
import com.huawei.hms.support.api.entity.tss.VerifySignatureResp;
import com.huawei.hms.support.api.tss.callback.DecryptDataTaskApiCall;
import com.huawei.hms.support.api.tss.callback.EncryptDataTaskApiCall;
import com.huawei.hms.support.api.tss.callback.EnrollCertTaskApiCall;
import com.huawei.hms.support.api.tss.callback.GetAttestCertChainTaskApiCall;
import com.huawei.hms.support.api.tss.callback.GetServiceCertChainTaskApiCall;
import com.huawei.hms.support.api.tss.callback.GetTaVersionTaskApiCall;
import com.huawei.hms.support.api.tss.callback.InitServiceTaskApiCall;
import com.huawei.hms.support.api.tss.callback.SignDataTaskApiCall;
import com.huawei.hms.support.api.tss.callback.TransformEncryptDataTaskApiCall;
import com.huawei.hms.support.api.tss.callback.VerifySignatureTaskApiCall;
import com.huawei.hms.support.c.b;
import com.huawei.hms.utils.a_2;

/**
 * tss client
 */
public class TssClientImpl extends HuaweiApi<TssOptions> implements TssClient {

    /**
     * Static, so every TssClientImpl shares one builder and one Api registered as "HuaweiTss.API".
     */
    private static final TssClientBuilder clientBuilder = new TssClientBuilder();
    private static final Api<TssOptions> api = new Api<TssOptions>("HuaweiTss.API");

    /**
     * Package-private; callers obtain the cached instance through HmsTss.getTssClient.
     */
    TssClientImpl(Context context, TssOptions tssOptions) {
        super(context, api, tssOptions, clientBuilder);
    }

    /**
     * Not part of TssClient: HmsTss starts it on a client of its own when the cached client is
     * first made.
     */
    public Task<InitServiceResp> requestInitService(InitServiceRequ initServiceRequ) {
        String transactionId = b.b(getContext(), TssNaming.initService);
        a_2.a(initServiceRequ);
        return doWrite(new InitServiceTaskApiCall(getContext(), TssNaming.initService, initServiceRequ.toJson(), transactionId));
    }

    @Override
    public Task<EncryptDataResp> encryptData(EncryptDataRequ encryptDataRequ) {
        String transactionId = b.b(getContext(), TssNaming.encryptData);
        a_2.a(encryptDataRequ);
        return doWrite(new EncryptDataTaskApiCall(getContext(), TssNaming.encryptData, encryptDataRequ.toJson(), transactionId));
    }

    @Override
    public Task<DecryptDataResp> decryptData(DecryptDataRequ decryptDataRequ) {
        String transactionId = b.b(getContext(), TssNaming.decryptData);
        a_2.a(decryptDataRequ);
        return doWrite(new DecryptDataTaskApiCall(getContext(), TssNaming.decryptData, decryptDataRequ.toJson(), transactionId));
    }

    @Override
    public Task<TransformEncryptDataResp> transformEncryptData(TransformEncryptDataRequ transformEncryptDataRequ) {
        String transactionId = b.b(getContext(), TssNaming.transformEncryptData);
        a_2.a(transformEncryptDataRequ);
        return doWrite(new TransformEncryptDataTaskApiCall(getContext(), TssNaming.transformEncryptData, transformEncryptDataRequ.toJson(), transactionId));
    }

    @Override
    public Task<SignDataResp> signData(SignDataRequ signDataRequ) {
        String transactionId = b.b(getContext(), TssNaming.signData);
        a_2.a(signDataRequ);
        return doWrite(new SignDataTaskApiCall(getContext(), TssNaming.signData, signDataRequ.toJson(), transactionId));
    }

    @Override
    public Task<VerifySignatureResp> verifySignature(VerifySignatureRequ verifySignatureRequ) {
        String transactionId = b.b(getContext(), TssNaming.verifySignature);
        a_2.a(verifySignatureRequ);
        return doWrite(new VerifySignatureTaskApiCall(getContext(), TssNaming.verifySignature, verifySignatureRequ.toJson(), transactionId));
    }

    @Override
    public Task<GetServiceCertChainResp> getServiceCertChain(GetServiceCertChainRequ getServiceCertChainRequ) {
        String transactionId = b.b(getContext(), TssNaming.getServiceCertChain);
        a_2.a(getServiceCertChainRequ);
        return doWrite(new GetServiceCertChainTaskApiCall(getContext(), TssNaming.getServiceCertChain, getServiceCertChainRequ.toJson(), transactionId));
    }

    @Override
    public Task<GetAttestCertChainResp> getAttestCertChain(GetAttestCertChainRequ getAttestCertChainRequ) {
        String transactionId = b.b(getContext(), TssNaming.getAttestCertChain);
        a_2.a(getAttestCertChainRequ);
        return doWrite(new GetAttestCertChainTaskApiCall(getContext(), TssNaming.getAttestCertChain, getAttestCertChainRequ.toJson(), transactionId));
    }

    @Override
    public Task<EnrollCertResp> enrollCert(EnrollCertRequ enrollCertRequ) {
        String transactionId = b.b(getContext(), TssNaming.enrollCert);
        a_2.a(enrollCertRequ);
        return doWrite(new EnrollCertTaskApiCall(getContext(), TssNaming.enrollCert, enrollCertRequ.toJson(), transactionId));
    }

    @Override
    public Task<GetTaVersionResp> getTaVersion(GetTaVersionRequ getTaVersionRequ) {
        // This call has no transaction id and reports no outcome.
        a_2.a(getTaVersionRequ);
        return doWrite(new GetTaVersionTaskApiCall(TssNaming.getTaVersion, getTaVersionRequ.toJson()));
    }
}

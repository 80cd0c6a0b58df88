/*
 * Wraps each trusted security service operation as a method that returns a Task from
 * HuaweiApi.doWrite. Every method except getTaVersion follows the same steps. It takes a
 * transaction id from CallReporter for the operation's TssNaming name, then checks that the
 * request is non-null. It then serializes the request to JSON and hands a matching TaskApiCall to
 * doWrite. All instances go through the same static Api and builder, so each call is written
 * through one shared setup.
 */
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
import com.huawei.hms.support.c.CallReporter;
import com.huawei.hms.utils.Checker;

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
        // Hands the shared api and clientBuilder to HuaweiApi, so every doWrite below goes through
        // them together with this instance's context and options.
        super(context, api, tssOptions, clientBuilder);
    }

    /**
     * Not part of TssClient: HmsTss starts it on a client of its own when the cached client is
     * first made.
     */
    public Task<InitServiceResp> requestInitService(InitServiceRequ initServiceRequ) {
        // One TssNaming constant labels the transaction id and is passed to the task call, so the
        // id and the operation name sent always match.
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.initService);
        // The check comes before toJson, which would otherwise dereference a null request.
        Checker.checkNonNull(initServiceRequ);
        // The request travels only as its JSON string, next to the context, the operation name and
        // the transaction id; doWrite returns the Task the caller waits on.
        return doWrite(new InitServiceTaskApiCall(getContext(), TssNaming.initService, initServiceRequ.toJson(), transactionId));
    }

    /**
     * Same steps as requestInitService, using the encryptData name and EncryptDataTaskApiCall.
     */
    @Override
    public Task<EncryptDataResp> encryptData(EncryptDataRequ encryptDataRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.encryptData);
        Checker.checkNonNull(encryptDataRequ);
        return doWrite(new EncryptDataTaskApiCall(getContext(), TssNaming.encryptData, encryptDataRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the decryptData name and DecryptDataTaskApiCall.
     */
    @Override
    public Task<DecryptDataResp> decryptData(DecryptDataRequ decryptDataRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.decryptData);
        Checker.checkNonNull(decryptDataRequ);
        return doWrite(new DecryptDataTaskApiCall(getContext(), TssNaming.decryptData, decryptDataRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the transformEncryptData name and its task call.
     */
    @Override
    public Task<TransformEncryptDataResp> transformEncryptData(TransformEncryptDataRequ transformEncryptDataRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.transformEncryptData);
        Checker.checkNonNull(transformEncryptDataRequ);
        return doWrite(new TransformEncryptDataTaskApiCall(getContext(), TssNaming.transformEncryptData, transformEncryptDataRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the signData name and SignDataTaskApiCall.
     */
    @Override
    public Task<SignDataResp> signData(SignDataRequ signDataRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.signData);
        Checker.checkNonNull(signDataRequ);
        return doWrite(new SignDataTaskApiCall(getContext(), TssNaming.signData, signDataRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the verifySignature name and VerifySignatureTaskApiCall.
     */
    @Override
    public Task<VerifySignatureResp> verifySignature(VerifySignatureRequ verifySignatureRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.verifySignature);
        Checker.checkNonNull(verifySignatureRequ);
        return doWrite(new VerifySignatureTaskApiCall(getContext(), TssNaming.verifySignature, verifySignatureRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the getServiceCertChain name and its task call.
     */
    @Override
    public Task<GetServiceCertChainResp> getServiceCertChain(GetServiceCertChainRequ getServiceCertChainRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.getServiceCertChain);
        Checker.checkNonNull(getServiceCertChainRequ);
        return doWrite(new GetServiceCertChainTaskApiCall(getContext(), TssNaming.getServiceCertChain, getServiceCertChainRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the getAttestCertChain name and its task call.
     */
    @Override
    public Task<GetAttestCertChainResp> getAttestCertChain(GetAttestCertChainRequ getAttestCertChainRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.getAttestCertChain);
        Checker.checkNonNull(getAttestCertChainRequ);
        return doWrite(new GetAttestCertChainTaskApiCall(getContext(), TssNaming.getAttestCertChain, getAttestCertChainRequ.toJson(), transactionId));
    }

    /**
     * Same steps, using the enrollCert name and EnrollCertTaskApiCall.
     */
    @Override
    public Task<EnrollCertResp> enrollCert(EnrollCertRequ enrollCertRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), TssNaming.enrollCert);
        Checker.checkNonNull(enrollCertRequ);
        return doWrite(new EnrollCertTaskApiCall(getContext(), TssNaming.enrollCert, enrollCertRequ.toJson(), transactionId));
    }

    @Override
    public Task<GetTaVersionResp> getTaVersion(GetTaVersionRequ getTaVersionRequ) {
        // This call has no transaction id and reports no outcome.
        Checker.checkNonNull(getTaVersionRequ);
        // Unlike the calls above, this task call is built without a context, from only the
        // operation name and the request JSON.
        return doWrite(new GetTaVersionTaskApiCall(TssNaming.getTaVersion, getTaVersionRequ.toJson()));
    }
}

/*
 * Implements DrmClient on top of HuaweiApi. Each method turns its request entity into JSON with
 * RequestConverter, wraps it in an operation-specific TaskApiCall labelled with the matching
 * DrmNaming name, and passes it to doWrite, whose Task goes back to the caller. All instances
 * share one static Api descriptor and one DrmClientBuilder, so the connection client is always a
 * DrmHmsClient. Every method except encrypt and decrypt first gets a transaction id from
 * CallReporter; those two skip it and pass false instead of true as the last argument. Encrypt,
 * decrypt and calHmac also attach the request's shared memory descriptor to the call before it is
 * written.
 */
package com.huawei.hms.support.api.drm;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.drm.a.RequestConverter;
import com.huawei.hms.support.api.drm.callback.CalHmacTaskApiCall;
import com.huawei.hms.support.api.drm.callback.DecryptTaskApiCall;
import com.huawei.hms.support.api.drm.callback.EncryptTaskApiCall;
import com.huawei.hms.support.api.drm.callback.GenerateLicenseReqTaskApiCall;
import com.huawei.hms.support.api.drm.callback.GetLocalLicenseTaskApiCall;
import com.huawei.hms.support.api.drm.callback.GetSecretInfoTaskApiCall;
import com.huawei.hms.support.api.drm.callback.InitServiceTaskApiCall;
import com.huawei.hms.support.api.drm.callback.ParseLicenseRspTaskApiCall;
import com.huawei.hms.support.api.drm.callback.RemoveLocalLicenseTaskApiCall;
import com.huawei.hms.support.api.entity.drm.CalHmacRequ;
import com.huawei.hms.support.api.entity.drm.CalHmacResp;
import com.huawei.hms.support.api.entity.drm.DecryptRequ;
import com.huawei.hms.support.api.entity.drm.DecryptResp;
import com.huawei.hms.support.api.entity.drm.EncryptRequ;
import com.huawei.hms.support.api.entity.drm.EncryptResp;
import com.huawei.hms.support.api.entity.drm.GenerateLicenseRequ;
import com.huawei.hms.support.api.entity.drm.GenerateLicenseResp;
import com.huawei.hms.support.api.entity.drm.GetLocalLicenseRequ;
import com.huawei.hms.support.api.entity.drm.GetLocalLicenseResp;
import com.huawei.hms.support.api.entity.drm.GetSecretInfoRequ;
import com.huawei.hms.support.api.entity.drm.GetSecretInfoResp;
import com.huawei.hms.support.api.entity.drm.InitServiceRequ;
import com.huawei.hms.support.api.entity.drm.InitServiceResp;
import com.huawei.hms.support.api.entity.drm.ParseLicenseRequ;
import com.huawei.hms.support.api.entity.drm.ParseLicenseResp;
import com.huawei.hms.support.api.entity.drm.RemoveLocalLicenseRequ;
import com.huawei.hms.support.api.entity.drm.RemoveLocalLicenseResp;
import com.huawei.hms.support.c.CallReporter;
import com.huawei.hms.utils.Checker;

/**
 * drm client
 */
public class DrmClientImpl extends HuaweiApi<DrmOptions> implements DrmClient {

    /**
     * Shared by all instances and passed to the HuaweiApi base, which uses it to create the
     * DrmHmsClient that carries the calls.
     */
    private static final DrmClientBuilder clientBuilder = new DrmClientBuilder();
    /**
     * Descriptor naming the API "HuaweiDrm.API"; every instance pairs it with its DrmOptions.
     */
    private static final Api<DrmOptions> api = new Api<DrmOptions>("HuaweiDrm.API");

    /**
     * Package-private, so code outside this package gets an instance through HmsDrm.getDrmClient,
     * which caches it.
     */
    DrmClientImpl(Context context, DrmOptions drmOptions) {
        super(context, api, drmOptions, clientBuilder);
    }

    @Override
    public Task<InitServiceResp> initService(InitServiceRequ initServiceRequ) {
        // The transaction id is taken before the null check, so one is generated even when the
        // request argument is null; it is then handed to the call.
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.initService);
        Checker.checkNonNull(initServiceRequ);
        return doWrite(new InitServiceTaskApiCall(getContext(), DrmNaming.initService, RequestConverter.toJson(initServiceRequ), transactionId, true));
    }

    @Override
    public Task<GenerateLicenseResp> generateLicenseReq(GenerateLicenseRequ generateLicenseRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.generateLicenseReq);
        Checker.checkNonNull(generateLicenseRequ);
        return doWrite(new GenerateLicenseReqTaskApiCall(getContext(), DrmNaming.generateLicenseReq, RequestConverter.toJson(generateLicenseRequ), transactionId, true));
    }

    @Override
    public Task<ParseLicenseResp> parseLicenseRsp(ParseLicenseRequ parseLicenseRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.parseLicenseRsp);
        Checker.checkNonNull(parseLicenseRequ);
        return doWrite(new ParseLicenseRspTaskApiCall(getContext(), DrmNaming.parseLicenseRsp, RequestConverter.toJson(parseLicenseRequ), transactionId, true));
    }

    @Override
    public Task<DecryptResp> decrypt(DecryptRequ decryptRequ) {
        Checker.checkNonNull(decryptRequ);
        // No transaction id here: the call is built with the four-argument constructor and false
        // as its last argument, unlike the license methods.
        DecryptTaskApiCall decryptTaskApiCall = new DecryptTaskApiCall(getContext(), DrmNaming.decrypt, RequestConverter.toJson(decryptRequ), false);
        // Attaches the shared memory descriptor from the request to the call as a parcelable; this
        // happens before doWrite, so the descriptor is part of what gets sent.
        decryptTaskApiCall.setParcelable(decryptRequ.getShareMemFD());
        return doWrite(decryptTaskApiCall);
    }

    @Override
    public Task<EncryptResp> encrypt(EncryptRequ encryptRequ) {
        Checker.checkNonNull(encryptRequ);
        // Same shape as decrypt: no transaction id, false as the last argument, and the shared
        // memory descriptor set on the call before it is written.
        EncryptTaskApiCall encryptTaskApiCall = new EncryptTaskApiCall(getContext(), DrmNaming.encrypt, RequestConverter.toJson(encryptRequ), false);
        encryptTaskApiCall.setParcelable(encryptRequ.getShareMemFD());
        return doWrite(encryptTaskApiCall);
    }

    @Override
    public Task<CalHmacResp> calHmac(CalHmacRequ calHmacRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.calHmac);
        Checker.checkNonNull(calHmacRequ);
        // Unlike encrypt and decrypt, the HMAC call carries a transaction id and true, yet it
        // still takes the shared memory descriptor on the next line.
        CalHmacTaskApiCall calHmacTaskApiCall = new CalHmacTaskApiCall(getContext(), DrmNaming.calHmac, RequestConverter.toJson(calHmacRequ), transactionId, true);
        calHmacTaskApiCall.setParcelable(calHmacRequ.getShareMemFD());
        return doWrite(calHmacTaskApiCall);
    }

    @Override
    public Task<GetSecretInfoResp> getSecretInfo(GetSecretInfoRequ getSecretInfoRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.getSecretInfo);
        Checker.checkNonNull(getSecretInfoRequ);
        // A JSON-only call, with no parcelable attached.
        return doWrite(new GetSecretInfoTaskApiCall(getContext(), DrmNaming.getSecretInfo, RequestConverter.toJson(getSecretInfoRequ), transactionId, true));
    }

    @Override
    public Task<GetLocalLicenseResp> getLocalLicense(GetLocalLicenseRequ getLocalLicenseRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.getLocalLicense);
        Checker.checkNonNull(getLocalLicenseRequ);
        return doWrite(new GetLocalLicenseTaskApiCall(getContext(), DrmNaming.getLocalLicense, RequestConverter.toJson(getLocalLicenseRequ), transactionId, true));
    }

    @Override
    public Task<RemoveLocalLicenseResp> removeLocalLicense(RemoveLocalLicenseRequ removeLocalLicenseRequ) {
        String transactionId = CallReporter.newTransactionId(getContext(), DrmNaming.removeLocalLicense);
        Checker.checkNonNull(removeLocalLicenseRequ);
        // Like the other license calls, only the JSON request and the transaction id are sent.
        return doWrite(new RemoveLocalLicenseTaskApiCall(getContext(), DrmNaming.removeLocalLicense, RequestConverter.toJson(removeLocalLicenseRequ), transactionId, true));
    }
}

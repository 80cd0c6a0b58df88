/*
 * Declares the nine DRM operations a caller can start, each taking a request entity and returning
 * a Task that later yields the matching response entity. The interface itself enforces no call
 * order. DrmClientImpl implements it by sending each request to the HMS service as JSON.
 */
package com.huawei.hms.support.api.drm;

import com.huawei.hmf.tasks.Task;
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

/**
 * drm client icf
 */
public interface DrmClient {

    Task<InitServiceResp> initService(InitServiceRequ initServiceRequ);

    Task<GenerateLicenseResp> generateLicenseReq(GenerateLicenseRequ generateLicenseRequ);

    Task<ParseLicenseResp> parseLicenseRsp(ParseLicenseRequ parseLicenseRequ);

    /**
     * In DrmClientImpl, decrypt and encrypt create no transaction id, unlike the license calls,
     * and the request's shared memory descriptor travels with the call.
     */
    Task<DecryptResp> decrypt(DecryptRequ decryptRequ);

    Task<EncryptResp> encrypt(EncryptRequ encryptRequ);

    Task<CalHmacResp> calHmac(CalHmacRequ calHmacRequ);

    Task<GetSecretInfoResp> getSecretInfo(GetSecretInfoRequ getSecretInfoRequ);

    Task<GetLocalLicenseResp> getLocalLicense(GetLocalLicenseRequ getLocalLicenseRequ);

    Task<RemoveLocalLicenseResp> removeLocalLicense(RemoveLocalLicenseRequ removeLocalLicenseRequ);
}

/*
 * Constant API names that DrmClientImpl uses both to label each TaskApiCall and to open a
 * CallReporter transaction; each value is the method name prefixed with "drm.".
 */
package com.huawei.hms.support.api.drm;

/**
 * drm api names
 */
public class DrmNaming {

    public static final String initService = "drm.initService";

    public static final String generateLicenseReq = "drm.generateLicenseReq";

    public static final String parseLicenseRsp = "drm.parseLicenseRsp";

    public static final String decrypt = "drm.decrypt";

    public static final String encrypt = "drm.encrypt";

    public static final String calHmac = "drm.calHmac";

    public static final String getSecretInfo = "drm.getSecretInfo";

    public static final String getLocalLicense = "drm.getLocalLicense";

    public static final String removeLocalLicense = "drm.removeLocalLicense";
}

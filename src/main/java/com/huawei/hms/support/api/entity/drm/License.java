/*
 * A single license record, filled through setters: its id, version, key id and a LicensePolicy of
 * usage rules. It is shared by the responses that parse a license and those that list licenses.
 */
package com.huawei.hms.support.api.entity.drm;

public class License {
    /** licenseId */
    private String licenseId;

    /** version */
    private String version;

    /** keyId */
    private String keyId;

    /** policy */
    private LicensePolicy policy;

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setPolicy(LicensePolicy policy) {
        this.policy = policy;
    }

    /**
     * The policy's own toString appears inside brackets, and a null policy prints as
     * policy=[null]; the separator is a vertical bar.
     */
    @Override
    public String toString() {
        return "licenseId=" + licenseId + "|version=" + version + "|keyid=" + keyId + "|policy=[" + policy + "]";
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getVersion() {
        return version;
    }

    public String getKeyId() {
        return keyId;
    }

    public LicensePolicy getPolicy() {
        return policy;
    }
}

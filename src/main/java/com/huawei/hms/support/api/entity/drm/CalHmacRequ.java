/*
 * Request for an HMAC over data held in shared memory. It names the algorithm, the key and the
 * license, gives the input length, and passes the data through a file descriptor instead of
 * inline. The caller fills it through setters before it is sent. All fields but licenseId carry
 * the @Packed annotation.
 */
package com.huawei.hms.support.api.entity.drm;

import android.os.ParcelFileDescriptor;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class CalHmacRequ extends BaseRequ {
    /** HMAC算法 */
    @Packed
    private String hmacAlg;

    /** 密钥名称 */
    @Packed
    private String keyName;

    private String licenseId;

    /** 数据长度 */
    @Packed
    private int dataLen;

    /** 共享内存文件描述符 */
    @Packed
    private ParcelFileDescriptor shareMemFD;

    /**
     * Prints the algorithm, key name, length and license id with no separators between them. The
     * descriptor is left out, so printing a request never reads from the file handle.
     */
    @Override
    public String toString() {
        return "DecryptRequ{" +
                "hmacAlg='" + hmacAlg + '\'' +
                "keyName='" + keyName + '\'' +
                "dataLen='" + dataLen + '\'' +
                "licenseId='" + licenseId + '\'' +
                '}';
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public String getHmacAlg() {
        return hmacAlg;
    }

    public void setHmacAlg(String hmacAlg) {
        this.hmacAlg = hmacAlg;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getDataLen() {
        return dataLen;
    }

    /**
     * The length is stored without any check against the real size of the shared region, and 0 or
     * a negative number is kept as given.
     */
    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public ParcelFileDescriptor getShareMemFD() {
        return shareMemFD;
    }

    /**
     * Stores the descriptor reference as given; nothing in this class opens, duplicates or closes
     * it.
     */
    public void setShareMemFD(ParcelFileDescriptor shareMemFD) {
        this.shareMemFD = shareMemFD;
    }
}

/*
 * Describes one decryption call. The algorithm, key name, IV and AAD travel as strings, and the
 * input is read from a shared-memory descriptor: dataLen gives its length and blockSize the size
 * of each processing block. The caller sets each field before sending, and DecryptResp carries the
 * int array of lengths that comes back.
 */
package com.huawei.hms.support.api.entity.drm;

import android.os.ParcelFileDescriptor;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class DecryptRequ extends BaseRequ {
    /** 加解密算法 */
    private String encryptAlg;

    /** 加密的密钥名称 */
    private String keyName;

    /** 加密初始化向量IV */
    private String iv;

    /** 鉴权数据AAD */
    private String aad;

    /** 数据长度 */
    private int dataLen;

    private String licenseId;

    /** 共享内存文件描述符 */
    private ParcelFileDescriptor shareMemFD;

    /** 分块大小 */
    private int blockSize;

    /**
     * Prints the algorithm, key name, IV, length and license id. The AAD, block size and
     * descriptor never appear in the text.
     */
    @Override
    public String toString() {
        return "DecryptRequ{" +
                "encryptAlg='" + encryptAlg + '\'' +
                "keyName='" + keyName + '\'' +
                "iv='" + iv + '\'' +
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

    public String getEncryptAlg() {
        return encryptAlg;
    }

    public void setEncryptAlg(String encryptAlg) {
        this.encryptAlg = encryptAlg;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getAad() {
        return aad;
    }

    public void setAad(String aad) {
        this.aad = aad;
    }

    public int getDataLen() {
        return dataLen;
    }

    /**
     * No check ties dataLen to the descriptor's real size, and a value of 0 is stored like any
     * other.
     */
    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public ParcelFileDescriptor getShareMemFD() {
        return shareMemFD;
    }

    /**
     * Keeps the reference exactly as passed; this class neither opens nor closes the descriptor.
     */
    public void setShareMemFD(ParcelFileDescriptor shareMemFD) {
        this.shareMemFD = shareMemFD;
    }

    public int getBlockSize() {
        return blockSize;
    }

    /**
     * Stored unchecked, so a block size of 0 or one larger than dataLen is kept as given.
     */
    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }
}

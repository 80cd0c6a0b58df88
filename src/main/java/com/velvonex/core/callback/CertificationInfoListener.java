/*
 * Receives a result code together with the CertificationInfo from Channel.getCertificationInfo.
 */
package com.velvonex.core.callback;

import com.velvonex.core.bean.CertificationInfo;

public interface CertificationInfoListener {
    void onResult(int code, CertificationInfo certificationInfo);
}

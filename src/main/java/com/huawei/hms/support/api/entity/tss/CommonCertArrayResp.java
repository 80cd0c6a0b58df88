/*
 * Parses a JSON string whose "certChain" array holds Base64-encoded certificates and decodes each
 * entry into an X509Certificate. The accessors copy the array on the way in and out, so callers
 * never share the stored array.
 */
package com.huawei.hms.support.api.entity.tss;

import android.util.Base64;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseResp;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonCertArrayResp extends BaseResp {

    @Packed
    private X509Certificate[] certChain;

    /**
     * Throws if the JSON is malformed, if "certChain" is missing, or if any entry fails Base64 or
     * X.509 decoding. A failure partway through aborts construction.
     */
    public CommonCertArrayResp(String resp) throws Exception {
        JSONObject wrapper = new JSONObject(resp);
        JSONArray certArray = wrapper.getJSONArray("certChain");
        // An empty array leaves certChain null rather than zero-length. getCertChain hides this
        // difference from callers.
        if (certArray.length() > 0) {
            this.certChain = new X509Certificate[certArray.length()];
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (int i = 0; i < certArray.length(); ++i) {
                byte[] buff = Base64.decode(certArray.getString(i), Base64.DEFAULT);
                this.certChain[i] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(buff));
            }

        }
    }

    /**
     * Returns a fresh array each time: zero-length when nothing was parsed, otherwise a shallow
     * copy of the parsed chain.
     */
    public X509Certificate[] getCertChain() {
        X509Certificate[] ret;
        if (this.certChain == null) {
            ret = new X509Certificate[0];
        } else {
            ret = new X509Certificate[this.certChain.length];
            System.arraycopy(this.certChain, 0, ret, 0, this.certChain.length);
        }

        return ret;
    }

    /**
     * A null argument is ignored, so the current chain is kept and cannot be cleared through this
     * method.
     */
    public void setCertChain(X509Certificate[] certChain) {
        if (certChain != null) {
            X509Certificate[] tmp = new X509Certificate[certChain.length];
            System.arraycopy(certChain, 0, tmp, 0, certChain.length);
            this.certChain = tmp;
        }

    }
}

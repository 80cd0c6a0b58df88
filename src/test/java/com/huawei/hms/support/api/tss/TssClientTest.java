/*
 * Exercises the TssClient returned by HmsTss.getTssClient on the Robolectric application: an
 * encrypt, re-encrypt and decrypt round trip, ECDSA signing and verification, certificate chains
 * and the TA version. The result helper unwraps each Task and fails with the task's exception text
 * when it did not succeed. The first test clears the cached client by reflection, so it can see
 * the report written when a client is built. The other tests take whatever client is already
 * cached.
 */
package com.huawei.hms.support.api.tss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.tss.DecryptDataRequ;
import com.huawei.hms.support.api.entity.tss.EncryptDataRequ;
import com.huawei.hms.support.api.entity.tss.EnrollCertRequ;
import com.huawei.hms.support.api.entity.tss.GetAttestCertChainRequ;
import com.huawei.hms.support.api.entity.tss.GetServiceCertChainRequ;
import com.huawei.hms.support.api.entity.tss.GetTaVersionRequ;
import com.huawei.hms.support.api.entity.tss.SignDataRequ;
import com.huawei.hms.support.api.entity.tss.TransformEncryptDataRequ;
import com.huawei.hms.support.api.entity.tss.VerifySignatureRequ;
import com.huawei.hms.support.c.CallReporter;

import java.lang.reflect.Field;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TssClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The assertion message is String.valueOf of the exception, so a failed task shows its cause,
     * or "null" if it has none.
     */
    private static <T> T result(Task<T> task) {
        assertTrue(String.valueOf(task.getException()), task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void clientStartsWithItsInitRequest() throws Exception {
        // Resets the static tssClient field so the next getTssClient call has to build a new
        // client.
        Field cached = HmsTss.class.getDeclaredField("tssClient");
        cached.setAccessible(true);
        cached.set(null, null);
        // The size before construction is the index of the first report that construction adds.
        int reports = CallReporter.REPORTS.size();
        TssClient client = HmsTss.getTssClient(context);
        // A second call must return the same instance.
        assertSame(client, HmsTss.getTssClient(context));
        // The report must be tss.initService, then one token without spaces, then "0 0".
        assertTrue(CallReporter.REPORTS.get(reports).matches("tss\\.initService \\S+ 0 0"));
    }

    @Test
    public void encryptDecryptAndTransform() {
        TssClient client = HmsTss.getTssClient(context);
        EncryptDataRequ enc = new EncryptDataRequ();
        // These key-derivation fields (algorithm, 32 as okm length, seed, info, Base64 IV, alias)
        // are repeated unchanged in the transform and decrypt requests, so all three use the same
        // key inputs.
        enc.setAlgorithm("AES/GCM/NoPadding");
        enc.setOkmLen(32);
        enc.setSeed("seed");
        enc.setInfo("info");
        enc.setIv("AAECAwQFBgcICQoL");
        enc.setAlias("app");
        enc.setData("hello tss");
        // secret is the ciphertext text returned for "hello tss" under alias "app".
        String secret = result(client.encryptData(enc)).getResult();

        TransformEncryptDataRequ move = new TransformEncryptDataRequ();
        move.setAlgorithm("AES/GCM/NoPadding");
        move.setOkmLen(32);
        move.setSeed("seed");
        move.setInfo("info");
        move.setIv("AAECAwQFBgcICQoL");
        move.setAlias("app");
        move.setSecret(secret);
        // The transform takes the ciphertext made under "app" and returns one bound to target
        // alias "other".
        move.setTargetAlias("other");
        String moved = result(client.transformEncryptData(move)).getResult();

        DecryptDataRequ dec = new DecryptDataRequ();
        dec.setAlgorithm("AES/GCM/NoPadding");
        dec.setOkmLen(32);
        dec.setSeed("seed");
        dec.setInfo("info");
        dec.setIv("AAECAwQFBgcICQoL");
        dec.setAlias("app");
        dec.setSecret(secret);
        assertEquals("hello tss", result(client.decryptData(dec)).getResult());
        // The same request, pointed at "other" with the transformed ciphertext, must also yield
        // the plaintext.
        dec.setAlias("other");
        dec.setSecret(moved);
        assertEquals("hello tss", result(client.decryptData(dec)).getResult());
    }

    @Test
    public void signAndVerify() {
        TssClient client = HmsTss.getTssClient(context);
        SignDataRequ sign = new SignDataRequ();
        sign.setAlias("signer");
        sign.setAlgorithm("SHA256withECDSA");
        sign.setData("payload");
        String signature = result(client.signData(sign)).getResult();

        VerifySignatureRequ verify = new VerifySignatureRequ();
        verify.setAlias("signer");
        verify.setAlgorithm("SHA256withECDSA");
        verify.setData("payload");
        verify.setSignature(signature);
        // The verify result is a Boolean in a successful task: true for the untouched signature.
        assertTrue(result(client.verifySignature(verify)).getResult());
        byte[] changed = Base64.getDecoder().decode(signature);
        // Flips the lowest bit of the last byte of the decoded signature.
        changed[changed.length - 1] ^= 1;
        verify.setSignature(Base64.getEncoder().encodeToString(changed));
        // A bad signature still gives a successful task, with false as its value rather than an
        // exception.
        assertFalse(result(client.verifySignature(verify)).getResult());
    }

    @Test
    public void certChainsAndEnrolment() throws Exception {
        TssClient client = HmsTss.getTssClient(context);
        X509Certificate[] service = result(client.getServiceCertChain(new GetServiceCertChainRequ())).getCertChain();
        GetAttestCertChainRequ attest = new GetAttestCertChainRequ();
        attest.setAlias("signer");
        X509Certificate[] attested = result(client.getAttestCertChain(attest)).getCertChain();
        EnrollCertRequ enroll = new EnrollCertRequ();
        enroll.setAlias("signer");
        enroll.setSubject("CN=Player");
        X509Certificate[] enrolled = result(client.enrollCert(enroll)).getCertChain();

        // The service chain holds two certificates and the attestation chain holds three.
        assertEquals(2, service.length);
        assertEquals(3, attested.length);
        // X509Certificate.verify throws on a mismatch, so this checks that the attestation leaf is
        // signed by the first service certificate's key.
        attested[0].verify(service[0].getPublicKey());
        assertEquals("CN=Player", enrolled[0].getSubjectX500Principal().getName());
        // The enrolled leaf has the requested subject and must be signed by the key of the next
        // certificate in its chain.
        enrolled[0].verify(enrolled[1].getPublicKey());
    }

    @Test
    public void taVersion() {
        TssClient client = HmsTss.getTssClient(context);
        assertEquals("1.0.0", result(client.getTaVersion(new GetTaVersionRequ())).getTaVersion());
    }
}

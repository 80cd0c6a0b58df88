/*
 * Exercises the DRM client's Task-based calls under Robolectric: service init, license request
 * generation and parsing, local license listing and removal, and encrypt, decrypt and HMAC. The
 * crypto calls work over a file passed as a ParcelFileDescriptor. The parse helper feeds license
 * JSON with a chosen server return code and returns the parsed License. Parsing also stores the
 * license locally, which the later listing, removal and secret-info checks depend on. done asserts
 * success right away without waiting, so every call is expected to have finished by the time it
 * returns.
 */
package com.huawei.hms.support.api.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.drm.constants.DrmStatusCode;
import com.huawei.hms.support.api.entity.drm.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrmClientTest {
    private final DrmClient client = HmsDrm.getDrmClient(RuntimeEnvironment.getApplication());

    private static <T> T done(Task<T> task) {
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    private License parse(String licenseId, int serverRtnCode) {
        ParseLicenseRequ requ = new ParseLicenseRequ();
        // Only licenseId changes between calls, so each test stores its own license. The policy
        // fields are what the assertions read back.
        requ.setLicenseResp("{\"licenseId\":\"" + licenseId + "\",\"version\":\"2\",\"keyId\":\"K7\","
                + "\"policy\":{\"persistence\":true,\"endTime\":\"2030\",\"securityLevel\":3}}");
        requ.setServerRtnCode(serverRtnCode);
        ParseLicenseResp resp = done(client.parseLicenseRsp(requ));
        assertEquals(serverRtnCode, resp.getRtnCode());
        return resp.getLicense();
    }

    @Test
    public void initService() {
        InitServiceResp resp = done(client.initService(new InitServiceRequ()));
        assertEquals(0, resp.getRtnCode());
        // Only checks that the DRM version is positive and the HMS version is above a floor;
        // neither value is pinned exactly.
        assertTrue(resp.getHmsVersionCode() > 20700200 && resp.getDrmVersionCode() > 0);
    }

    @Test
    public void generateAndParseLicense() {
        GenerateLicenseRequ generate = new GenerateLicenseRequ();
        generate.setKeyId("K7");
        assertTrue(done(client.generateLicenseReq(generate)).getLicenseReq().contains("\"K7\""));

        License license = parse("L17", 0);
        assertEquals("K7", license.getKeyId());
        assertTrue(license.getPolicy().isPersistence());
        assertEquals(3, license.getPolicy().getSecurityLevel());
        assertEquals("2030", license.getPolicy().getEndTime());
        // A non-zero server return code yields no License, though the code itself is still echoed
        // in the response.
        assertEquals(null, parse("L17x", 401));

        ParseLicenseRequ bad = new ParseLicenseRequ();
        bad.setLicenseResp("not a license");
        Exception e = client.parseLicenseRsp(bad).getException();
        // Text that is not JSON fails the Task with an ApiException carrying
        // DRM_SDK_INTERNAL_ERROR instead of throwing.
        assertEquals(DrmStatusCode.DRM_SDK_INTERNAL_ERROR, ((ApiException) e).getStatusCode());
    }

    @Test
    public void localLicenses() {
        parse("L18", 0);
        License[] kept = done(client.getLocalLicense(new GetLocalLicenseRequ())).getLicense();
        // The local list may hold other licenses, so the check looks for L18 among them rather
        // than expecting an exact list.
        assertTrue(Arrays.stream(kept).anyMatch(l -> l.getLicenseId().equals("L18") && l.getPolicy() != null));

        RemoveLocalLicenseRequ remove = new RemoveLocalLicenseRequ();
        remove.setLicenseId("L18");
        // Removing the same id twice shows the count is how many were actually removed: 1 the
        // first time, 0 the second.
        assertEquals(1, done(client.removeLocalLicense(remove)).getCount());
        assertEquals(0, done(client.removeLocalLicense(remove)).getCount());
    }

    @Test
    public void cryptoAndSecretInfo() throws Exception {
        // The temp file stands for the shared memory. Calls read and write it in place through the
        // descriptor, so results are checked by rereading the file.
        File shm = File.createTempFile("shm", ".bin");
        shm.deleteOnExit();
        byte[] plain = "thirty-two bytes of shared data!".getBytes();
        Files.write(shm.toPath(), plain);
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(shm, ParcelFileDescriptor.MODE_READ_WRITE);

        EncryptRequ encrypt = new EncryptRequ();
        encrypt.setEncryptAlg("AES/CBC/NoPadding");
        encrypt.setKeyName("content");
        encrypt.setIv("000102030405060708090a0b0c0d0e0f");
        encrypt.setDataLen(32);
        encrypt.setBlockSize(16);
        encrypt.setShareMemFD(fd);
        // CBC with block size 16 over 32 bytes runs as two 16-byte blocks, reported as {16, 16}.
        // The file then holds ciphertext.
        assertArrayEquals(new int[] {16, 16}, done(client.encrypt(encrypt)).getDataLen());
        assertFalse(Arrays.equals(plain, Files.readAllBytes(shm.toPath())));

        CalHmacRequ hmac = new CalHmacRequ();
        hmac.setHmacAlg("HmacSHA256");
        hmac.setKeyName("content");
        hmac.setDataLen(32);
        hmac.setShareMemFD(fd);
        String mac = done(client.calHmac(hmac)).getHmacResult();
        // 64 characters is the hex form of a 32-byte HMAC-SHA256 digest.
        assertEquals(64, mac.length());

        DecryptRequ decrypt = new DecryptRequ();
        decrypt.setEncryptAlg("AES/CBC/NoPadding");
        decrypt.setKeyName("content");
        decrypt.setIv("000102030405060708090a0b0c0d0e0f");
        decrypt.setDataLen(32);
        decrypt.setShareMemFD(fd);
        assertArrayEquals(new int[] {32}, done(client.decrypt(decrypt)).getDataLen());
        assertArrayEquals(plain, Files.readAllBytes(shm.toPath()));
        // The MAC is computed over the file contents. After decryption the file holds plaintext
        // again, so the MAC differs from the one taken over ciphertext.
        assertFalse(mac.equals(done(client.calHmac(hmac)).getHmacResult()));

        encrypt.setEncryptAlg("AES/GCM/NoPadding");
        encrypt.setIv("000102030405060708090a0b");
        encrypt.setAad("hdr-1");
        encrypt.setBlockSize(0);
        // GCM with block size 0 runs as one piece: 32 bytes of data plus a 16-byte tag gives 48.
        assertArrayEquals(new int[] {48}, done(client.encrypt(encrypt)).getDataLen());
        decrypt.setEncryptAlg("AES/GCM/NoPadding");
        decrypt.setIv("000102030405060708090a0b");
        decrypt.setAad("hdr-2");
        decrypt.setDataLen(48);
        // A different AAD must fail the tag check. The failed call still leaves the file in a
        // state the retry with the right AAD can decrypt.
        assertFalse(client.decrypt(decrypt).isSuccessful());
        decrypt.setAad("hdr-1");
        assertArrayEquals(new int[] {32}, done(client.decrypt(decrypt)).getDataLen());
        // Only the first 32 bytes are compared, since the file can still be 48 bytes long after
        // the GCM output.
        assertArrayEquals(plain, Arrays.copyOf(Files.readAllBytes(shm.toPath()), 32));

        parse("L19", 0);
        GetSecretInfoRequ secret = new GetSecretInfoRequ();
        secret.setLicenseId("L19");
        assertEquals(32, done(client.getSecretInfo(secret)).getSecretInfo().length());
        secret.setLicenseId("none");
        // An unknown license id still completes the Task successfully, but with return code 1.
        assertEquals(1, done(client.getSecretInfo(secret)).getRtnCode());
    }
}

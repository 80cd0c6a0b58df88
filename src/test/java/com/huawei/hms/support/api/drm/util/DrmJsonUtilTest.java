package com.huawei.hms.support.api.drm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.support.api.entity.drm.GetLocalLicenseResp;
import com.huawei.hms.support.api.entity.drm.License;
import com.huawei.hms.support.api.entity.drm.LicensePolicy;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmJsonUtilTest {
    public static class Extras {
        private int shown = 5;
        private int hidden = 6;
        private Map<String, Object> extra;

        public int getShown() {
            return shown;
        }

        public void setExtra(Map<String, Object> extra) {
            this.extra = extra;
        }
    }

    @Test
    public void entitiesRoundTrip() throws Exception {
        LicensePolicy policy = new LicensePolicy();
        policy.setScreening(true);
        policy.setSecurityLevel(2);
        License license = new License();
        license.setLicenseId("L1");
        license.setPolicy(policy);
        GetLocalLicenseResp resp = new GetLocalLicenseResp();
        resp.setLicense(new License[] {license});
        resp.setRtnCode(9);

        JSONObject json = new JSONObject(DrmJsonUtil.toJson(resp));
        JSONObject policyJson = json.getJSONArray("license").getJSONObject(0).getJSONObject("policy");
        assertEquals(2, policyJson.getInt("securityLevel"));
        assertEquals(9, json.getInt("rtnCode"));

        GetLocalLicenseResp back = DrmJsonUtil.fromJson(GetLocalLicenseResp.class, json.toString());
        assertEquals("L1", back.getLicense()[0].getLicenseId());
        assertTrue(back.getLicense()[0].getPolicy().isScreening());
        assertEquals(9, back.getRtnCode());
    }

    @Test
    public void primitivesMapsAndBadJson() throws Exception {
        Extras extras = new Extras();
        extras.setExtra(Collections.<String, Object>singletonMap("a", 1));
        JSONObject json = new JSONObject(DrmJsonUtil.toJson(extras));
        assertEquals(5, json.getInt("shown"));
        assertFalse(json.has("hidden"));
        assertEquals(1, json.getJSONObject("extra").getInt("a"));

        Extras parsed = DrmJsonUtil.fromJson(Extras.class, "{\"extra\":{\"a\":1,\"n\":{\"b\":2}}}");
        assertEquals(2, parsed.extra.size());
        assertEquals(2, parsed.extra.get("b"));

        try {
            DrmJsonUtil.fromJson(License.class, "not json");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
        }
    }
}

/*
 * Tests DrmJsonUtil's reflection-based mapping between objects and JSON text, checked through
 * org.json. Extras and Values are small beans with a mix of getters, setters and bare fields; the
 * assertions pin which fields each direction picks up. The tests cover a nested entity round trip,
 * maps, wrapper types, lists, arrays with null elements, numeric narrowing and rejection, input
 * that is not JSON, and accessor lookup under a Turkish default locale.
 */
package com.huawei.hms.support.api.drm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.support.api.entity.drm.GetLocalLicenseResp;
import com.huawei.hms.support.api.entity.drm.License;
import com.huawei.hms.support.api.entity.drm.LicensePolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrmJsonUtilTest {
    public static class Extras {
        /**
         * shown has a getter and hidden has none. The output is expected to contain shown only.
         */
        private int shown = 5;
        private int hidden = 6;
        /**
         * Set only through setExtra. The parse test reads the field directly because there is no
         * getter.
         */
        private Map<String, Object> extra;

        public int getShown() {
            return shown;
        }

        public void setExtra(Map<String, Object> extra) {
            this.extra = extra;
        }
    }

    public static class Values {
        private Integer count;
        private ArrayList<String> names;
        private String[] tags;
        private float[] ratios;
        private int[] sizes;
        /**
         * items has both a getter and a setter, and it is the field the locale test goes through.
         */
        private int items;

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setNames(ArrayList<String> names) {
            this.names = names;
        }

        public void setRatios(float[] ratios) {
            this.ratios = ratios;
        }

        public void setSizes(int[] sizes) {
            this.sizes = sizes;
        }

        public int getItems() {
            return items;
        }

        public void setItems(int items) {
            this.items = items;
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

        // Reparsed with JSONObject so the license array and the nested policy can be checked as
        // structure rather than as text.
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

        // b sits only inside the nested object n, yet it comes out as a top-level map entry with
        // value 2, and the map holds two entries in all.
        Extras parsed = DrmJsonUtil.fromJson(Extras.class, "{\"extra\":{\"a\":1,\"n\":{\"b\":2}}}");
        assertEquals(2, parsed.extra.size());
        assertEquals(2, parsed.extra.get("b"));

        try {
            // Text that is not JSON surfaces as a JSONException instead of a null result.
            DrmJsonUtil.fromJson(License.class, "not json");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void wrappersListValuesAndNullElementsStayPlainValues() throws Exception {
        Values values = new Values();
        values.count = 3;
        values.names = new ArrayList<>(Arrays.asList("a", "b"));
        values.tags = new String[] {"x", null};
        JSONObject json = new JSONObject(DrmJsonUtil.toJson(values));
        assertEquals(3, json.getInt("count"));
        assertEquals("[\"a\",\"b\"]", json.getJSONArray("names").toString());
        // The null array element is written as JSON null, not dropped.
        assertTrue(json.getJSONArray("tags").isNull(1));

        json.remove("tags");
        // The round trip then checks only count and names.
        Values back = DrmJsonUtil.fromJson(Values.class, json.toString());
        // count comes back as an Integer 3 and names as an equal ArrayList of strings, not as
        // org.json types.
        assertEquals(Integer.valueOf(3), back.count);
        assertEquals(values.names, back.names);
    }

    @Test
    public void arrayValuesAreNarrowedToFloatOrRejected() throws Exception {
        // JSON numbers in ratios are narrowed to float, so 2 becomes 2f. sizes takes 1 as an int.
        Values parsed = DrmJsonUtil.fromJson(Values.class, "{\"ratios\":[0.5,2],\"sizes\":[1]}");
        assertArrayEquals(new float[] {0.5f, 2f}, parsed.ratios, 0f);
        assertArrayEquals(new int[] {1}, parsed.sizes);
        try {
            // 4294967296 is 2^32 and does not fit an int (a plain cast would give 0), so parsing
            // must fail with JSONException.
            DrmJsonUtil.fromJson(Values.class, "{\"sizes\":[4294967296]}");
            throw new AssertionError("no JSONException");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void accessorNamesDoNotFollowTheDefaultLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // In the Turkish locale "i" upper-cases to a dotted capital I. Locale-sensitive case
        // conversion would therefore miss getItems and setItems, and this test proves the lookup
        // ignores the default locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            Values values = new Values();
            values.setItems(4);
            assertEquals(4, new JSONObject(DrmJsonUtil.toJson(values)).getInt("items"));
            assertEquals(7, DrmJsonUtil.fromJson(Values.class, "{\"items\":7}").items);
        } finally {
            // Restored in finally so the changed global default locale cannot leak into other
            // tests.
            Locale.setDefault(locale);
        }
    }
}

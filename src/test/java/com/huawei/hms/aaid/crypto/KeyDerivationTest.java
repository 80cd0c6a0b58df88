/*
 * Checks KeyDerivation.deriveKey against the two strings.xml halves read through a Context. The
 * real resources give one fixed 16-byte key, and a body string of a different length gives an
 * empty array.
 */
package com.huawei.hms.aaid.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.huawei.android.hms.openid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyDerivationTest {
    @Test
    public void deriveKey() {
        // (head ^ body ^ fixed key) >> 2 per byte, sign kept, for the two placeholder halves in strings.xml.
        assertArrayEquals(HexUtil.hexToBytes("09160118e2f816e6000418ef1dfc1fef"),
                KeyDerivation.deriveKey(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void unequalLengthsGiveEmptyKey() {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // This Resources subclass shares the app's assets, display metrics and configuration. It
        // overrides only getString for push_cat_body, so every other lookup stays real.
        final Resources shortBody = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.push_cat_body ? "0F1E" : super.getString(id);
            }
        };
        // Wrapping the application hands deriveKey the altered Resources while the rest of the
        // Context stays unchanged.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return shortBody;
            }
        };
        assertEquals(0, KeyDerivation.deriveKey(context).length);
    }
}

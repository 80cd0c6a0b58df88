/*
 * Tests the parcel layout and constructor checks of ParcelableGeofence. The round trip writes,
 * reads back through CREATOR, writes again and reads the raw fields one by one, which pins the
 * order they are written in.
 */
package com.huawei.hms.support.api.entity.location.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableGeofenceTest {
    @Test
    public void parcelRoundTrip() {
        ParcelableGeofence fence = new ParcelableGeofence("home", 3, (short) 5, 48.1, 11.5, 150f, 60000L, 30, 1);
        Parcel parcel = Parcel.obtain();
        fence.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableGeofence back = ParcelableGeofence.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("home", back.getRequestId());
        Parcel again = Parcel.obtain();
        back.writeToParcel(again, 0);
        again.setDataPosition(0);
        // The written order differs from the constructor's: the long comes right after the first
        // int, and the short follows as an int.
        assertEquals("home", again.readString());
        assertEquals(3, again.readInt());
        assertEquals(60000L, again.readLong());
        assertEquals(5, again.readInt());
        assertEquals(48.1, again.readDouble(), 0);
        assertEquals(11.5, again.readDouble(), 0);
        assertEquals(150f, again.readFloat(), 0);
        assertEquals(30, again.readInt());
        assertEquals(1, again.readInt());
    }

    @Test
    public void argumentChecks() {
        // An id of 101 characters, long enough to be rejected.
        String tooLong = new String(new char[101]).replace('\0', 'x');
        // Each row breaks one rule: id length, a float of 0, latitude above 90, longitude below
        // -180, and 8 as the second argument.
        Object[][] bad = {{tooLong, 1, 1.0, 1.0, 1f}, {"r", 1, 1.0, 1.0, 0f}, {"r", 1, 90.5, 1.0, 1f},
                {"r", 1, 1.0, -180.5, 1f}, {"r", 8, 1.0, 1.0, 1f}};
        for (Object[] args : bad) {
            try {
                new ParcelableGeofence((String) args[0], (Integer) args[1], (short) 0, (Double) args[2], (Double) args[3],
                        (Float) args[4], 0L, 0, 0);
                fail("accepted " + java.util.Arrays.toString(args));
            } catch (IllegalArgumentException expected) {
            }
        }
        // The bounds themselves pass: latitude 90, longitude -180, a small positive float and 9 as
        // the second argument.
        new ParcelableGeofence("r", 9, (short) 0, 90.0, -180.0, 0.1f, 0L, 0, 0);
    }
}

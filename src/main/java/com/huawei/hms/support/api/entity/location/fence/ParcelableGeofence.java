/*
 * Carries a geofence definition (id, centre, radius, transition mask, timing values) across
 * process boundaries as a Parcelable. The public constructor validates input and throws
 * IllegalArgumentException on the first bad value. The Parcel constructor and writeToParcel must
 * read and write the nine fields in exactly the same order. CREATOR builds instances from a Parcel
 * for the Android framework.
 */
package com.huawei.hms.support.api.entity.location.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.location.Geofence;

public class ParcelableGeofence implements Parcelable, Geofence {
    /**
     * The framework calls this during unparcelling, and it presumably delegates to the
     * package-private Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new ParcelableGeofenceCreator();
    private long expirationTime;
    private int initialTrigger;
    private double latitude;
    private int loiteringDelay;
    private double longitude;
    private String requestId;
    private float radius;
    private short responsiveness;
    private int transitionTypes;

    /**
     * Checks run in this order: requestId, radius, latitude, longitude, transitionTypes. For
     * example, a null requestId together with a zero radius reports only the requestId error.
     */
    public ParcelableGeofence(String requestId, int transitionTypes, short responsiveness, double latitude, double longitude, float radius, long expirationTime, int loiteringDelay, int initialTrigger) {
        // An id of exactly 100 characters is accepted; 101 is rejected.
        if (requestId == null || requestId.length() > 100) {
            throw new IllegalArgumentException("requestId is null or too long: " + requestId);
        } else if (radius <= 0.0F) {
            throw new IllegalArgumentException("invalid radius: " + radius);
        } else if (latitude <= 90.0D && latitude >= -90.0D) {
            if (longitude <= 180.0D && longitude >= -180.0D) {
                // At least one of the three low bits must be set. For example, 8 gives 8 & 7 = 0
                // and throws, while 5 passes. Bits above these three are kept as given, not
                // stripped.
                if ((transitionTypes & 7) == 0) {
                    throw new IllegalArgumentException("No supported transition specified: " + transitionTypes);
                } else {
                    // expirationTime, loiteringDelay and initialTrigger are stored without any
                    // range check.
                    this.responsiveness = responsiveness;
                    this.requestId = requestId;
                    this.latitude = latitude;
                    this.longitude = longitude;
                    this.radius = radius;
                    this.expirationTime = expirationTime;
                    this.transitionTypes = transitionTypes;
                    this.loiteringDelay = loiteringDelay;
                    this.initialTrigger = initialTrigger;
                }
            } else {
                throw new IllegalArgumentException("invalid longitude: " + longitude);
            }
        } else {
            throw new IllegalArgumentException("invalid latitude: " + latitude);
        }
    }

    /**
     * Performs no validation, so a Parcel can produce values the public constructor would reject.
     * The read order must mirror writeToParcel.
     */
    ParcelableGeofence(Parcel in) {
        this.requestId = in.readString();
        this.transitionTypes = in.readInt();
        this.expirationTime = in.readLong();
        // responsiveness travels as an int, and the cast back keeps only its low 16 bits.
        this.responsiveness = (short)in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readFloat();
        this.loiteringDelay = in.readInt();
        this.initialTrigger = in.readInt();
    }

    @Override
    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeInt(this.transitionTypes);
        dest.writeLong(this.expirationTime);
        // The short widens to an int here, which is matched by the cast on read.
        dest.writeInt(this.responsiveness);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.radius);
        dest.writeInt(this.loiteringDelay);
        dest.writeInt(this.initialTrigger);
    }
}

/*
 * Parcelable creator for ParcelableGeofence: reading goes through its Parcel constructor, and
 * newArray returns a fresh array with every slot null.
 */
package com.huawei.hms.support.api.entity.location.fence;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ParcelableGeofence through its Parcel constructor.
 */
public class ParcelableGeofenceCreator implements Parcelable.Creator<ParcelableGeofence> {

    @Override
    public ParcelableGeofence createFromParcel(Parcel in) {
        return new ParcelableGeofence(in);
    }

    @Override
    public ParcelableGeofence[] newArray(int size) {
        return new ParcelableGeofence[size];
    }
}

/*
 * Rebuilds a zzau from a parcel in the safe-parcel format. It reads fields until the object's end
 * offset, keeps the Bundle found in field 2 and skips every other field. ensureAtEnd then checks
 * that the read stopped exactly at the end.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;

public final class PositionBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when the parcel has no field 2, so a zzau with a null bundle is built.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id sits in the low 16 bits of the header; field 2 holds the bundle
            int c = (char) header;
            if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 2 appears more than once, the last one read wins.
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzau(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator so that arrays of zzau can be unparcelled; the slots
        // start out null.
        return new zzau[i];
    }
}

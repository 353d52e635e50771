/*
 * Rebuilds a ConnectionResult from a SafeParcel-encoded parcel. Each field starts with a header
 * int whose id picks the reader: ids 1 and 2 are ints, 3 is a PendingIntent and 4 is a string.
 * Other ids are skipped using the size in the header. Missing fields keep 0 or null, and a
 * repeated id overwrites the earlier value.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        int firstCode = 0;
        int secondCode = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                firstCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                secondCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                message = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Throws if reading did not stop exactly at the end, for example when a field size was
        // wrong.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResult(firstCode, secondCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used by the parcel machinery to create arrays of results.
        return new ConnectionResult[i];
    }
}

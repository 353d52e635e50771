/*
 * Parcelable creator that rebuilds Status objects from a Parcel in safe-parcel encoding.
 * createFromParcel reads the object header to find where the object ends. It then reads fields in
 * any order up to that point, skipping unknown ones, and finally checks that reading stopped
 * exactly at the end.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep these defaults: zero for both codes and null for the
        // message, intent and connection result.
        int versionCode = 0;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int pos = parcel.readInt();
            // The char cast keeps the low 16 bits of each field header, which hold the field id.
            // Ids 1 to 4 are the status code, message, pending intent and connection result, and
            // 1000 is the version code.
            switch ((char) pos) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, pos);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(parcel, pos);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, pos, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.createParcelable(parcel, pos, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, pos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, pos);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}

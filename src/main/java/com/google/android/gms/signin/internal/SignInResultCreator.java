/*
 * Rebuilds a zai object from a Parcel written in the SafeParcel field format, and makes typed
 * arrays of it.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        zat response = null;
        // Reads field headers until the object's end: field 1 is an int, field 2 is a nested zat,
        // and any other field is skipped; absent fields leave 0 and null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                response = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
        }
        // Throws if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(i, response);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zai[i];
    }
}

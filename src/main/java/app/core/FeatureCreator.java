package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int versionCode = 0;
        long versionCodeLegacy = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char v = (char) header;
            if (v == '\u0001') {
                name = SafeParcelReader.createString(parcel, header);
            } else if (v == '\u0002') {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (v != '\u0003') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCodeLegacy = SafeParcelReader.readLong(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, versionCode, versionCodeLegacy);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}

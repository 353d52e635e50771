/*
 * Rebuilds a zzac from a SafeParcel-encoded Parcel. createFromParcel validates the object header
 * to learn where the object ends, then reads field headers up to that position, storing each
 * recognized field by its id and skipping any other. Fields never seen keep null, 0 or false, and
 * all eleven values go to the zzac constructor in id order 2 through 12. newArray supplies typed
 * arrays for Parcelable array creation.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;

public final class AppMeasurementCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        zzlc value4 = null;
        long long5 = 0;
        boolean flag6 = false;
        String string7 = null;
        zzaw event8 = null;
        long long9 = 0;
        zzaw event10 = null;
        long long11 = 0;
        zzaw event12 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; e.g. a
            // header whose low bits are 5 stores its long into long5.
            switch ((char) header) {
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    value4 = SafeParcelReader.createParcelable(parcel, header, zzlc.CREATOR);
                    break;
                case 5:
                    long5 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flag6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    string7 = SafeParcelReader.createString(parcel, header);
                    break;
                // '\b', '\t', '\n' and '\f' are the ids 8, 9, 10 and 12.
                case '\b':
                    event8 = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case '\t':
                    long9 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\n':
                    event10 = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case 11:
                    long11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    event12 = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;
                default:
                    // Skipping by the header's size keeps the reader aligned when the parcel
                    // carries fields this creator does not know.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not finish exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzac(string2, string3, value4, long5, flag6, string7, event8, long9, event10, long11, event12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzac[size];
    }
}

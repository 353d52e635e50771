package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

/**
 * zzaw を Parcel に書き込み、Parcel から読み出す。
 */
public final class EventParamsParcelable implements Parcelable.Creator {

    public static void writeToParcel(
            zzaw zzawVar, Parcel parcel, int i2) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, zzawVar.r, false);
        ParcelWriter.writeParcelable(parcel, 3, zzawVar.s, i2, false);
        ParcelWriter.writeString(parcel, 4, zzawVar.t, false);
        long j = zzawVar.u;
        parcel.writeInt(524293);
        parcel.writeLong(j);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int o = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        zzau zzauVar = null;
        String str2 = null;
        long j = 0;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    zzauVar = SafeParcelReader.createParcelable(parcel, readInt, zzau.CREATOR);
                    break;
                case '\u0004':
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0005':
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, o);
        return new zzaw(str, zzauVar, str2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaw[i];
    }

}

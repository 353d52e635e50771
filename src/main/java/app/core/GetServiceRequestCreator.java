/*
 * Writes a GetServiceRequest into a Parcel and rebuilds one from it, using the numbered-field
 * layout that SafeParcelReader reads. writeRequest writes each field under its number between an
 * opening header and a finishing call. createFromParcel reads fields up to the end offset from the
 * header check and switches on each field number, so field order does not matter. Any field not
 * found keeps its default.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public static void writeRequest(GetServiceRequest request, Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = request.r;
        // Fields 1, 2, 3, 12, 13 and 14 are written inline as a header int followed by the value.
        // The low 16 bits of the header equal the field number, which the reader's char cast
        // extracts: 262145 gives 1.
        parcel.writeInt(262145);
        parcel.writeInt(version);
        int serviceId = request.s;
        parcel.writeInt(262146);
        parcel.writeInt(serviceId);
        int clientVersion = request.t;
        parcel.writeInt(262147);
        parcel.writeInt(clientVersion);
        // The field numbers here must match the cases in createFromParcel, or the reader stores
        // the value under another field or skips it.
        ParcelWriter.writeString(parcel, 4, request.u, false);
        ParcelWriter.writeIBinder(parcel, 5, request.v, false);
        ParcelWriter.writeTypedArray(parcel, 6, request.w, flags, false);
        ParcelWriter.writeBundle(parcel, 7, request.x, false);
        ParcelWriter.writeParcelable(parcel, 8, request.y, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, request.z, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, request.A, flags, false);
        boolean requestingTelemetry = request.B;
        parcel.writeInt(262156);
        parcel.writeInt(requestingTelemetry ? 1 : 0);
        int invocationId = request.C;
        parcel.writeInt(262157);
        parcel.writeInt(invocationId);
        boolean connectionFlag = request.D;
        parcel.writeInt(262158);
        parcel.writeInt(connectionFlag ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, request.E, false);
        // This must come last: it completes the header opened at the start, using the position
        // saved there.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults apply when a field is absent. Both feature arrays start as GetServiceRequest.G,
        // scopes as GetServiceRequest.F and extras as an empty Bundle; numbers start at 0, flags
        // at false and references at null.
        Feature[] defaultFeatures = GetServiceRequest.G;
        Feature[] apiFeatures = GetServiceRequest.G;
        Bundle emptyBundle = new Bundle();
        Scope[] defaultScopes = GetServiceRequest.F;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Feature[] features = defaultFeatures;
        int serviceId = 0;
        int clientVersion = 0;
        String packageName = null;
        IBinder binder = null;
        Scope[] scopes = defaultScopes;
        Bundle extras = emptyBundle;
        Account account = null;
        int version = 0;
        boolean requestingTelemetry = false;
        int invocationId = 0;
        boolean connectionFlag = false;
        String tag = null;
        Feature[] readApiFeatures;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, the field number; the full
            // header is still handed to each reader call.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    continue;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    continue;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, readInt);
                    continue;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    continue;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    continue;
                case 11:
                    readApiFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    // Only field 11 leaves the switch with break, so the assignment after the
                    // switch runs for this case alone. Every other case continues straight to the
                    // next field.
                    break;
                case 12:
                    requestingTelemetry = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                case 13:
                    invocationId = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 14:
                    connectionFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                case 15:
                    tag = SafeParcelReader.createString(parcel, readInt);
                    continue;
                default:
                    // Unknown field numbers are skipped rather than rejected, so a parcel with
                    // extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
            apiFeatures = readApiFeatures;
        }
        // Confirms that the read position reached end before the request is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, account, features, apiFeatures, requestingTelemetry, invocationId, connectionFlag, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}

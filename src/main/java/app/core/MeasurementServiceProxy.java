/*
 * Client-side binder stub for the measurement service. Every method takes a fresh data parcel from
 * obtainData, writes its arguments in a fixed order and sends it under a numeric transaction code
 * through the BinderProxy base. Methods that expect an answer use callForReply, read the reply
 * with the matching CREATOR or reader, and recycle the reply parcel before returning. The other
 * methods use call and return nothing. The write order and the codes form the contract with the
 * remote side, so reordering a write or changing a code breaks that call.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementServiceApi {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void onAppLaunch(zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        call(4, data);
    }

    @Override
    public final List getConditionalProperties(String str, String str2, zzq metadata) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ParcelWriter.writeParcelable(data, metadata);
        // The reply is turned into a typed list of zzac first and only then recycled, so the
        // returned list does not depend on the parcel.
        Parcel reply = callForReply(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setCurrentScreen(long j, String str, String str2, String str3) {
        Parcel data = obtainData();
        // The long goes first, then the three strings in parameter order; the receiver reads them
        // in this same sequence.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        call(10, data);
    }

    @Override
    public final void setUserProperty(zzlc property, zzq metadata) {
        Parcel data = obtainData();
        // The property is written before the app metadata, matching the order used by the other
        // two-parcelable calls here.
        ParcelWriter.writeParcelable(data, property);
        ParcelWriter.writeParcelable(data, metadata);
        call(2, data);
    }

    @Override
    public final void onAppUpdated(zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        call(6, data);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, bundle);
        ParcelWriter.writeParcelable(data, metadata);
        call(19, data);
    }

    @Override
    public final List getUserPropertiesForPackage(String str, String str2, String str3, boolean z) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = ParcelWriter.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, so the receiver must read an
        // int at this position.
        data.writeInt(z ? 1 : 0);
        Parcel reply = callForReply(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlc.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] logEventAndBundle(zzaw event, String str) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, event);
        data.writeString(str);
        Parcel reply = callForReply(9, data);
        // Transaction 9 answers with a byte array, which is copied out of the reply before the
        // parcel is recycled.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void onConsentChanged(zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        call(20, data);
    }

    @Override
    public final List getUserProperties(String str, String str2, boolean z, zzq metadata) {
        Parcel data = obtainData();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = ParcelWriter.classLoader;
        // The flag goes between the two strings and the metadata parcelable, again encoded as 1 or
        // 0.
        data.writeInt(z ? 1 : 0);
        ParcelWriter.writeParcelable(data, metadata);
        Parcel reply = callForReply(14, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(zzlc.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        Parcel reply = callForReply(11, data);
        // readString yields null when the service wrote a null string, so the caller may receive
        // null.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getConditionalPropertiesForPackage(String str, String str2, String str3) {
        Parcel data = obtainData();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = callForReply(17, data);
        ArrayList<zzac> createTypedArrayList = reply.createTypedArrayList(zzac.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetData(zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        call(18, data);
    }

    @Override
    public final void setConditionalProperty(zzac conditional, zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, conditional);
        ParcelWriter.writeParcelable(data, metadata);
        call(12, data);
    }

    @Override
    public final void logEvent(zzaw event, zzq metadata) {
        Parcel data = obtainData();
        ParcelWriter.writeParcelable(data, event);
        ParcelWriter.writeParcelable(data, metadata);
        call(1, data);
    }
}

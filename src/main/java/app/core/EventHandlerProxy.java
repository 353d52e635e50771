/*
 * Binder client stub for EventHandler that marshals calls into Parcels and sends them through
 * BinderProxy. getId uses transaction code 2 and reads an int from the reply; onEvent uses code 1
 * and expects no reply. The write order must match the order the remote side reads.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BinderProxy implements EventHandler {

    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 3);
    }

    @Override
    public final int getId() {
        Parcel reply = transactWithReply(2, obtainRequest());
        int readInt = reply.readInt();
        // The reply is recycled only after its int has been read.
        reply.recycle();
        return readInt;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        Parcel request = obtainRequest();
        request.writeString(str);
        request.writeString(str2);
        ParcelUtils.writeBundle(request, bundle);
        request.writeLong(j);
        transactWithoutResult(1, request);
    }

}

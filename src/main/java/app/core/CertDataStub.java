/*
 * Binder stub for the ICertData interface that answers two transaction codes by casting itself to
 * CertData: code 1 writes the wrapped bytes as an interface, and code 2 writes the int hash. Any
 * other code returns false.
 */
package app.core;

import android.os.Parcel;

public abstract class CertDataStub extends BaseStub implements CertDataInterface {
    public static final int VERSION = 0;

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData", 1);
    }

    @Override
    public final boolean handleTransactionSecondary(int code, Parcel parcelRead, Parcel parcelWritten, int captureParcels) {
        // A false return tells the caller this method did not handle the code.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            int data = ((CertData) this).hash;
            parcelWritten.writeNoException();
            parcelWritten.writeInt(data);
        } else {
            ObjectWrapper unwrap = ((CertData) this).getWrappedBytes();
            parcelWritten.writeNoException();
            ParcelHelper.writeInterface(parcelWritten, unwrap);
        }
        return true;
    }
}

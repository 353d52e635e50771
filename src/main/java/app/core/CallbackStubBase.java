/*
 * Binder base for callback stubs that also serves as its own IInterface. The constructor registers
 * the descriptor, and onTransact uses variant to pick which handler a subclass overrides. Codes at
 * or below 0xFFFFFF must carry the matching interface token before a handler sees them.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class CallbackStubBase extends Binder implements IInterface {

  public final int variant;

  public CallbackStubBase(String descriptor, int variant) {
    this.variant = variant;
    switch (variant) {
      default: {
        attachInterface(this, descriptor);
      }
    }
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (variant) {
      case 0: {
        // Codes above 0xFFFFFF are system transactions; they fall back to the handler if Binder does not consume them
        if (code > 16777215) {
          if (super.onTransact(code, data, reply, flags)) {
            return true;
          }
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        // Also reached for system codes that Binder did not consume; enforceInterface throws
        // SecurityException on a token mismatch, so handlers never run for data with the wrong
        // descriptor.
        return handleTransactionPrimary(code, data, reply, flags);
      }
      default: {
        if (code > 16777215) {
          if (super.onTransact(code, data, reply, flags)) {
            return true;
          }
        } else {
          data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransactionSecondary(code, data, reply, flags);
      }
    }
  }

  public boolean handleTransactionPrimary(int code, Parcel data, Parcel reply, int flags) {
    // Throws NullPointerException unless a variant-0 subclass overrides it.
    throw null;
  }

  public boolean handleTransactionSecondary(int code, Parcel data, Parcel reply, int flags) {
    // false tells Binder the code was not handled.
    return false;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}

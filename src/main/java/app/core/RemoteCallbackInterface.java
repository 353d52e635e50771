/*
 * Marker interface adding no methods to Android's IInterface binder contract.
 */
package app.core;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {
}

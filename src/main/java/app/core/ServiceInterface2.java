/*
 * Binder interface exposing a flag handler and the service's name.
 */
package app.core;

import android.os.IInterface;

public interface ServiceInterface2 extends IInterface {
    boolean handleFlag(boolean flag);
    String getServiceName();
}

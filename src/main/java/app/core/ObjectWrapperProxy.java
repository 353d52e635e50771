/*
 * Binder proxy for the object wrapper interface, adding nothing to BinderProxy.
 */
package app.core;

import android.os.IBinder;

public final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
   public ObjectWrapperProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
   }
}

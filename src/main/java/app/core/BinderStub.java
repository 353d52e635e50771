/*
 * Abstract Android Binder base that also acts as an IInterface; DEFAULT_CODE is zero.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ServiceInterface2, IInterface {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}

/*
 * Handler subclass that only forwards an explicit Looper, and optionally a Callback, to Handler's
 * constructors.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler2 extends Handler {

    public LooperHandler2(final Looper looper) {
        super(looper);
    }

    public LooperHandler2(final Looper looper, final Callback callback) {
        super(looper, callback);
    }
}

/*
 * Plain Handler bound to the looper passed in, with no message handling of its own.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}

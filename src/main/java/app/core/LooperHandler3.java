/*
 * Handler bound to the given Looper that adds nothing to its base class.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler3 extends Handler {
   public LooperHandler3(Looper looper) {
      super(looper);
   }
}

/*
 * Action that checks its instruments list is non-null and builds a labelled message from it. The
 * label depends on kind: 0 for edited instruments, 1 for a subscription change, and any other
 * value for added instruments.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LogInstrumentsAction implements Action {
  public final int kind;
  public final List instruments;

  public LogInstrumentsAction(List list, int kind) {
    this.kind = kind;
    this.instruments = list;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        List modified = this.instruments;
        // Throws NullPointerException with the given label when the list is null, before any
        // message is built.
        Intrinsics.checkNotNull(modified, "$modified");
        Intrinsics.stringPlus("Edited instruments: ", modified);
        return;
      }
      case 1: {
        List instruments = this.instruments;
        Intrinsics.checkNotNull(instruments, "$instruments");
        Intrinsics.stringPlus("Subscription changed: ", instruments);
        return;
      }
      // Every kind other than 0 and 1, including negative values, ends up here.
      default: {
        List instruments = this.instruments;
        Intrinsics.checkNotNull(instruments, "$instruments");
        Intrinsics.stringPlus("Added instruments: ", instruments);
        return;
      }
    }
  }
}

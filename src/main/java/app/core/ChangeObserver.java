/*
 * Content observer whose kind picks its reaction to a change: kind 0 sets the shared data-changed
 * flag, and any other kind increments the shared change counter.
 */
package app.core;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
    public final int kind;

    public ChangeObserver(int kind) {
        super(null);
        this.kind = kind;
    }

    @Override
    public final void onChange (boolean selfChange) {
        switch (kind) {
            case 0:
                Flags.dataChanged.set(true);
                break;
            default:
                Counters.changeCount.incrementAndGet();
                break;
        }
    }
}

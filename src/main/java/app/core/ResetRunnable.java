/*
 * Runnable that applies one of two updates to a ResettableState, chosen by kind: 0 promotes
 * pending into current, and any other value clears pending.
 */
package app.core;

public final class ResetRunnable implements Runnable 
{
    public final int kind;
    public final ResettableState owner;

    public ResetRunnable(ResettableState owner, int kind) 
    {
        this.kind = kind;
        if (kind != 1) 
        {
            this.owner = owner;
        } else 
        {
            this.owner = owner;
        }
    }

    @Override
    public final void run() 
    {
        switch (this.kind) {
            case 0:
                ResettableState resettableState = this.owner;
                // Only the reference is copied and pending is left as it is, so afterwards current
                // and pending refer to the same object.
                resettableState.current = resettableState.pending;
                return;
            default:
                this.owner.pending = null;
                return;
        }
    }
}

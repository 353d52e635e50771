/*
 * Reports add animations for list items to the animator: each method casts the generic animation
 * info to AddAnimationInfo, runs the inherited beforeDispatch hook, then dispatches add starting
 * or add finished for a holder. finishAnimation also clears the info's holder, so one entry is
 * reported finished at most once.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dispatches add-animation events for {@link AddAnimationInfo} entries.
 * */
public abstract class ChangeAnimatorBase extends ItemAnimationManager {

    public ChangeAnimatorBase(ItemAnimatorHost dispatcher) {
      super(dispatcher);
    }

    @Override
    public void startAddAnimation(@NonNull ItemAnimationInfo info, @NonNull RecyclerView.ViewHolder holder) {
        final AddAnimationInfo addInfo = (AddAnimationInfo) info;
        beforeDispatch();
        animator.dispatchAddStarting(holder);
    }

    @Override
    public boolean finishAnimation(@NonNull ItemAnimationInfo cinfo, @Nullable RecyclerView.ViewHolder holder) {
        AddAnimationInfo info = (AddAnimationInfo) cinfo;
        RecyclerView.ViewHolder oldHolder = info.holder;
        boolean finished;
        // Ends the entry only when it still holds a holder and the caller names no holder or that
        // same one; a null holder ends any pending entry, while a different holder leaves it alone
        // and returns false.
        if (oldHolder != null && (holder == null || oldHolder == holder)) {
            onEndedBeforeStart(info, oldHolder);
            RecyclerView.ViewHolder current = info.holder;
            beforeDispatch();
            this.animator.dispatchAddFinished(current);
            info.holder = null;
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    @Override
    public void finishAddAnimation( @NonNull ItemAnimationInfo cinfo, @NonNull RecyclerView.ViewHolder holder) {
        final AddAnimationInfo info = (AddAnimationInfo) cinfo;
        beforeDispatch();
        animator.dispatchAddFinished(holder);
    }
}

/*
 * Forwards move start and finish callbacks to the owning item animator and ends a pending move
 * only when it belongs to the requested view holder; animateChange is left to subclasses.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MoveChangeAnimator extends ItemAnimationManager {
    public MoveChangeAnimator(@NonNull BaseItemAnimator animator) {
        super(animator);
    }

    @Override
    public void onMoveFinished(@NonNull ItemAnimationInfo info, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The info must be a MoveInfo; any other ItemAnimationInfo makes this cast throw
        // ClassCastException.
        MoveInfo moveInfo = (MoveInfo) info;
        logDispatch();
        itemAnimator.dispatchMoveFinished(viewHolder);
    }

    @Override
    public void onMoveStarting(@NonNull ItemAnimationInfo info, @NonNull RecyclerView.ViewHolder viewHolder) {
        MoveInfo moveInfo = (MoveInfo) info;
        logDispatch();
        itemAnimator.dispatchMoveStarting(viewHolder);
    }

    public abstract boolean animateChange(@NonNull RecyclerView.ViewHolder viewHolder, int i, int i2, int i3, int i4);

    @Override
    public boolean endChangeAnimation(@NonNull ItemAnimationInfo info, @Nullable RecyclerView.ViewHolder viewHolder) {
        MoveInfo moveInfo = (MoveInfo) info;
        RecyclerView.ViewHolder viewHolder2 = moveInfo.holder;
        // If no holder is tracked, or a specific holder was asked for and this info tracks another
        // one, nothing is ended and false is returned.
        if (viewHolder2 == null || (viewHolder != null && viewHolder2 != viewHolder)) {
            return false;
        }
        onEndedBeforeStart(moveInfo, viewHolder2);
        // Finishing is dispatched before clear is called on the info, and true reports that this
        // holder's animation was ended.
        finishMoveAnimation(moveInfo.holder);
        moveInfo.clear(moveInfo.holder);
        return true;
    }

    public void finishMoveAnimation(@NonNull RecyclerView.ViewHolder viewHolder) {
        logDispatch();
        itemAnimator.dispatchMoveFinished(viewHolder);
    }
}

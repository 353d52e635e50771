/*
 * RecyclerView item animator that turns off change animations during setup and, when a holder is
 * changed in place without moving, finishes the change at once instead of animating it.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

public class NoOpChangeItemAnimator extends RefactoredDefaultItemAnimator {
    @Override
    public void onSetup() {
        super.onSetup();
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2, int i, int i2, int i3, int i4) {
        if (viewHolder != viewHolder2) {
            return super.animateChange(viewHolder, viewHolder2, i, i2, i3, i4);
        }
        // Same holder with identical from and to coordinates: the change is reported finished and
        // false tells RecyclerView no animation pass is pending.
        if (i == i3 && i2 == i4) {
            dispatchChangeFinished(viewHolder, true);
            return false;
        }
        return super.animateChange(viewHolder, viewHolder2, i, i2, i3, i4);
    }
}

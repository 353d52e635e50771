/*
 * Animates the holder that swaps places with a tracked RecyclerView holder, whose item id must
 * match the drag state. As the tracked view moves, the other view is translated toward the freed
 * slot. onDraw measures how far the tracked view has travelled relative to the target's full size,
 * eases that fraction over successive frames, and applyTranslation turns it into a translation
 * along the list's orientation. setPendingHolder switches the target: it slides the old one back
 * to zero, and the next frame jumps straight to the new fraction. The Rect fields are reused
 * buffers, so no allocation happens while drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

public class ItemMoveAnimator extends RecyclerAnimator {
    public boolean animating;
    public DragItemState config;
    public Interpolator interpolator2;
    /**
     * When true, the next onDraw sets progress directly instead of easing toward it.
     */
    public boolean needsReset;
    public RecyclerView.ViewHolder pendingHolder;
    /**
     * Last eased fraction, always clamped to the range 0 to 1.
     */
    public float progress;
    public int startX;
    public int startY;
    public static final ViewPropertyAnimatorListener END_LISTENER = new ViewPropertyAnimatorListener() {
        @Override // androidx.core.view.ViewPropertyAnimatorListener
        public void onAnimationCancel(View view) {
        }

        @Override // androidx.core.view.ViewPropertyAnimatorListener
        public void onAnimationStart(View view) {
        }

        @Override // androidx.core.view.ViewPropertyAnimatorListener
        public void onAnimationEnd(View view) {
            // Clears the listener and zeroes the translation, so the view keeps no stale offset
            // once the reset animation ends.
            ViewCompat.animate(view).setListener(null);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }
    };
    public final Rect itemRect = new Rect();
    public final Rect itemMargin = new Rect();
    public final Rect decorationInsets = new Rect();

    public ItemMoveAnimator(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, DragItemState dragItemState) {
        super(recyclerView, viewHolder);
        this.config = dragItemState;
        // The tracked view's decoration offsets are captured once here and added to the slot size
        // in applyTranslation.
        CustomRecyclerViewUtils.getDecorationOffsets(this.recyclerView.getLayoutManager(), this.viewHolder.itemView, this.decorationInsets);
    }

    public void setPendingHolder(RecyclerView.ViewHolder viewHolder) {
        // Setting the same holder again is a no-op, so easing continues uninterrupted.
        if (this.pendingHolder == viewHolder) {
            return;
        }
        RecyclerView.ViewHolder viewHolder2 = this.pendingHolder;
        if (viewHolder2 != null) {
            // The previous target slides back to zero translation over 10 ms, and END_LISTENER
            // clears its offset when that finishes.
            ViewPropertyAnimatorCompat animate = ViewCompat.animate(viewHolder2.itemView);
            animate.cancel();
            animate.setDuration(10L);
            animate.translationX(0.0f);
            animate.translationY(0.0f);
            animate.setListener(END_LISTENER);
            animate.start();
        }
        this.pendingHolder = viewHolder;
        RecyclerView.ViewHolder viewHolder3 = this.pendingHolder;
        if (viewHolder3 != null) {
            // Cancels any running animation on the new target so it does not fight the per-frame
            // translation.
            ViewCompat.animate(viewHolder3.itemView).cancel();
        }
        this.needsReset = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        RecyclerView.ViewHolder viewHolder2 = this.pendingHolder;
        // Nothing happens unless both holders exist and the tracked holder still shows the drag
        // state's item; a rebind to another item stops the effect.
        if (viewHolder == null || viewHolder2 == null || viewHolder.getItemId() != this.config.itemId) {
            return;
        }
        View view = viewHolder2.itemView;
        int layoutPosition = viewHolder.getLayoutPosition();
        int layoutPosition2 = viewHolder2.getLayoutPosition();
        CustomRecyclerViewUtils.getDecorationOffsets(this.recyclerView.getLayoutManager(), view, this.itemRect);
        CustomRecyclerViewUtils.getLayoutMargins(view, this.itemMargin);
        Rect rect = this.itemMargin;
        Rect rect2 = this.itemRect;
        // Full extent of the target, including margins and decoration offsets. For example, a 100
        // px tall view with 4 px margins and 2 px decoration on top and bottom gives 112.
        int height = view.getHeight() + rect.top + rect.bottom + rect2.top + rect2.bottom;
        Rect rect3 = this.itemMargin;
        Rect rect4 = this.itemRect;
        int width = view.getWidth() + rect3.left + rect3.right + rect4.left + rect4.right;
        float left = viewHolder.itemView.getLeft() - this.startX;
        // Fraction of travel; a zero extent yields 0 instead of dividing by zero.
        float f = width != 0 ? left / width : 0.0f;
        float top = viewHolder.itemView.getTop() - this.startY;
        float f2 = height != 0 ? top / height : 0.0f;
        int h = CustomRecyclerViewUtils.getOrientation(this.recyclerView);
        // Orientation 0 uses the horizontal fraction and orientation 1 the vertical one, each
        // adding 1 when the tracked item sits at or before the target. For example, -56 over 112
        // with the tracked item first gives -0.5 + 1 = 0.5.
        if (h == 0) {
            f += layoutPosition <= layoutPosition2 ? 1.0f : 0.0f;
        } else if (h == 1) {
            f = layoutPosition > layoutPosition2 ? f2 : f2 + 1.0f;
        } else {
            f = 0.0f;
        }
        // Clamped to 0..1 so the translation never exceeds one slot.
        float max = Math.max(f, 0.0f);
        float min = Math.min(max, 1.0f);
        if (this.needsReset) {
            this.needsReset = false;
            this.progress = min;
        } else {
            // Ease towards the target and snap once close enough
            float f3 = (this.progress * 0.7f) + (0.3f * min);
            if (Math.abs(f3 - min) < 0.01f) {
                f3 = min;
            }
            this.progress = f3;
        }
        applyTranslation(viewHolder, viewHolder2, this.progress);
    }

    public final void applyTranslation(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2, float f) {
        View view = viewHolder2.itemView;
        int layoutPosition = viewHolder.getLayoutPosition();
        int layoutPosition2 = viewHolder2.getLayoutPosition();
        DragItemState dragItemState = this.config;
        Rect rect = dragItemState.bounds;
        // The slot size comes from the drag state's size and bounds plus the tracked view's
        // decoration insets, not from the target's own size.
        int i = dragItemState.height + rect.top + rect.bottom;
        Rect rect2 = this.decorationInsets;
        int i2 = i + rect2.top + rect2.bottom;
        DragItemState dragItemState2 = this.config;
        Rect rect3 = dragItemState2.bounds;
        int i3 = dragItemState2.width + rect3.left + rect3.right;
        Rect rect4 = this.decorationInsets;
        int i4 = i3 + rect4.left + rect4.right;
        // An optional interpolator reshapes the fraction; without one, the fraction is used
        // linearly.
        float interpolation = this.interpolator2 != null ? this.interpolator2.getInterpolation(f) : f;
        int h = CustomRecyclerViewUtils.getOrientation(this.recyclerView);
        if (h == 0) {
            // When the tracked item comes after the target, translation runs from 0 up to a full
            // slot. Otherwise it runs from minus a full slot to 0; for example, fraction 0.25 with
            // a 112 px slot gives -84.
            if (layoutPosition > layoutPosition2) {
                view.setTranslationX(i4 * interpolation);
                return;
            } else {
                view.setTranslationX((interpolation - 1.0f) * i4);
                return;
            }
        }
        // Orientation values other than 0 and 1 leave the translation unchanged.
        if (h != 1) {
            return;
        }
        if (layoutPosition > layoutPosition2) {
            view.setTranslationY(i2 * interpolation);
        } else {
            view.setTranslationY((interpolation - 1.0f) * i2);
        }
    }
}

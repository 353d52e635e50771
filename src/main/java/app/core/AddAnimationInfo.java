/*
 * Keeps the view holder of one pending add animation so the animator can look it up until that
 * holder is cleared.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.impl.ItemAnimationInfo;

public class AddAnimationInfo extends ItemAnimationInfo {
    public RecyclerView.ViewHolder holder;

    public AddAnimationInfo(@NonNull RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void clear(@NonNull RecyclerView.ViewHolder holder) {
        // Clears only when the same instance is passed; after that getAvailableViewHolder returns
        // null.
        if (this.holder == holder) {
            this.holder = null;
        }
    }

    @Override
    @Nullable
    public RecyclerView.ViewHolder getAvailableViewHolder() {
        return holder;
    }

    @NonNull
    @Override
    public String toString() {
        return "AddAnimationInfo{"
                + "holder=" + holder
                + '}';
    }
}

/*
 * RecyclerView holder that keeps an ExpandableItemState of its own. It exposes that state's flags
 * as the mode read and written through ModeStateHolder.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;

public abstract class BaseSwipeViewHolder extends RecyclerView.ViewHolder implements ModeStateHolder {
    /**
     * Each holder owns its own expand state.
     */
    public final ExpandableItemState state = new ExpandableItemState();

    public BaseSwipeViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    @NonNull
    public ExpandableItemState getState() {
        return this.state;
    }

    /**
     * getMode and setMode read and write the state's flags directly; the holder keeps no separate
     * copy of the mode.
     */
    @Override
    public int getMode() {
        return this.state.getFlags();
    }

    @Override
    public void setMode(int mode) {
        this.state.setFlags(mode);
    }
}

package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSwipeViewHolder extends RecyclerView.ViewHolder implements ModeStateHolder {
    /**
     * Each holder owns its own swipe state, created with 4.
     */
    public final SwipeState state = new SwipeState(4);

    public BaseSwipeViewHolder(@NonNull View view) {
        super(view);
    }

    @Override
    @NonNull
    public SwipeState getState() {
        return this.state;
    }

    @Override
    public int getMode() {
        // Both branches read and write the same mode field, so the state type never changes the
        // result.
        switch (this.state.type) {
            case 3:
                return this.state.mode;
            default:
                return this.state.mode;
        }
    }

    @Override
    public void setMode(int mode) {
        switch (this.state.type) {
            case 3:
                this.state.mode = mode;
                return;
            default:
                this.state.mode = mode;
                return;
        }
    }
}

/*
 * Base for a RecyclerView adapter that keeps its rows in a list and the row-click callback given
 * at construction; subclasses supply view creation and binding.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The position rows adapter ItemClickListener's kind 3 reports from: its rows and the row-click
 * callback (only what the listener reads).
 */
public abstract class PositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onItemClick;
    /**
     * Created empty and final, so callers fill or clear this list in place rather than replace it.
     */
    public final List items = new ArrayList();

    protected PositionAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }
}

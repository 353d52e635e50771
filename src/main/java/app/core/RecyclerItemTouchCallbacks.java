/*
 * Extends the recycler callbacks with touch handling: movement flags for a target, swipe
 * notification, replacing the adapter list and clearing everything.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface RecyclerItemTouchCallbacks<VH extends RecyclerView.ViewHolder> extends RecyclerCallbacks<VH> {
    void clearAll();

    int getMovementFlags(@NonNull ItemTouchTarget target, int i);

    void onSwiped(@NonNull SwipedItem item, int i);

    void setAdapters(@NonNull List<RecyclerView.Adapter> list);
}

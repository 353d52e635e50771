/*
 * Immutable pair of a RecyclerView adapter and an optional payload.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AdapterHolder {
    @NonNull
    public final RecyclerView.Adapter adapter;
    @Nullable
    public final Object payload;

    /**
     * Nothing is validated here; a null adapter is only flagged by the annotation.
     */
    public AdapterHolder(@NonNull RecyclerView.Adapter adapter2, @Nullable Object obj) {
        this.adapter = adapter2;
        this.payload = obj;
    }
}

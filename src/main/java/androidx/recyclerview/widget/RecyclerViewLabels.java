/*
 * Appends the recycler view's exception label to the given builder and returns the builder's
 * entire contents as a string, including any earlier text.
 */
package androidx.recyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewLabels {
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
}

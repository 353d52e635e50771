/*
 * Shifts a wrapped corner size by a fixed pixel offset and clamps the result at zero. The
 * constructor collapses nested adjustments, so the wrapped size is never itself an
 * AdjustedCornerSize. Equality and hashing then depend only on the flattened base and the total
 * offset.
 */
package app.core;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/**
 * {@link CornerSize} implementation that modifies a corner
 * size by a constant number of pixels
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AdjustedCornerSize implements CornerSize {

    public final float offset;
    public final CornerSize wrapped;

    public AdjustedCornerSize(float offset, @NonNull CornerSize wrapped) {
        // Folds nested adjustments together: new AdjustedCornerSize(2, new AdjustedCornerSize(3,
        // base)) ends up with offset 5 wrapping base.
        while (wrapped instanceof AdjustedCornerSize) {
            offset += ((AdjustedCornerSize) wrapped).offset;
            wrapped = ((AdjustedCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // A base size of 4 with an offset of -6 gives -2, which is clamped to 0.
        return Math.max(0.0F, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdjustedCornerSize)) {
            return false;
        }
        AdjustedCornerSize that = (AdjustedCornerSize) o;
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{wrapped, offset});
    }
}

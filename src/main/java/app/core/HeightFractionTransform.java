/*
 * Material corner size that grows with the shape's height, so corners keep their proportion as the
 * view resizes. Equality and hashing depend on the fraction alone.
 */
package app.core;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class HeightFractionTransform implements CornerSize {
    public final float fraction;

    public HeightFractionTransform(@FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSize(@NonNull RectF rectF) {
        return this.fraction * rectF.height();
    }

    /**
     * Two instances are equal when they are the same object or when their fractions compare equal
     * with ==, the same value hashCode is built from.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HeightFractionTransform)) {
                return false;
            }
            if (this.fraction != ((HeightFractionTransform) obj).fraction) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }
}

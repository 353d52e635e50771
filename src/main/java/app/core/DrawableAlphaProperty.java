/*
 * Exposes a Drawable's alpha as an Integer Property named drawableAlphaCompat, so animators and
 * other Property users can read and set it through the shared drawableAlpha instance.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {

    public static final Property<Drawable, Integer> drawableAlpha = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        new WeakHashMap<>();
    }

    @Override
    @Nullable
    public Object get(@NonNull Object object) {
        return ((Drawable) object).getAlpha();
    }

    /**
     * Drawable alpha runs 0 to 255; value must be an Integer or the cast throws.
     */
    @Override
    public void set(@NonNull Object object, @NonNull Object value) {
        ((Drawable) object).setAlpha((Integer) value);
    }
}

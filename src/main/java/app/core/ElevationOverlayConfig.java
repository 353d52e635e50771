/*
 * Reads elevation overlay settings from the theme once, when constructed: the enabled flag, the
 * overlay and surface colors, and the screen density. The values are final and do not follow later
 * theme changes.
 */
package app.core;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taldalin.dx.R;

public class ElevationOverlayConfig {
    public final boolean enabled;

    public final int overlayColor;

    public final int surfaceColor;

    public final float density;

    public ElevationOverlayConfig(@NonNull Context context) {
        super();
        // Falls back to false when the theme does not define the attribute.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        // A missing color attribute resolves to 0 through the given default.
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        this.density = screenDensity;
    }
}

/*
 * Takes the context's Resources and defers to DimensionUtils.dpToPx, so rounding follows that
 * method.
 */
package app.core;

import android.content.Context;

/**
 * Density conversions for code that holds a Context rather than Resources.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DimensionUtils.dpToPx(dp, context.getResources());
    }
}

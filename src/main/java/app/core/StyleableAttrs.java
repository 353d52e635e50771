/*
 * Holds fixed attribute arrays; readers index the styled values by position, so reordering an
 * array changes which value each index yields.
 */
package app.core;

import com.taldalin.dx.R;

/**
 * Attribute sets the misc views read with obtainStyledAttributes, taking each value by its
 * position in the set.
 */
public final class StyleableAttrs {

    /** animation duration. */
    public static final int[] EXPANDABLE_LAYOUT = {R.attr.elDuration};

    /** swatch corner radius, gap between swatches. */
    public static final int[] MULTI_COLOR_VIEW = {R.attr.mcvRadius, R.attr.mcvSpacing};

    private StyleableAttrs() {
    }
}

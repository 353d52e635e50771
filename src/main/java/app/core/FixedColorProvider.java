/*
 * Holds a single color value, fixed at construction, for a divider decoration's color provider.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.FlexibleDividerDecoration;

/**
 * Gives every divider the same color.
 */
public final class FixedColorProvider implements FlexibleDividerDecoration.ColorProvider {

    public final int color;

    public FixedColorProvider(int color) {
        this.color = color;
    }
}

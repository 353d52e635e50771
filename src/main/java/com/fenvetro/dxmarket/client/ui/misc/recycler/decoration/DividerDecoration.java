package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import app.core.SwitchingAdapter;

/**
 * Adds start and end insets to the base decoration and supplies the divider thickness that it
 * reserves and draws.
 */
public class DividerDecoration extends FlexibleDividerDecoration {
    public final SizeProvider sizeProvider;
    public DividerDecoration(DividerBuilder builder) {
        super(builder);
        sizeProvider = builder.sizeProvider;
    }

    public static class DividerBuilder extends Builder<DividerBuilder> {

        /**
         * By default there are no insets, so dividers span the parent's padded width.
         */
        public SizeProvider sizeProvider = new SizeProvider() {
            @Override
            public int getStartOffset(int position, RecyclerView parent) {
                return 0;
            }
            @Override
            public int getEndOffset(int position, RecyclerView parent) {
                return 0;
            }
        };

        public DividerBuilder(Context context) {
            super(context);
        }

        /**
         * Sets the start and end insets of the divider from dimension resources.
         *
         * @param startResId Dimension resource of the start inset.
         * @param endResId Dimension resource of the end inset.
         * @return this DividerBuilder
         */
        public DividerBuilder setSizeRes(@DimenRes int startResId, @DimenRes int endResId) {
            // Resource dimensions are turned into whole pixels once, when the builder is
            // configured.
            int startSize = resources.getDimensionPixelSize(startResId);
            int endSize = resources.getDimensionPixelSize(endResId);
            sizeProvider = new FixedSizeProvider(this, startSize, endSize);
            return this;
        }
    }

    /**
     * Position is ignored. A paint provider means a color divider of 2 px; otherwise the
     * drawable's intrinsic height is used. With neither set, it throws.
     */
    public final int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            // Color dividers are 2 pixels thick
            return 2;
        } else if (drawableProvider != null) {
            //noinspection ConstantConditions
            return ((Drawable) ((SwitchingAdapter) drawableProvider).target).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    /**
     * Supplies the start and end insets of a divider.
     */
    public interface SizeProvider {
        int getStartOffset(int position, RecyclerView parent);
        int getEndOffset(int position, RecyclerView parent);
    }
}

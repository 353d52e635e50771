package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.core.FixedColorProvider;
import app.core.SwitchingAdapter;

/**
 * Provides flexible resizing and recoloring of item dividers
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read when no color is set. It supplies the platform list divider drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * The paint and offset providers a decoration gets when its builder sets none.
     */
    public static final PaintProvider DEFAULT_PAINT_PROVIDER = new PaintProvider() {
    };
    public static final OffsetProvider DEFAULT_OFFSET_PROVIDER = new OffsetProvider() {
    };

    /**
     * Interface for getting assigned drawable.
     */
    @Nullable public DrawableProvider drawableProvider;

    /**
     * Interface for controlling divider colors.
     */
    @Nullable public ColorProvider colorProvider;

    /**
     * Paint instance if divider is drawn with color.
     */
    @Nullable public Paint paint;
    @Nullable public PaintProvider paintProvider;

    /**
     * Always set from the builder, which defaults it to DEFAULT_OFFSET_PROVIDER.
     */
    @NonNull public final OffsetProvider offsetProvider;

    /**
     * Type of divider being used. Can be one of {@link DividerType}.
     */
    @NonNull public DividerType dividerType;

    /**
     * Whether to include the last items.
     */
    public final boolean includeEdges;

    /**
     * Creates the decoration from the given builder.
     */
    public FlexibleDividerDecoration(@NonNull Builder builder) {
        // The builder is required. A color provider selects COLOR with a fresh Paint; otherwise
        // the divider is the theme's list divider drawable.
        Objects.requireNonNull(builder);
        if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            colorProvider = builder.colorProvider;
            //noinspection ConstantConditions
            paint = new Paint();
            paintProvider = DEFAULT_PAINT_PROVIDER;
        } else {
            dividerType = DividerType.DRAWABLE;
            Drawable divider;
            final TypedArray a = builder.context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            // The drawable is read out before the styled attributes are recycled, since the array
            // must not be used after recycling.
            a.recycle();
            drawableProvider = new SwitchingAdapter(divider);
        }
        offsetProvider = builder.offsetProvider;
        includeEdges = builder.includeEdges;
    }

    /**
     * Maps an adapter position to its row (span group) when a grid is used.
     *
     * @param position The adapter position of the item
     * @param parent The RecyclerView
     * @return The span group index in a grid, otherwise the position itself.
     */
    public final int getGridSpanGroup(int position, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            // With a grid of 3 spans of size 1, positions 0–2 map to group 0 and 3–5 to group 1,
            // so every cell of a row gets the same size.
            position = lookup.getSpanGroupIndex(position, spanCount);
        }
        return position;
    }

    // Number of items in the last row; 1 unless a grid is used
    public final int getLastRowItemCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            // Needs a non-null adapter here.
            int itemCount = parent.getAdapter().getItemCount();
            for (int i = itemCount-1; i >= 0; i--) {
                int index = lookup.getSpanIndex(i, spanCount);
                if (index == 0) {
                    return itemCount - i;
                }
            }
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int lastRowItems = getLastRowItemCount(parent);
        // Items at or after itemCount - lastRowItems form the last row. For 8 items with 2 in the
        // last row, that is positions 6 and 7.
        boolean isLastRow = position >= (itemCount - lastRowItems);

        // We don't want a divider for the last row
        if (!includeEdges && isLastRow) {
            return;
        }
        position = getGridSpanGroup(position, parent);
        // Only a DividerDecoration can supply the size. Any other subclass fails this cast.
        int size = ((DividerDecoration) this).getDividerSize(position, parent);
        // Reserve space below the item for the divider
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter;
        // Without an adapter there are no items to decorate.
        if ((adapter = parent.getAdapter()) == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastRowItems = getLastRowItemCount(parent);

        int childCount = parent.getChildCount();
        // Highest adapter position handled so far. Children with a lower position are skipped.
        int lastPos = -1;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < lastPos) continue;
            boolean isLastRow = position >= (itemCount - lastRowItems);
            // We don't want a divider for the last row if includeEdges is false
            if (!includeEdges && isLastRow) {
                lastPos = position;
                continue;
            }
            boolean isFirstColumn = false;
            // In a grid only the child at span index 0 draws. Its divider runs across the padded
            // parent width, so each row gets a single line rather than one per cell.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                int spanCount = manager.getSpanCount();
                int index = lookup.getSpanIndex(position, spanCount);
                if (index > 0) {
                    isFirstColumn = true;
                }
            }
            if (!isFirstColumn) {
                int spanGroup = getGridSpanGroup(position, parent);
                Objects.requireNonNull(offsetProvider);
                DividerDecoration decoration = (DividerDecoration) this;
                Rect bounds = new Rect(0, 0, 0, 0);
                // Child translation is added so the divider moves with items while they are
                // animated.
                final int translationX = (int) ViewCompat.getTranslationX(child);
                final int translationY = (int) ViewCompat.getTranslationY(child);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Inset the divider by the start and end offsets
                int dividerLeft = parent.getPaddingLeft();
                bounds.left = decoration.sizeProvider.getStartOffset(spanGroup, parent) + dividerLeft + translationX;
                int dividerRight = parent.getWidth() - parent.getPaddingRight();
                bounds.right = dividerRight - decoration.sizeProvider.getEndOffset(spanGroup, parent) + translationX;
                int dividerSize = decoration.getDividerSize(spanGroup, parent);
                if (dividerType == DividerType.DRAWABLE) {
                    // The drawable fills dividerSize pixels from the child's bottom plus its top
                    // margin, matching the gap reserved in getItemOffsets.
                    bounds.top = child.getBottom() + params.topMargin + translationY;
                    bounds.bottom = bounds.top + dividerSize;
                } else {
                    // A color divider is a zero-height line centred in the reserved gap. With a 2
                    // px gap it sits 1 px below the child's bottom.
                    bounds.top = child.getBottom() + params.topMargin + dividerSize/2 + translationY;
                    bounds.bottom = bounds.top;
                }
                switch (dividerType) {
                    case DRAWABLE:
                        // Draw the provided drawable as a divider
                        //noinspection ConstantConditions
                        Drawable drawable = (Drawable) ((SwitchingAdapter) drawableProvider).target;
                        drawable.setBounds(bounds);
                        drawable.draw(c);
                        break;
                    case PAINT:
                        throw new NullPointerException();
                    case COLOR:
                        // Draw the specified color as a divider
                        //noinspection ConstantConditions
                        paint.setColor(((FixedColorProvider) colorProvider).color);
                        Objects.requireNonNull(paintProvider);
                        //noinspection ConstantConditions
                        paint.setStrokeWidth(2);
                        // The 2 px stroke matches the 2 px that getDividerSize reserves for color
                        // dividers.
                        c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                        break;
                }
            }
            lastPos = position;
        }
    }

    /**
     * Interface for controlling divider styles in a RecyclerView.
     */
    public interface PaintProvider {
    }

    /**
     * Interface for getting assigned drawable.
     */
    public interface DrawableProvider {
    }

    public interface OffsetProvider {
    }

    /**
     * Interface for controlling divider colors.
     */
    public interface ColorProvider {
    }

    /**
     * Enum for controlling divider types.
     */
    public enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    /**
     * Builder class for use with the {@link Builder} subclasses.
     *
     * @param <T> The concrete builder type returned for chaining.
     */
    public static class Builder<T extends  Builder> {
        /**
         * The Context to be used for getting resources if needed.
         */
        public final Context context;
        /**
         * Cached so subclasses can convert dimension resources, as setSizeRes does.
         */
        public final Resources resources;

        /**
         * The {@link ColorProvider} for this divider.
         */
        @Nullable
        public ColorProvider colorProvider;

        /**
         * The {@link OffsetProvider} for this divider.
         */
        @NonNull
        public OffsetProvider offsetProvider = DEFAULT_OFFSET_PROVIDER;

        /**
         * Whether to include the last items. Defaults to false.
         */
        public boolean includeEdges = false;

        /**
         * Constructor for the Builder.
         *
         * @param context the context used for resources.
         */
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        /**
         * Sets the color of the divider to draw.
         *
         * @param dividerColor the color to use
         * @return FlexibleDividerDecoration.Builder with this color
         */
        @SuppressWarnings("unchecked")
        public T setColor(int dividerColor) {
            // Setting a color switches the decoration from the theme drawable to colored lines.
            colorProvider = new FixedColorProvider(dividerColor);
            // The cast holds because T is the concrete builder subclass that extends this class.
            return (T) this;
        }
    }
}

/*
 * Reads a calendar item style resource into colors, a stroke width, a shape model and four insets,
 * then paints a TextView with them. from reads the MaterialCalendarItem attributes of a style,
 * recycles the TypedArray and builds an instance. applyTo puts a ripple over a filled, outlined
 * shape, wraps it in an InsetDrawable and sets the text color. The constructor rejects negative
 * insets, and the fields can't be reassigned after construction.
 */
package app.core;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.taldalin.dx.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

/**
 * A class that stores the calendar item styling.
 *
 * <p>Styling information created and generated from a style resource. Styling information can be
 * applied to {@link TextView}s via {@link #applyTo(TextView)}.
 *
 */
public final class CalendarItemStyle {
    /**
     * Insets applied around the item's background.
     */
    @NonNull public final Rect bounds;
    /**
     * Read from itemTextColor; applyTo uses it as the text color and, at alpha 30, as the ripple
     * color.
     */
    public final ColorStateList backgroundColor;
    /**
     * Read from itemFillColor; the fill of the visible shape behind the text.
     */
    public final ColorStateList itemColor;
    /**
     * Read from itemStrokeColor; the color of the outline drawn strokeWidth pixels wide.
     */
    public final ColorStateList rangeColor;
    /**
     * Outline width in whole pixels; 0 when the attribute is absent.
     */
    public final int strokeWidth;
    /**
     * Shape given to both the visible layer and the ripple mask in applyTo.
     */
    public final ShapeAppearanceModel shapeModel;

    public CalendarItemStyle(
            ColorStateList itemColor,
            ColorStateList backgroundColor,
            ColorStateList rangeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeModel,
            @NonNull Rect bounds) {
        // Each inset must be zero or more; a negative value throws IllegalArgumentException before
        // any field is set.
        Preconditions.checkArgumentNonnegative(bounds.left);
        Preconditions.checkArgumentNonnegative(bounds.top);
        Preconditions.checkArgumentNonnegative(bounds.right);
        Preconditions.checkArgumentNonnegative(bounds.bottom);
        this.bounds = bounds;
        this.backgroundColor = backgroundColor;
        this.itemColor = itemColor;
        this.rangeColor = rangeColor;
        this.strokeWidth = strokeWidth;
        this.shapeModel = shapeModel;
    }

    /**
     * Creates the styling information for the given {@code styleResId}.
     *
     * @param context the Context from which to retrieve styling values, using the resource theme.
     * @param styleResId resource id of the style. Must not be {@code 0}.
     * @throws IllegalArgumentException if {@code styleResId} is {@code 0}.
     */
    @NonNull
    public static CalendarItemStyle from(@NonNull Context context, @StyleRes int styleResId) {
        Preconditions.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray styledAttributes =
                context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // A missing inset defaults to 0.
        int insetLeft =
                styledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop =
                styledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight =
                styledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom =
                styledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        // The Rect only holds four insets, not a rectangle: insets 2, 4, 2, 4 give Rect(2, 4, 2,
        // 4), and applyTo reads each side separately.
        Rect bounds = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList itemColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList backgroundColor =
                MaterialResources.getColorStateList(context, styledAttributes, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList rangeColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        // getDimensionPixelSize rounds the dimension to whole pixels.
        int strokeWidth =
                styledAttributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        int shapeAppearanceResId = styledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = styledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel shapeModel =
                ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
                .build();

    // Recycled only after every attribute has been read, because the TypedArray must not be used
    // once recycled.
    styledAttributes.recycle();
        return new CalendarItemStyle(
                itemColor, backgroundColor, rangeColor, strokeWidth, shapeModel, bounds);
    }

    /** Applies this item style to the passed {@link TextView}. */
    public void applyTo(@NonNull TextView view) {
        // Two drawables are needed because activeShape becomes the ripple's mask, where only its
        // shape matters, while inactiveShape is the visible content with fill and stroke.
        MaterialShapeDrawable inactiveShape = new MaterialShapeDrawable();
        MaterialShapeDrawable activeShape = new MaterialShapeDrawable();
        inactiveShape.setShapeAppearanceModel(this.shapeModel);
        activeShape.setShapeAppearanceModel(this.shapeModel);
        inactiveShape.setFillColor(this.itemColor);
        inactiveShape.setStroke(this.strokeWidth, this.rangeColor);
        view.setTextColor(this.backgroundColor);
        // Alpha 30 out of 255 turns the text color into a faint ripple tint.
        RippleDrawable ripple =
                new RippleDrawable(
                        this.backgroundColor.withAlpha(30), inactiveShape, activeShape);
        // The InsetDrawable leaves a gap of each inset around the background, e.g. an insetLeft of
        // 4 leaves 4 pixels uncovered on the left; any earlier background is replaced.
        ViewCompat.setBackground(view, new InsetDrawable(ripple, bounds.left, bounds.top, bounds.right, bounds.bottom));
    }
}

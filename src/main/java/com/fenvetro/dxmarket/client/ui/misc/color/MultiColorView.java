/*
 * View that draws a row of rounded squares, one per adapter color, each square with a side equal
 * to the view's height and a fixed gap between squares. onMeasure sizes the width to fit exactly
 * that row, and setAdapter requests a new layout so the width follows the color count.
 */
package com.fenvetro.dxmarket.client.ui.misc.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.ColorAdapter;
import app.core.DensityUtil;
import app.core.StyleableAttrs;

public class MultiColorView extends View {

    public ColorAdapter adapter;
    public final Paint paint;
    public final RectF rect;
    public final float radius;
    public final float spacing;

    public MultiColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.MULTI_COLOR_VIEW);
        // Corner radius and gap come from the styled attributes at indices 0 and 1, each
        // defaulting to 2dp.
        radius = typedArray.getDimensionPixelSize(0, DensityUtil.dpToPx(context, 2.0F));
        spacing = typedArray.getDimensionPixelSize(1, DensityUtil.dpToPx(context, 2.0F));
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getHeight();
        if (adapter != null && adapter.getCount() > 0) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Square i starts at (height + spacing) * i; with height 20 and spacing 4, the
                // third square spans 48 to 68.
                rect.set((w + spacing) * i, 0, (w + spacing) * i + w, w);
                paint.setColor(adapter.getColor(i));
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is taken straight from the spec size, whatever its mode.
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int count = adapter != null ? adapter.getCount() : 0;
        int width = 0;
        if (count > 0) {
            // Count squares plus count - 1 gaps: three colors at height 20 with spacing 4 give 3 *
            // 20 + 8 = 68.
            width = count * size + (int) ((count - 1) * spacing);
        }
        setMeasuredDimension(width, size);
    }

    public void setAdapter(ColorAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }
}

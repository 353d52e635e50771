/*
 * MaterialShapeDrawable that draws its shape and then erases the bounds rectangle from it with a
 * DST_OUT paint. The erase clears only this drawable's pixels because drawing happens in an
 * offscreen layer: the host View's hardware layer, or a saveLayer on the canvas when there is no
 * View host. updateBounds moves the rectangle and requests a redraw only when it actually changes.
 */
package app.core;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CutoutDrawable extends MaterialShapeDrawable {
    @NonNull
    public final Paint cutoutPaint;
    @NonNull
    public final RectF bounds;
    public int savedLayerId;

    public CutoutDrawable() {
        this((ShapeAppearanceModel) null);
    }

    public CutoutDrawable(@Nullable ShapeAppearanceModel shapeAppearance) {
        super(shapeAppearance == null ? new ShapeAppearanceModel() : shapeAppearance);
        // Flag 1 is anti-aliasing, and colour -1 is opaque white. DST_OUT erases in proportion to
        // source alpha, so full alpha clears completely.
        this.cutoutPaint = new Paint(1);
        this.cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.cutoutPaint.setColor(-1);
        // DST_OUT clears the pixels under the painted rectangle
        this.cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Layer type 2 is a hardware layer. It isolates the drawing, so the cutout does not
            // punch through to views behind.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, (Paint) null);
            }
        } else {
            // Without a View host, the drawable opens a layer the size of the canvas and keeps the
            // save id for restoring afterwards.
            this.savedLayerId = canvas.saveLayer(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight(), (Paint) null);
        }
        super.draw(canvas);
        // Drawn after the shape so that it removes the shape's pixels inside the rectangle.
        canvas.drawRect(this.bounds, this.cutoutPaint);
        if (!(getCallback() instanceof View)) {
            // Restoring composites the layer, cutout included, back onto the canvas.
            canvas.restoreToCount(this.savedLayerId);
        }
    }

    public void updateBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.bounds;
        // Exact comparison means setting the same rectangle twice triggers only one invalidation.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}

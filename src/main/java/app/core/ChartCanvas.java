/*
 * Wraps the current Android Canvas with reusable paints and scratch shapes, so drawing calls
 * allocate nothing apart from a new gradient shader. The view sets the canvas and the area size in
 * the base class before each pass. setColor then drives lines, fills and text together, while grid
 * lines keep their own lineColor. rect, rectF and path are shared scratch objects that the next
 * call using them overwrites.
 */
package app.core;

import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Drawing primitives of the chart on the current {@link #canvas}: one colour at a time for lines,
 * fills and text, a dashed style for grids and a vertical up/down gradient for areas and bars.
 */
public class ChartCanvas extends ChartCanvasBase {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rect shared by fillRect and getTextHeight; its contents are valid only until the
     * next such call.
     */
    public final Rect rect = new Rect();
    public final RectF rectF = new RectF();
    public final Path path = new Path();
    /** Radius of the dot drawn at a line's last point. */
    public final float pointRadius;
    /**
     * Stroke width in whole pixels. The constructor sets it to at least 1, but setLineWidth
     * accepts any value.
     */
    public int lineWidth;
    /** Colour of grid lines, see {@link #setLineColor}. */
    public int lineColor;
    /** Height of the panel being drawn, set by the view before each panel. */
    public int areaHeight;

    private int gradientUp;
    private int gradientDown;
    /**
     * -1 never equals a real height, so the first setGradient call always builds a shader.
     */
    private int gradientHeight = -1;

    /**
     * @param lineWidth stroke width of lines, in pixels
     * @param pointRadius radius of end-point dots, in pixels
     */
    public ChartCanvas(float lineWidth, float pointRadius) {
        this.pointRadius = pointRadius;
        linePaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStyle(Paint.Style.STROKE);
        // Dash and gap are each four raw line widths, and at least 4 px. With lineWidth 2.5 the
        // pattern is 10 px on, 10 px off, taken from the unrounded float.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{4 * Math.max(lineWidth, 1f), 4 * Math.max(lineWidth, 1f)}, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStyle(Paint.Style.FILL);
        // Rounded, then raised to at least 1: 0.4 becomes 1 and 2.5 becomes 3.
        setLineWidth(Math.max(1, Math.round(lineWidth)));
    }

    public void setLineWidth(int width) {
        lineWidth = width;
        linePaint.setStrokeWidth(width);
        dashedPaint.setStrokeWidth(width);
    }

    /**
     * Leaves gradientPaint and lineColor unchanged.
     */
    public void setColor(int color) {
        linePaint.setColor(color);
        dashedPaint.setColor(color);
        fillPaint.setColor(color);
        textPaint.setColor(color);
    }

    /**
     * Fills with upColor at the top of the plot fading to downColor at its bottom.
     */
    public void setGradient(int upColor, int downColor) {
        // Skips rebuilding when the colours and the base class height match the previous call. A
        // new panel height therefore rebuilds the shader, because the gradient spans y from 0 to
        // height.
        if (upColor == gradientUp && downColor == gradientDown && gradientHeight == height) {
            return;
        }
        gradientUp = upColor;
        gradientDown = downColor;
        gradientHeight = height;
        // The height is clamped to 1 so a zero-height area still gets a valid gradient. CLAMP
        // extends the end colours past the span.
        gradientPaint.setShader(new LinearGradient(0, 0, 0, Math.max(height, 1), upColor, downColor, Shader.TileMode.CLAMP));
    }

    /** Grid lines have their own colour: {@link #setColor} does not change it. */
    public void setLineColor(int color) {
        lineColor = color;
    }

    /** A dashed grid line in {@link #lineColor}. */
    public void drawGridLine(int x1, int y1, int x2, int y2) {
        // Overwrites dashedPaint's colour, so a later drawDashedLine keeps the grid colour until
        // setColor is called again.
        dashedPaint.setColor(lineColor);
        canvas.drawLine(x1, y1, x2, y2, dashedPaint);
    }

    public float getStrokeWidth() {
        return linePaint.getStrokeWidth();
    }

    public Paint.FontMetrics getFontMetrics() {
        return textPaint.getFontMetrics();
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1, y1, x2, y2, linePaint);
    }

    public void drawDashedLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1, y1, x2, y2, dashedPaint);
    }

    /** Text with its top-left corner at (x, y). */
    public void drawText(int x, int y, String text) {
        // Canvas.drawText takes a baseline y. ascent is negative, so subtracting it lowers the
        // baseline by the ascent and puts the text's top at y.
        canvas.drawText(text, x, y - textPaint.ascent(), textPaint);
    }

    public void fillRect(int left, int top, int right, int bottom) {
        // The corners may come in any order and are normalised here. For example, (10, 50, 20, 40)
        // becomes left 10, top 40, right 20, bottom 50.
        rect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
        // A zero-height rect (a line on top of a bar) still shows one pixel.
        if (rect.top == rect.bottom) {
            rect.bottom++;
        }
        canvas.drawRect(rect, fillPaint);
    }

    public void fillRoundRect(int left, int top, int right, int bottom, int radius) {
        rectF.set(left, top, right, bottom);
        canvas.drawRoundRect(rectF, radius, radius, fillPaint);
    }

    /** Fills the quadrilateral through the four points, in order, with paint. */
    public void fillQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, Paint paint) {
        // rewind empties the shared path but keeps its storage for reuse.
        path.rewind();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x4, y4);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void translate(int dx, int dy) {
        canvas.translate(dx, dy);
    }

    public int getTextHeight(String text) {
        // Returns the height of the glyphs' actual ink bounds, so it varies with the text. It also
        // overwrites the shared rect.
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public int getTextWidth(String text) {
        // Rounded up, so a measured 12.2 px reserves 13 px.
        return (int) Math.ceil(textPaint.measureText(text));
    }

    /**
     * Same results as getTextHeight and getTextWidth, under other names.
     */
    public int textHeight(String text) {
        return getTextHeight(text);
    }

    public int textWidth(String text) {
        return getTextWidth(text);
    }
}

/*
 * Fits shapes to rectangle bounds, builds shapes from edge coordinates and paddings, and tests
 * whether one shape contains another.
 */
package app.core;

import android.graphics.RectF;

public interface PathBuilder {

    void fitToBounds(RectF rectF, float padding, Shape shape);

    Shape createShape(float toLeft, float toRight, float toBottom, float toTop, float bottomScaledPadding, float topScaledPadding, float scaledPadding);

    boolean contains(Shape other);
}

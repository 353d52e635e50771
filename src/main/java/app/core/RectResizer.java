/*
 * Two PathBuilder strategies, one for each axis. createShape derives a fitted dimension through
 * ScaleMath.fitDimension, along with two scale factors. contains tells whether the first size
 * exceeds the second on that axis. fitToBounds trims the rectangle by the size gap scaled by a
 * factor.
 */
package app.core;

import android.graphics.RectF;

public class RectResizer {
    public static final PathBuilder HORIZONTAL = new PathBuilder() {

        @Override
        public FitResult createShape(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
            float d = ScaleMath.fitDimension(f5, f7, f2, f3, f);
            // Both scales divide the same fitted value d, so d = 50 with inputs 100 and 200 gives
            // 0.5 and 0.25. A zero input yields an infinite or NaN float, not an exception.
            float f8 = d / f5;
            float f9 = d / f7;
            return new FitResult(f8, f9, f4 * f8, d, f6 * f9, d);
        }

        @Override
        public void fitToBounds(RectF rectF, float f, FitResult fitResult) {
            // Half the width gap comes off each side, keeping the rectangle centred; widths 100
            // and 60 with f = 1 move left in by 20 and right in by 20.
            float abs = Math.abs(fitResult.secondWidth - fitResult.firstWidth) / 2.0f;
            rectF.left += abs * f;
            rectF.right -= f * abs;
        }

        @Override
        public boolean contains(FitResult fitResult) {
            return fitResult.firstWidth > fitResult.secondWidth;
        }
    };
    public static final PathBuilder VERTICAL = new PathBuilder() {

        @Override
        public FitResult createShape(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
            float d = ScaleMath.fitDimension(f4, f6, f2, f3, f);
            float f8 = d / f4;
            float f9 = d / f6;
            return new FitResult(f8, f9, d, f5 * f8, d, f7 * f9);
        }

        @Override
        public void fitToBounds(RectF rectF, float f, FitResult fitResult) {
            // Only the bottom edge moves, by the full height gap; heights 80 and 50 with f = 0.5
            // raise the bottom by 15.
            rectF.bottom -= Math.abs(fitResult.secondHeight - fitResult.firstHeight) * f;
        }

        @Override
        public boolean contains(FitResult fitResult) {
            return fitResult.firstHeight > fitResult.secondHeight;
        }
    };
}

/*
 * Path drawing helper over a PathCanvas; drawCurve positions the canvas at startX on a baseline y
 * of 0.
 */
package app.core;

import androidx.annotation.NonNull;

public class ShapeRenderer {
    public ShapeRenderer(int color) {
    }

    public void drawCurve(float startX, float startY, float endX, @NonNull PathCanvas canvas) {
        float baseY = 0;
        canvas.moveTo(startX, baseY);
    }

    public void render(@NonNull PathCanvas canvas, float start, float center, float end) {
        throw null;
    }
}

/*
 * Maps a value from one origin to another at a scale: value 5, origin 1, scale 2 and target origin
 * 3 give 11.
 */
package app.core;

public final class ScaleMath {
    public static float scaleValue(float originalValue, float originalOrigin, float scale, float targetOrigin) {
        return ((originalValue - originalOrigin) * scale) + targetOrigin;
    }
}

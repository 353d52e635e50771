/*
 * getColor hands its argument straight to resolveColor, so callers may pass either a palette
 * reference or a plain colour.
 */
package app.core;

/**
 * The 36 colours a study plot can be given, six hues in six shades. A plot colour from 1000 to
 * 1035 names the palette colour at (colour - 1000); any other value is an ARGB colour itself.
 */
public class PlotColorPalette implements ColorPalette {
    public static final int INDEX_BASE = 1000;

    public static final int[] COLORS = {
            0xFFFFCDD2, 0xFFEF9A9A, 0xFFE57373, 0xFFF44336, 0xFFD32F2F, 0xFFB71C1C,
            0xFFFFE0B2, 0xFFFFCC80, 0xFFFFB74D, 0xFFFF9800, 0xFFF57C00, 0xFFE65100,
            0xFFFFF9C4, 0xFFFFF59D, 0xFFFFF176, 0xFFFFEB3B, 0xFFFBC02D, 0xFFF57F17,
            0xFFC8E6C9, 0xFFA5D6A7, 0xFF81C784, 0xFF4CAF50, 0xFF388E3C, 0xFF1B5E20,
            0xFFBBDEFB, 0xFF90CAF9, 0xFF64B5F6, 0xFF2196F3, 0xFF1976D2, 0xFF0D47A1,
            0xFFE1BEE7, 0xFFCE93D8, 0xFFBA68C8, 0xFF9C27B0, 0xFF7B1FA2, 0xFF4A148C,
    };

    public int resolveColor(int color) {
        // 1007 gives index 7, COLORS[7], the second shade of the second row; 999 and 1036 fall
        // outside 0..35 and come back unchanged. Opaque ARGB values are negative as ints, so their
        // index is negative and they pass through too.
        int index = color - INDEX_BASE;
        return index >= 0 && index < COLORS.length ? COLORS[index] : color;
    }

    @Override
    public int getColor(int index) {
        return resolveColor(index);
    }
}

// Stand-in for androidx.core.graphics.ColorUtils (androidx.core library).
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Relative luminance of a colour (WCAG): 0 for black, 1 for white.
     */
    public static double calculateLuminance(int color) {
        double red = linear(Color.red(color));
        double green = linear(Color.green(color));
        double blue = linear(Color.blue(color));
        return 0.2126 * red + 0.7152 * green + 0.0722 * blue;
    }

    private static double linear(int channel) {
        double value = channel / 255.0;
        return value <= 0.04045 ? value / 12.92 : Math.pow((value + 0.055) / 1.055, 2.4);
    }
}

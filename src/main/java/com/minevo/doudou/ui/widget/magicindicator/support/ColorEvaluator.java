/*
 * Linearly interpolates two ARGB colours one 8-bit channel at a time and packs the results back
 * into an int.
 */
package com.minevo.doudou.ui.widget.magicindicator.support;

/**
 * Blends two ARGB colours channel by channel.
 */
public class ColorEvaluator {

    /** fraction 0 gives startColor, 1 gives endColor. */
    public static int evaluate(float fraction, int startColor, int endColor) {
        // The unsigned shift keeps alpha in 0..255 even when its top bit makes the int negative.
        int a = blend(fraction, startColor >>> 24, endColor >>> 24);
        int r = blend(fraction, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
        int g = blend(fraction, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
        int b = blend(fraction, startColor & 0xff, endColor & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        // The cast truncates toward zero, so halfway between 0 and 255 gives 127.
        return (int) (start + fraction * (end - start));
    }
}

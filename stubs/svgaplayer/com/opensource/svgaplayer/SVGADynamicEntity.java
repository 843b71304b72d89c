// Stand-in for SVGAPlayer's SVGADynamicEntity (not served): texts and images that replace keyed layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Object> dynamicText = new HashMap<>();
    final Map<String, Bitmap> dynamicImage = new HashMap<>();

    /**
     * The text paint is dropped here, whereas SVGAPlayer keeps it to style the replaced text.
     */
    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicText.put(forKey, layoutText);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }
}

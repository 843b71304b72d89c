/*
 * Singleton holding the shared list of view scalers, filled in the static block, and the numbers
 * those scalers use. getZoomRate divides the screen width by the design width and refreshes the
 * font scale, which stays 1 until then. scaleInt and scaleFloat multiply a pixel value by that
 * rate and return at least 1.
 */
package app.flex;

import app.flex.component.MarginComponent;
import app.flex.component.PaddingComponent;
import app.flex.component.SizeComponent;
import app.flex.component.TextSizeComponent;
import app.flex.component.ViewScaler;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class FlexLayoutBuilder {

    public final static FlexLayoutBuilder INSTANCE = new FlexLayoutBuilder();

    /**
     * Static and returned as-is by getComponents, so every caller shares and can change this one
     * list.
     */
    private final static LinkedList<ViewScaler> components = new LinkedList<>();

    private final static ViewScaler paddingComponent = new PaddingComponent();
    private final static ViewScaler marginComponent = new MarginComponent();
    private final static ViewScaler textSizeComponent = new TextSizeComponent();
    private final static ViewScaler sizeComponent = new SizeComponent();

    static {
        // Relies on the list and the four scalers above being set first, as static initializers
        // run in declaration order.
        INSTANCE.addComponent(paddingComponent);
        INSTANCE.addComponent(marginComponent);
        INSTANCE.addComponent(textSizeComponent);
        INSTANCE.addComponent(sizeComponent);
    }

    private int designWidth = 750;
    private float fontScale = 1;

    private FlexLayoutBuilder() {
    }

    public void addComponent(ViewScaler viewScaler) {
        components.add(viewScaler);
    }

    public float scaleFloat(BigDecimal scaleRate, float pxf) {
        float f = new BigDecimal(pxf).multiply(scaleRate).floatValue();
        return f > 0 ? f : 1;
    }

    public int scaleInt(BigDecimal scaleRate, int pxf) {
        // intValue truncates, and results of 0 or less become 1: rate 1.44 turns 20 into 28 (from
        // 28.8), and rate 0.5 turns 1 into 1 (from 0).
        int f = new BigDecimal(pxf).multiply(scaleRate).intValue();
        return f > 0 ? f : 1;
    }

    public List<ViewScaler> getComponents() {
        return components;
    }

    /**
     * 获取屏幕宽度，并更新字体缩放比例
     */
    public int updateScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity over density is the user's font size factor, 1 at the default system font
        // size.
        this.fontScale = dm.scaledDensity / dm.density;
        return dm.widthPixels;
    }

    public float getFontScale() {
        return fontScale;
    }

    /**
     * 缩放率
     */
    public BigDecimal getZoomRate(Context context) {
        Log.d("FlexibleComponent", "getZoomRate start ...");
        int screenWidth = updateScreenWidth(context);
        Log.d("FlexibleComponent", "getZoomRate screenWidth=" + screenWidth + " designWidth=" + designWidth);
        // Two decimals, rounded half up: 1080 px gives 1080/750 = 1.44, and 720 px gives 0.96.
        BigDecimal zoomRate = new BigDecimal(screenWidth).divide(new BigDecimal(designWidth), 2, BigDecimal.ROUND_HALF_UP);
        Log.d("FlexibleComponent", "getZoomRate end. zoomRate=" + zoomRate);
        return zoomRate;
    }
}

package app.flex.component;

import android.view.View;

import java.math.BigDecimal;

/**
 * 组件
 */
public interface ViewScaler {

    /**
     * 把view按照指定缩放率进行缩放
     *
     * @param zoomRate     缩放率
     */
    void applyZoom(View view, BigDecimal zoomRate);

}

/*
 * Serializable text segment of a system message with content, a color string, an int size, a bold
 * flag and a router type and value, each with a getter and setter. HallMsgComponent extends it
 * without adding members, and the layout classes hold it as title, time or content segments.
 */
package com.minevo.xchat_android_core.msg.sys;

/**
 * 系统消息里的一段文字: 内容、颜色、字号、粗体和点击跳转
 */
public class ErbanSysMsgComponent implements java.io.Serializable {

    private String content;
    private String fontColor;
    /**
     * An unset fontSize stays at the int default of 0.
     */
    private int fontSize;
    private boolean fontBold;
    private int routerType;
    /**
     * routerValue is an int here, while HallImMsgInfo keeps its routerValue as a String, so values
     * need converting to pass between them.
     */
    private int routerValue;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }

    public int getRouterType() {
        return routerType;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public int getRouterValue() {
        return routerValue;
    }

    public void setRouterValue(int routerValue) {
        this.routerValue = routerValue;
    }
}

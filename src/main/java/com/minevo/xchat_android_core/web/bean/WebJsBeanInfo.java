/*
 * Serializable data holder for a message from a web page: an int type plus one DataBean with share
 * fields and a router pair. Every field is filled through a setter and read through a getter, with
 * no checks.
 */
package com.minevo.xchat_android_core.web.bean;

/**
 * H5页面通过js传给App的信息: type 为右上角按钮的类型, data 为分享/跳转内容
 */
public class WebJsBeanInfo implements java.io.Serializable {

    /**
     * type stays 0, and data stays null, until each is set.
     */
    private int type;
    /**
     * DataBean is Serializable too, so the whole object can go into an Intent or Bundle extra.
     */
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 分享内容(标题、描述、图片、链接)或跳转(routerType/routerVal)
     */
    public static class DataBean implements java.io.Serializable {
        /**
         * Strings that are never set stay null, and the getters return them as they are.
         */
        private String title;
        private String desc;
        private String imgUrl;
        private String showUrl;
        private String link;
        /**
         * routerType is an int, so it reads 0 when never set, while routerVal stays null.
         */
        private int routerType;
        private String routerVal;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getShowUrl() {
            return showUrl;
        }

        public void setShowUrl(String showUrl) {
            this.showUrl = showUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getRouterType() {
            return routerType;
        }

        public void setRouterType(int routerType) {
            this.routerType = routerType;
        }

        public String getRouterVal() {
            return routerVal;
        }

        public void setRouterVal(String routerVal) {
            this.routerVal = routerVal;
        }
    }
}

/*
 * Holds one page of fans together with a pageCount value; AttentionModel.getFansList emits it.
 */
package com.minevo.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.List;

public class FansListInfo implements Serializable {
    /**
     * Null until it is set, and the getter returns the stored reference itself, so changes to that
     * list show up here.
     */
    private List<FansInfo> fansList;
    private int pageCount;

    public List<FansInfo> getFansList() {
        return fansList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setFansList(List<FansInfo> fansList) {
        this.fansList = fansList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}

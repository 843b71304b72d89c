/*
 * Holds one TopBroadInfo data bean, which is set once at construction.
 */
package com.minevo.doudou.radiodating;

import com.minevo.xchat_android_core.public_chat_hall.bean.TopBroadInfo;

public class TopBroadInfoHolder {

    private TopBroadInfo.DataBean dataBean;

    public TopBroadInfoHolder(TopBroadInfo.DataBean data){
        this.dataBean = data;
    }

}

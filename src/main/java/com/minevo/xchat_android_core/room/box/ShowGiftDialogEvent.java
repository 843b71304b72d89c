/*
 * Event carrying one int type, set only through its single constructor and never changed
 * afterwards.
 */
package com.minevo.xchat_android_core.room.box;

/**
 * 在房间里打开礼物面板(宝箱提示里点"去送礼"); type 为要打开的礼物页
 */
public class ShowGiftDialogEvent {

    private int type;

    public int getType() {
        return type;
    }

    public ShowGiftDialogEvent(int type) {
        this.type = type;
    }
}

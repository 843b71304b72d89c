/*
 * Room response whose data is a RoomInfo; getErrorMessage just returns the inherited getMessage
 * value.
 */
package com.minevo.xchat_android_core.room.bean;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

/**
 * 开房/查房间接口的返回, data 为房间信息
 */
public class RoomResult extends ServiceResult<RoomInfo> {

    public String getErrorMessage() {
        return getMessage();
    }
}

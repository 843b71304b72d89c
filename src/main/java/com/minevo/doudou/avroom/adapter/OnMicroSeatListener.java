/*
 * Callbacks keyed by seat position: a member leaving, joining, updating or changing on a mic seat,
 * and a seat being clicked.
 */
package com.minevo.doudou.avroom.adapter;

import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;

public interface OnMicroSeatListener {

    void onMicLeave(int position);

    void onMicMemberJoin(int position, MicMemberInfo micMemberInfo);

    void onMicMemberUpdate(int position, MicMemberInfo micMemberInfo);

    void onMicMemberChange(int position, MicMemberInfo lastMicMemberInfo);

    void onMicClick(int position);

}

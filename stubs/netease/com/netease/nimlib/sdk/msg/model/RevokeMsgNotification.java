// Stand-in for the NetEase IM SDK's RevokeMsgNotification (not served; in-process: messages are never revoked here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
}

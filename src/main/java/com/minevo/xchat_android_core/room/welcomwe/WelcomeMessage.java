/*
 * Holds one message: sender and target uid and nick, plus content.
 */
package com.minevo.xchat_android_core.room.welcomwe;

public class WelcomeMessage {
    public long senderUid;
    public String senderNick;
    public long targetUid;
    public String targetNick;
    public String content;
}

// Stand-in for the NetEase IM SDK's LocalAntiSpamResult (not served): the outcome of the local word-list check.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    /** 0: no word hit; 1: replaced; 2: intercepted; 3: sent to the server's check. */
    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}

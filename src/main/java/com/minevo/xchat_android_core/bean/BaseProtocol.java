/*
 * A generic envelope that pairs two int type codes with a payload of type T. The type parameter
 * lets one envelope shape be parsed with different payload classes.
 */
package com.minevo.xchat_android_core.bean;

/**
 * 云信全服广播消息的外层: first/second为消息类型, data为具体内容
 */
public class BaseProtocol<T> {

    private int first;
    private int second;
    private T data;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * A generic wrapper for server responses, holding a code, a message, data and a timestamp.
 * isSuccess is true only when code equals 200, so any other code counts as failure, including 0
 * when the field is missing. getError returns the same field as getMessage.
 */
package com.minevo.xchat_android_core.bean.response;

/**
 * 服务端返回包装类: code, message, data
 */
public class ServiceResult<T> {

    public static final int SC_SUCCESS = 200;

    private int code;
    private String message;
    private T data;
    private long timestamp;

    public boolean isSuccess() {
        return code == SC_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}

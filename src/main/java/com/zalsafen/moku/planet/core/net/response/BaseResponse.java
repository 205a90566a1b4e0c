package com.zalsafen.moku.planet.core.net.response;

/**
 * The task backend's answer: a code (SUCCESS when the call worked), a message and the data.
 */
public class BaseResponse<T> {
    /**
     * ApiClient.execute compares the code with this. Any other code, including the 0 of an absent
     * field, is a failure.
     */
    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

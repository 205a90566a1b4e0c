package com.zaltavia.frame.api.dto;

/**
 * The backend's answer: a code (SUCCESS when the call worked), a message and the data.
 */
public class RespDTO<T> {
    /**
     * Compared with code in RxAdapter.exceptionTransformer; any other code becomes an error.
     */
    public static final int SUCCESS = 200;

    public int code;
    public String message;
    public T data;
}

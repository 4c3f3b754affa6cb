/*
 * Reply envelope that Gson fills through its private fields; a missing code stays 0, so only a
 * JSON code of exactly 200 counts as success.
 */
package com.zenvolio.core.network.restful.api;

/**
 * The server's reply: code 200 with the data on success, another code otherwise.
 */
public class BaseResponse<T> {
    private static final int SUCCESS = 200;
    private int code;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public T getData() {
        return data;
    }
}

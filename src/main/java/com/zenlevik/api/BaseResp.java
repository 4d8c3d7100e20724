package com.zenlevik.api;

/**
 * Common server answer: {"success": true, "data": ...}.
 */
public class BaseResp<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

}

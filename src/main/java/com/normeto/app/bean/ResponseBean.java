package com.normeto.app.bean;

/**
 * Every answer of the API server: a code (200 is success), a message and the data.
 */
public class ResponseBean<T> {
    public int code;
    public String message;
    public T data;
}

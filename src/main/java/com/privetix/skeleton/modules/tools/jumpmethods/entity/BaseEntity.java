package com.privetix.skeleton.modules.tools.jumpmethods.entity;

/**
 * A server answer: its code, message and data.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public T data;
}

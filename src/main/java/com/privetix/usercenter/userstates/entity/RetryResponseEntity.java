package com.privetix.usercenter.userstates.entity;

/**
 * A failed request's code and message, and which try it was.
 */
public class RetryResponseEntity {
    public int code;
    public String message;
    public int retryTime;
}

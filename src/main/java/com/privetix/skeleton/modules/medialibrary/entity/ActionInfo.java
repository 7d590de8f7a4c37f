package com.privetix.skeleton.modules.medialibrary.entity;

/**
 * An action to run inside the app, with its data.
 */
public class ActionInfo<T> {
    private int action;
    private T data;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

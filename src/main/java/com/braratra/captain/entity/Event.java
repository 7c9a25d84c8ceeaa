/*
 * Carries an int code and an optional typed payload. The one-argument constructor leaves data
 * null, so subscribers should check the code before reading the payload.
 */
package com.braratra.captain.entity;

/**
 * EventBus message: an int code that tells subscribers what happened, and an optional payload.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

/*
 * Carries an int code and an optional payload of any type; the one-argument constructor leaves the
 * payload null.
 */
package com.melvidex.everyenjoy.library.base.event;

/**
 *@Description: 传输Event
 */
public class Event<T> {

    private T data;
    /**
     * Both constructors overwrite this -1 default.
     */
    private int code = -1;

    public Event(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }
}

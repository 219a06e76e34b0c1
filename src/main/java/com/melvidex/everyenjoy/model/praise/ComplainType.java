package com.melvidex.everyenjoy.model.praise;

/**
 * A complaint option attached to a repair record (maintainOptionCode); code is its label.
 */
public class ComplainType {

    private String code;

    public String getCode() {
        return code;
    }
}

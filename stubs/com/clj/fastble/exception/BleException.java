// Stand-in for the FastBle library (not served): why an operation failed.
package com.clj.fastble.exception;

public class BleException {
    /** The operation timed out. */
    public static final int ERROR_CODE_TIMER = 100;
    /** Any other failure. */
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description='" + description + "'}";
    }
}

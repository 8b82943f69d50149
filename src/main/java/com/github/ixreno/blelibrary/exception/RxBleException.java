package com.github.ixreno.blelibrary.exception;

/**
 * Base of every BLE failure handed to the callbacks: a numeric code plus a readable description.
 */
public class RxBleException extends Exception {
    private final int code;
    private final String description;

    public RxBleException(int code, String description) {
        super(description);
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
        return getClass().getSimpleName() + "{code=" + code + ", description='" + description + "'}";
    }
}

package com.melsatro.conmon.http.exception;

/**
 * A failed request: the backend answered with another code than 200, or it could not be reached.
 */
public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getToastMessage() {
        return displayMessage;
    }
}

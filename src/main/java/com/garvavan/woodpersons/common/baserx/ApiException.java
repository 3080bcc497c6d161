package com.garvavan.woodpersons.common.baserx;

/**
 * The one error type that subscribers receive: the server's code, or a negative local code for a
 * failure on the way (see HttpResponseFunc), with the message to show the user.
 */
public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}

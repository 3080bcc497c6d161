package com.garvavan.woodpersons.common.baserx;

/**
 * A reply that the server refused: its code (1 means the login expired) and the message to show.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

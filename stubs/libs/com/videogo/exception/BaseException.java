// Plain stand-in for the Ezviz Open SDK's BaseException (com.videogo.exception, not served by
// Maven Central): an SDK error with its code and an ErrorInfo object.
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;
    private final Object object;

    public BaseException(String message, int errorCode, Object object) {
        super(message);
        this.errorCode = errorCode;
        this.object = object;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObject() {
        return object;
    }
}

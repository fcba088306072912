// Plain stand-in for the Ezviz Open SDK's ErrorInfo (com.videogo.errorlayer, not served by Maven
// Central): the code and description of an SDK error.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description='" + description + "'}";
    }
}

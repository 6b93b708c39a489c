package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdError: an error code and message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The SDK's JSON also holds Domain and Cause. This stub gives only Code and Message.
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}

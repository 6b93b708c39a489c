package com.google.android.ump;

/*
 * Stand-in for Google UMP's FormError: the message of a consent form or consent information error.
 */
public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

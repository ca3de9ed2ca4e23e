package com.meltavex.api.connect.android.exception;

/**
 * Stand-in for the Renren sign-in SDK's authorization error, which can't be had here.
 */
public class RenrenAuthError extends RuntimeException {

    private final String error;

    public RenrenAuthError(String error, String description) {
        super(description);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}

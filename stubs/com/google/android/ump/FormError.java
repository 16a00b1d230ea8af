package com.google.android.ump;

/** Stand-in for the SDK's error (see {@link UserMessagingPlatform}). */
public final class FormError {

    /**
     * Only INTERNAL_ERROR is defined here, while the SDK also defines internet, invalid-operation
     * and timeout codes.
     */
    public interface ErrorCode {
        int INTERNAL_ERROR = 1;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

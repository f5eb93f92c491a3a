// Stand-in for com.google.android.ump.FormError (User Messaging Platform SDK, not served: see
// README.md). Only the member the app reads; the stand-in never reports an error.
package com.google.android.ump;

public class FormError {
    private final int errorCode;

    public FormError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

// Stand-in for com.google.android.ump.FormError.
package com.google.android.ump;

/**
 * Public fields instead of getErrorCode and getMessage.
 */
public class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}

package com.raltatia.sdk.data.rtbf;

/**
 * Hears whether the SDK's stored data was deleted.
 */
public interface OnForgetResettableIdListener {
    void a(boolean result);
}

package com.raltatia.sdk.ui.binder;

/**
 * Keys of BinderRegistry's binders.
 */
public enum BinderType {
    JOB_RESULT, VIDEO
}

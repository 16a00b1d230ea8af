package com.raltatia;

/**
 * The binder BinderRegistry keeps under BinderType.JOB_RESULT.
 */
public interface JobResultBinder {
}

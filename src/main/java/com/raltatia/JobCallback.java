/*
 * Callback contract through which a job reports lifecycle changes, intermediate data,
 * cancellation, errors and its final result.
 */
package com.raltatia;

public interface JobCallback {
    void onStart();

    void onData(JobResult data);

    void onCancel();

    void onError(Exception exception);

    void onStop();

    void onPause();

    void onResume();

    void onSuccess(JobResult result);
}

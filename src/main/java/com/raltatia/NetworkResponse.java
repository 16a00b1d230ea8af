package com.raltatia;

/**
 * The failed response ResponseListener.ProgressListener.onFailure receives.
 */
public interface NetworkResponse {
}

/*
 * A job's state. FINISHED is the only value this enum defines.
 */
package com.raltatia.sdk.domain.job;

public enum JobState {
    FINISHED
}

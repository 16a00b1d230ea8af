package com.raltatia.sdk.framework;

/**
 * What a measurement run produces (TestResultData.testRunner); no caller reads a member.
 */
public interface MeasurementResult {
}

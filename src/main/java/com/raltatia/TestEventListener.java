/*
 * Callbacks that report a test's start, progress, updates, results, errors and finish, each keyed
 * by a test id, some with a JobResult and a realtime flag.
 */
package com.raltatia;

public interface TestEventListener {

    void onTestStarted(String testId, NetworkEvent2 networkEvent);

    void onTestError(String testId, String error, NetworkEvent2 networkEvent, String message);

    void onTestFinished(String testId, NetworkEvent2 networkEvent);

    void onTestProgress(String testId, NetworkEvent2 networkEvent, JobResult result);

    void onTestUpdate(String testId, String status, JobResult result, boolean isRealtime);

    void onTestResult(String testId, String result, JobResult jobResult, boolean isRealtime);

}

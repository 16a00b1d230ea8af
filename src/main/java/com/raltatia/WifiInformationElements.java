/*
 * Carries a job result's Wi-Fi information elements as one string alongside the shared header.
 * withId copies it under a new id.
 */
package com.raltatia;

public final class WifiInformationElements extends JobResult {
    public final String wifiInformationElements;

    /**
     * timeOfResult comes before dataEndpoint and jobType here, unlike in the superclass
     * constructor, and the super call reorders them.
     */
    public WifiInformationElements(long id, long taskId, String taskName, long timeOfResult, String dataEndpoint, String jobType, String wifiInformationElements) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.wifiInformationElements = wifiInformationElements;
    }

    public static WifiInformationElements withId(WifiInformationElements result, long id) {
        return new WifiInformationElements(id, result.taskId, result.taskName, result.timeOfResult, result.dataEndpoint, result.jobType,
                result.wifiInformationElements);
    }
}

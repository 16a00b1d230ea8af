/*
 * A job result that adds the public IP address to the common result fields.
 */
package com.raltatia;

public final class NetworkInfo extends JobResult {
    public final String publicIp;

    public NetworkInfo(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult, String publicIp) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.publicIp = publicIp;
    }

    /**
     * Builds a new result with every field copied and only the id replaced, leaving the given
     * result unchanged.
     */
    public static NetworkInfo withId(NetworkInfo result, long id) {
        return new NetworkInfo(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult, result.publicIp);
    }
}

package com.raltatia;

public final class NetworkInfo extends JobResult {
    public final String publicIp;

    public NetworkInfo(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult, String publicIp) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.publicIp = publicIp;
    }
}

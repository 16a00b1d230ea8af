/*
 * Adds the traceroute's duration, hops, events, server IP and error to the JobResult header. The
 * public constructor always stores id 0, and withId gives a result its id by copying every other
 * field into a new instance.
 */
package com.raltatia;

import org.json.JSONArray;

/**
 * A traceroute's result: the header, how long it ran, the hops and the session's events.
 */
public final class TracerouteResult extends JobResult {
    public final long duration;
    public final JSONArray hops;
    public final JSONArray events;
    public final String serverIp;
    public final String error;

    /**
     * Unlike ThroughputUploadResult, the leading long here is the duration, not an id. The id is
     * fixed at 0 through the private constructor.
     */
    public TracerouteResult(long duration, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult,
                            JSONArray hops, JSONArray events, String serverIp, String error) {
        this(0L, duration, taskId, taskName, jobType, dataEndpoint, timeOfResult, hops, events, serverIp, error);
    }

    private TracerouteResult(long id, long duration, long taskId, String taskName, String jobType, String dataEndpoint,
                             long timeOfResult, JSONArray hops, JSONArray events, String serverIp, String error) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
        this.duration = duration;
        this.hops = hops;
        this.events = events;
        this.serverIp = serverIp;
        this.error = error;
    }

    /**
     * The JSONArrays are passed by reference, not copied, so the new result and the old one share
     * the same hop and event arrays.
     */
    public static TracerouteResult withId(TracerouteResult result, long id) {
        return new TracerouteResult(id, result.duration, result.taskId, result.taskName, result.jobType, result.dataEndpoint,
                result.timeOfResult, result.hops, result.events, result.serverIp, result.error);
    }
}

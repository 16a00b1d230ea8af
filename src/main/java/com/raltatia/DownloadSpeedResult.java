/*
 * Holds a download test's result: the shared job header plus boxed measurements, so absent values
 * stay null. withId copies everything under a new id.
 */
package com.raltatia;

/**
 * The download speed test's result: the header every result shares plus what
 * SpeedTestDownloadMapper flattens; null means not measured.
 */
public final class DownloadSpeedResult extends JobResult {
    public Long tts;
    public Long speed;
    public Long speedTrimmed;
    public Long size;
    public Long time;
    public String fileSizes;
    public String times;
    public String cdn;
    public String ip;
    public String host;
    public Integer threads;
    public Boolean unreliable;
    public String events;

    public DownloadSpeedResult(long id, long taskId, String taskName, String jobType, String dataEndpoint, long timeOfResult) {
        super(id, taskId, taskName, jobType, dataEndpoint, timeOfResult);
    }

    /**
     * Copies all thirteen measurement fields into a new object, leaving the source unchanged; any
     * field added to the class must be copied here too, or withId drops it.
     */
    public static DownloadSpeedResult withId(DownloadSpeedResult result, long id) {
        DownloadSpeedResult copy = new DownloadSpeedResult(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.timeOfResult);
        copy.tts = result.tts;
        copy.speed = result.speed;
        copy.speedTrimmed = result.speedTrimmed;
        copy.size = result.size;
        copy.time = result.time;
        copy.fileSizes = result.fileSizes;
        copy.times = result.times;
        copy.cdn = result.cdn;
        copy.ip = result.ip;
        copy.host = result.host;
        copy.threads = result.threads;
        copy.unreliable = result.unreliable;
        copy.events = result.events;
        return copy;
    }
}

/*
 * Job result that records the app, SDK, database and Android versions and the report configuration
 * at a given time. The first six constructor arguments go to JobResult, and time is also kept
 * here. Every field is final, so withId builds a new instance to change the id.
 */
package com.raltatia;

public final class AppMetadata extends JobResult {
    public final long time;
    public final String appVersionCode;
    public final String dcVersionCode;
    public final int dbVersionCode;
    public final String androidVersion;
    public final String androidSdk;
    public final long clientVersionCode;
    public final String cohortId;
    public final int reportConfigRevision;
    public final int reportConfigId;
    public final String configHash;
    public final String reflection;

    public AppMetadata(long id, long taskId, String taskName, String jobType, String dataEndpoint, long time,
                       String appVersionCode, String dcVersionCode, int dbVersionCode, String androidVersion,
                       String androidSdk, long clientVersionCode, String cohortId, int reportConfigRevision,
                       int reportConfigId, String configHash, String reflection) {
        // JobResult receives the id, task, job type, endpoint and time; the remaining values are
        // stored only in this class.
        super(id, taskId, taskName, jobType, dataEndpoint, time);
        // Kept here as well as in the copy passed to JobResult.
        this.time = time;
        this.appVersionCode = appVersionCode;
        this.dcVersionCode = dcVersionCode;
        this.dbVersionCode = dbVersionCode;
        this.androidVersion = androidVersion;
        this.androidSdk = androidSdk;
        this.clientVersionCode = clientVersionCode;
        this.cohortId = cohortId;
        this.reportConfigRevision = reportConfigRevision;
        this.reportConfigId = reportConfigId;
        this.configHash = configHash;
        this.reflection = reflection;
    }

    /**
     * Copies every field of result except id, which takes the given value. For example, withId(r,
     * 42) gives a record equal to r in every field but with id 42; r itself is unchanged.
     */
    public static AppMetadata withId(AppMetadata result, long id) {
        return new AppMetadata(id, result.taskId, result.taskName, result.jobType, result.dataEndpoint, result.time,
                result.appVersionCode, result.dcVersionCode, result.dbVersionCode, result.androidVersion,
                result.androidSdk, result.clientVersionCode, result.cohortId, result.reportConfigRevision,
                result.reportConfigId, result.configHash, result.reflection);
    }
}

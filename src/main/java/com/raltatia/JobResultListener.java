package com.raltatia;

public interface JobResultListener {
    void onJobFinished(String jobTypeName, JobResult jobResult);
}

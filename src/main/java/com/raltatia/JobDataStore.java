/*
 * Fields pair by job id: label, name, value and segments each have a getter and setter, while test
 * results are added one by one and read back as a list.
 */
package com.raltatia;

import java.util.List;

/**
 * Data kept per job id while its task runs.
 */
public interface JobDataStore {
    String getLabel(long jobId);

    void setLabel(long jobId, String label);

    void removeEntry(long jobId);

    void setName(long jobId, String name);

    void setValue(long jobId, String value);

    void addTest(long jobId, JobResult result);

    /**
     * The list is raw-typed, so the compiler does not check what its elements are.
     */
    void setSegments(long jobId, List list);

    String getName(long jobId);

    String getValue(long jobId);

    List<JobResult> getTests(long jobId);

    List getSegments(long jobId);
}

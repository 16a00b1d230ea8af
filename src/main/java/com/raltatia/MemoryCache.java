/*
 * Keeps job data in five HashMaps keyed by job id, each guarded by locking on that map itself, so
 * every read or write holds only that one map's lock. Labels and names ignore null or blank input,
 * values read back as an empty string when absent, and results accumulate per job in lists that
 * are copied on read.
 */
package com.raltatia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * In-memory store of data kept per job id.
 */
public final class MemoryCache implements JobDataStore {

    public final HashMap<Long, String> labels = new HashMap<>();
    public final HashMap<Long, String> values = new HashMap<>();
    public final HashMap<Long, String> names = new HashMap<>();
    public final HashMap<Long, ArrayList<JobResult>> tests = new HashMap<>();
    public final HashMap<Long, List> segments = new HashMap<>();

    @Override
    public final String getLabel(long jobId) {
        synchronized (labels) {
            return labels.get(jobId);
        }
    }

    /**
     * Stores the label unless it is null or blank.
     */
    @Override
    public final void setLabel(long jobId, String label) {
        if (!(label == null || StringsKt.isBlank(label))) {
            synchronized (labels) {
                labels.put(jobId, label);
            }
        }
    }

    /**
     * Removes all data stored for the given job
     */
    @Override
    public final void removeEntry(long jobId) {
        // Each map is locked and cleared in turn, so a concurrent reader may briefly see some of
        // this job's data removed and some still present.
        synchronized (segments) {
            segments.remove(jobId);
        }
        synchronized (names) {
            names.remove(jobId);
        }
        synchronized (labels) {
            labels.remove(jobId);
        }
        synchronized (values) {
            values.remove(jobId);
        }
        synchronized (tests) {
            tests.remove(jobId);
        }
    }

    /**
     * Stores the name unless it is null or blank.
     */
    @Override
    public final void setName(long jobId, String name) {
        if (!(name == null || StringsKt.isBlank(name))) {
            synchronized (names) {
                names.put(jobId, name);
            }
        }
    }

    /**
     * There is no null or blank filter here, unlike setLabel and setName; a null value is stored
     * and getValue then returns an empty string.
     */
    @Override
    public final void setValue(long jobId, String value) {
        synchronized (values) {
            values.put(jobId, value);
        }
    }

    /**
     * Appends a result to the list of results kept for this job
     */
    @Override
    public final void addTest(long jobId, JobResult result) {
        synchronized (tests) {
            // The first result for a job creates a new list; putting the list back afterwards lets
            // the same code work whether or not it already existed.
            ArrayList localTests = tests.get(jobId);
            if (localTests == null) {
                localTests = new ArrayList();
            }
            localTests.add(result);
            tests.put(jobId, localTests);
        }
    }

    @Override
    public final void setSegments(long j, List list) {
        synchronized (segments) {
            // The caller's list is stored as given and getSegments hands back that same reference,
            // so later changes to it are visible through the cache.
            segments.put(j, list);
        }
    }

    @Override
    public final String getName(long j) {
        synchronized (names) {
            return names.get(j);
        }
    }

    @Override
    public final String getValue(long j) {
        synchronized (values) {
            String str = values.get(j);
            // A missing entry and a stored null both read back as an empty string.
            return str == null ? "" : str;
        }
    }

    @Override
    public final List<JobResult> getTests(long j) {
        synchronized (tests) {
            // Returns a copy of the stored list, or null when the job has no results.
            ArrayList<JobResult> list = tests.get(j);
            return list == null ? null : new ArrayList<>(list);
        }
    }

    @Override
    public final List getSegments(long j) {
        synchronized (segments) {
            return segments.get(j);
        }
    }
}

package com.raltatia;

/**
 * Where a test's workers report; UrlFetcher registers the thread of each request while it runs.
 */
public interface ResultSink {
    void register(Thread thread);

    void unregister(Thread thread);
}

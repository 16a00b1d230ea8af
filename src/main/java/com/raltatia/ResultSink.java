package com.raltatia;

/**
 * Where a test's workers report; the tests here only hold it.
 */
public interface ResultSink {
}

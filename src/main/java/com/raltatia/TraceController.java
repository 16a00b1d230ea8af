package com.raltatia;

/**
 * Drives a traceroute; told when the job finishes or is interrupted.
 */
public interface TraceController {
    void onFinished();

    void onInterrupted();
}

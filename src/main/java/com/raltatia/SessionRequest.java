package com.raltatia;

/**
 * The request PipelineFactory builds each Pipeline for.
 */
public interface SessionRequest {
}

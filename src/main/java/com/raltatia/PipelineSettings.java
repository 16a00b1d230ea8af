package com.raltatia;

/**
 * The settings PipelineFactory builds each Pipeline from.
 */
public interface PipelineSettings {
}

package com.raltatia;

/**
 * Supplies DependencyChecker (its constructor argument).
 */
public interface JobDependencyProvider {
}

/*
 * A single action with no arguments and no result, run for its side effects.
 */
package com.raltatia;

public interface Command {
    void run();
}

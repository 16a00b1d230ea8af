/*
 * Interface exposing start, pause and stop calls; BinderRegistry returns it for the VIDEO binder
 * type.
 */
package com.raltatia;

public interface VideoSession {
    void start();

    void pause();

    void stop();
}

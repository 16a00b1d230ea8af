/*
 * Declares a string test that may block and can be interrupted.
 */
package com.raltatia;

public interface InterruptibleCheck {
    boolean check(String value) throws InterruptedException;
}

/*
 * Declares one operation that runs a Kotlin no-argument function block asynchronously.
 */
package com.raltatia;

import kotlin.jvm.functions.Function0;

public interface AsyncRunner {
    void runAsync(Function0 block);
}

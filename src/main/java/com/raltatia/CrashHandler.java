/*
 * Handles uncaught exceptions by always reporting the throwable with the thread name. It then
 * calls DatabaseMaintenance.shutdown for out-of-memory or abstract-method errors, or for crashes
 * in threads whose name contains TUSdk when Config.stopOnSdkCrash is set.
 */
package com.raltatia;

/**
 * Logs uncaught exceptions
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        ErrorReporter.errorWithThrowable(
                "ExceptionHandler",
                "Uncaught Exception in thread: " + t.getName(),
                e
        );
        if ((t.getName().contains("TUSdk") && Config.stopOnSdkCrash) || e instanceof OutOfMemoryError
                || e instanceof AbstractMethodError) {
            com.raltatia.sdk.framework.DatabaseMaintenance.shutdown(false, true, true, true);
        }
    }
}

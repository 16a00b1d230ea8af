package com.raltatia;

/**
 * Runs NetworkTaskQueue's tasks one after another on the SDK's background thread until the queue
 * is empty or disabled.
 */
public final class QueueDispatcher {
    public static void dispatch() {
        BackgroundExecutor.execute(() -> {
            QueuedTask task;
            while ((task = NetworkTaskQueue.poll()) != null) {
                try {
                    task.run();
                } catch (Exception e) {
                    ErrorReporter.errorWithThrowable("TUNetworkQueue", "Error running " + task.name, e);
                }
            }
        });
    }
}

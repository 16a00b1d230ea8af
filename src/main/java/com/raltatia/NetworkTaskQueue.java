/*
 * Process-wide queue of named network tasks, guarded by locking on the list itself. Tasks go to
 * the tail, or to the head for enqueueFirst, and poll hands out the head. Each add asks
 * QueueDispatcher to dispatch only while the enabled flag is set. While enabled is false, tasks
 * still accumulate but poll returns null.
 */
package com.raltatia;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkTaskQueue {

  public static final LinkedList queue;

  public static AtomicBoolean enabled;

  static {
    queue = new LinkedList();
    enabled = new AtomicBoolean(true);
  }

  /**
   * Returns null when the queue is empty, when it is disabled or when removal throws, so callers
   * cannot tell these cases apart.
   */
  public static QueuedTask poll() {
    try {
      synchronized (queue) {
        if (queue.isEmpty()) {
          return null;
        }
        if (enabled.get()) {
          return (QueuedTask)queue.pop();
        }
        return null;
      }
    } catch (Exception exc) {
      Logger.log(LogLevel.WARNING.low, "TUNetworkQueue", "Error retrieve first element from queue:", (Throwable)exc);
      return null;
    }
  }

  public static void enqueue(Runnable runnable, String str) {
    ErrorReporter.info("TUNetworkQueue", "Adding to Queue " + str);
    LinkedList<QueuedTask> linkedList = queue;
    synchronized (linkedList) {
      linkedList.add(new QueuedTask(runnable, str));
      if (enabled.get()) {
        QueueDispatcher.dispatch();
      }
      return;
    }
  }

  public static void enqueueFirst(Runnable runnable, String str) {
    ErrorReporter.info("TUNetworkQueue", "Adding to Queue " + str);
    LinkedList<QueuedTask> linkedList = queue;
    synchronized (linkedList) {
      linkedList.push(new QueuedTask(runnable, str));
      if (enabled.get()) {
        QueueDispatcher.dispatch();
      }
      return;
    }
  }
}

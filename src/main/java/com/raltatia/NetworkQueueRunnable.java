/*
 * Task that, when run, calls DatabaseMaintenance.shutdown with arguments false, true, true, true.
 */
package com.raltatia;

import com.raltatia.sdk.framework.DatabaseMaintenance;

public final class NetworkQueueRunnable implements Runnable {
  @Override 
  public void run() {
    DatabaseMaintenance.shutdown(false, true, true, true);
  }
}

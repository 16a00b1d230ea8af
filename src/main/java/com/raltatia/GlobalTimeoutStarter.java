/*
 * Starts the test runner's global countdown: a timer ticks each second from parent.remainingTime
 * and records the time left on every tick. At zero it adds a TIMEOUT_GLOBAL_TEST event, sets
 * status 4, stops the tests and finishes with 4; the timer is kept in parent.globalTimer.
 */
package com.raltatia;

import android.os.CountDownTimer;

public final class GlobalTimeoutStarter implements Runnable {
  public final TestRunner parent;

  public GlobalTimeoutStarter(TestRunner testRunner) {
    this.parent = testRunner;
  }

  @Override 
  public void run() {
    CountDownTimer cdTimer = new CountDownTimer(parent.remainingTime, 1000) { 
      @Override 
      public void onFinish() {
        parent.addEvent("TIMEOUT_GLOBAL_TEST", null);
        parent.testStatus = 4;
        parent.stopTests();
        parent.finish(4);
      }

      @Override 
      public void onTick(long j) {
        parent.remainingTime = j;
      }
    };
    this.parent.globalTimer = cdTimer;
    cdTimer.start();
  }
}

/*
 * Runnable that installs a fresh Marker2 on the service and then, while the service's running flag
 * stays true, dispatches event 4 with no payload and sleeps one second.
 */
package com.raltatia;

public final class HeartbeatRunnable implements Runnable {

    public final JobService2 service;

    public HeartbeatRunnable(JobService2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        JobService2 jobService = service;
        jobService.marker = new Marker2() {
        };
        // Repeats once a second while the service keeps running
        while (true) {
            JobService2 jobService2 = service;
            // Checked before each dispatch, so nothing is dispatched if running is already false
            // at the start, and clearing it ends the loop within about a second.
            if (!jobService2.running) {
                return;
            }
            jobService2.dispatchEvent(4, null);
            ThreadUtil.sleep(1000L);
        }
    }
}

package com.raltatia;

public final class PingSessionEndTask implements Runnable {
    public final PingSession session;

    public PingSessionEndTask(PingSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.end();
    }
}

/*
 * TimedTask whose test duration is TimingConfig.countOf applied to the config given at
 * construction; the event logger goes to the superclass.
 */
package com.raltatia;

public final class TimedRecordWrapper extends TimedTask {

    public final TimingConfig source;

    public TimedRecordWrapper(TimingConfig config, EventLogger eventLogger) {
        super(eventLogger);
        this.source = config;
    }

    @Override
    public final long getTestDuration() {
        return TimingConfig.countOf(source);
    }
}

/*
 * Groups config, state and handler-thread factory providers; the ping provider is mutable and
 * stays null until assigned.
 */
package com.raltatia;

public final class ServiceBundle2 {
    public final ConfigProvider config;
    public final StateProvider state;
    public final HandlerThreadFactory listener;
    public PingProvider ping;

    public ServiceBundle2(ConfigProvider config, StateProvider state, HandlerThreadFactory listener) {
        this.config = config;
        this.state = state;
        this.listener = listener;
    }
}

/*
 * Holds the settings and session request, and builds a new Pipeline from those same two values on
 * each create call.
 */
package com.raltatia;

public final class PipelineFactory {
    public final PipelineSettings config;
    public final SessionRequest sessionRequest;

    public PipelineFactory(PipelineSettings config, SessionRequest sessionRequest) {
        this.config = config;
        this.sessionRequest = sessionRequest;
    }

    public final Pipeline create() {
        return new Pipeline(config, sessionRequest);
    }
}

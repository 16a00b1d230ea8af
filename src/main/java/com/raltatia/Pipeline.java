package com.raltatia;

/**
 * What PipelineFactory.create builds: its settings and session request.
 */
public final class Pipeline {
    public final PipelineSettings config;
    public final SessionRequest sessionRequest;

    public Pipeline(PipelineSettings config, SessionRequest sessionRequest) {
        this.config = config;
        this.sessionRequest = sessionRequest;
    }
}

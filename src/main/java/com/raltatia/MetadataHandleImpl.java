package com.raltatia;

/**
 * TaskFactory's metadata handle: keeps the result sink it shares with the stream listener.
 */
public final class MetadataHandleImpl implements MetadataHandle {
    public final ResultSink resultSink;

    public MetadataHandleImpl(ResultSink resultSink) {
        this.resultSink = resultSink;
    }
}

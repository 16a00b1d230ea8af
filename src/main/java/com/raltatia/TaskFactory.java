/*
 * Supplies response listeners and metadata handles, creating a new instance on every call. All
 * share the factory's ResultSink, and listeners also share its ErrorLogger.
 */
package com.raltatia;

public final class TaskFactory implements SourceProvider {
  public final ErrorLogger errorLogger;

  public final ResultSink resultSink;

  public TaskFactory(ResultSink resultSink, ErrorLogger errorLogger) {
    this.resultSink = resultSink;
    this.errorLogger = errorLogger;
  }

  @Override
  public ResponseListener getStream() {
    return new ResponseListenerImpl(this.resultSink, this.errorLogger);
  }

  @Override
  public MetadataHandle getMetadata() {
    return new MetadataHandleImpl(this.resultSink);
  }
}

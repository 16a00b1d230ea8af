/*
 * Exposes a response stream together with its metadata handle.
 */
package com.raltatia;

public interface SourceProvider {
    ResponseListener getStream();
    MetadataHandle getMetadata();
}

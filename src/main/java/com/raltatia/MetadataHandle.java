package com.raltatia;

/**
 * A metadata handle (SourceProvider.getMetadata, ResultPair.primary).
 */
public interface MetadataHandle {
}

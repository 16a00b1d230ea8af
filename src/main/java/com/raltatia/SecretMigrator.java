package com.raltatia;

/**
 * Reads a raw-format API secret and encodes a migrated one. No implementation is part of this
 * build.
 */
public interface SecretMigrator {
    ApiSecret parseSecret(String rawSecret);

    String encryptSecret(ApiSecret apiSecret);
}

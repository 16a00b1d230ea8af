package com.raltatia;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The settings a job runs with, and the source of job ids.
 */
public final class JobConfig {
    public final Settings settings;
    public final AtomicLong lastId = new AtomicLong();

    public JobConfig(Settings settings) {
        this.settings = settings;
    }

    public final long nextId() {
        return lastId.incrementAndGet();
    }

    public static final class Settings {
        public final DatabaseSettings database;

        public Settings(DatabaseSettings database) {
            this.database = database;
        }
    }

    public static final class DatabaseSettings {
        /**
         * The most the SDK's database may hold, in MB.
         */
        public final long storageLimit;

        public DatabaseSettings(long storageLimit) {
            this.storageLimit = storageLimit;
        }
    }
}

package com.raltatia;

/**
 * The SDK settings the phone state controller reads: whether to use the executor-based listener.
 */
public final class SdkPreferencesRepository {
    public final Preferences sdkPreferences;

    public SdkPreferencesRepository(boolean useNewListener) {
        this.sdkPreferences = new Preferences(new Config(useNewListener));
    }

    public static final class Preferences {
        public final Config config;

        public Preferences(Config config) {
            this.config = config;
        }
    }

    public static final class Config {
        public final boolean useNewListener;

        public Config(boolean useNewListener) {
            this.useNewListener = useNewListener;
        }
    }
}

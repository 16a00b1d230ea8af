package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config settings (see {@link FirebaseRemoteConfig}). No fetch goes to a
 * server, so the fetch interval is not kept.
 */
public final class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}

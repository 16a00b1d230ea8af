package com.google.android.ump;

/**
 * Stand-in for the SDK's request parameters (see {@link UserMessagingPlatform}). No server is asked,
 * so the under-age tag is not kept.
 */
public final class ConsentRequestParameters {

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

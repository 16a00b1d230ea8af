/*
 * Immutable holder. All eight strings are final and set only by the constructor, in the order of
 * its parameters. Nothing is checked, so each field holds exactly what the caller passed, null
 * included.
 */
package com.raltatia;

/**
 * The SDK's API credentials and endpoints.
 */
public final class ApiSecret {
    public final String hmac;
    public final String clientId;
    public final String clientSecret;
    public final String code;
    public final String sentryUrl;
    public final String tutelaApiKey;
    public final String apiEndpoint;
    public final String dataEndpoint;

    public ApiSecret(String hmac, String clientId, String clientSecret, String code, String sentryUrl,
                     String tutelaApiKey, String apiEndpoint, String dataEndpoint) {
        this.hmac = hmac;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.code = code;
        this.sentryUrl = sentryUrl;
        this.tutelaApiKey = tutelaApiKey;
        this.apiEndpoint = apiEndpoint;
        this.dataEndpoint = dataEndpoint;
    }
}

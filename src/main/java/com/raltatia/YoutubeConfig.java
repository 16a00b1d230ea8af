package com.raltatia;

/**
 * Where and as which client the video test asks for a video's streams.
 */
public final class YoutubeConfig {
    public final String baseUrl;
    public final String apiKey;
    public final String userAgent;
    public final String clientName;
    public final String clientVersion;

    public YoutubeConfig(String baseUrl, String apiKey, String userAgent, String clientName, String clientVersion) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.userAgent = userAgent;
        this.clientName = clientName;
        this.clientVersion = clientVersion;
    }
}

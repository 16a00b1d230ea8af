package com.raltatia;

/**
 * A video test's stream lookup: fetchManifest asks the server for a video's streams, and the answer
 * is turned into the stream to play (createSource).
 */
public abstract class BaseVideoTest {
    public final RequestFactory httpClient;
    public final Options connectivityChecker;
    public final Encoder encoder;

    public BaseVideoTest(RequestFactory requestFactory, Options options, Encoder encoder) {
        this.httpClient = requestFactory;
        this.connectivityChecker = options;
        this.encoder = encoder;
    }

    /**
     * A test that has no server to ask resolves nothing; YoutubeVideoTest asks its server.
     */
    public Response fetchManifest(String videoId, String str2) {
        return new EmptyResult();
    }

    public abstract Response createSource(String source);

    public final Response parseResponse(String response) {
        return createSource(response);
    }

    public final boolean isValidUrl(String url) {
        return Encoder.isValid(url);
    }
}

/*
 * A video test that fetches a stream manifest by posting a client context to the configured
 * endpoint. The request URL carries the API key and the video id as query parameters. The body
 * names the configured client and version, and a non-empty reply goes to parseResponse.
 */
package com.raltatia;

import android.net.Uri;
import android.text.TextUtils;

import com.raltatia.sdk.common.measurements.videotest.VideoManifest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class YoutubeVideoTest extends VideoTestBase {
    public final YoutubeConfig config;

    public YoutubeVideoTest(RequestFactory requestFactory, Options options, String videoHtml, VideoManifest videoManifest, StreamUrlParser callback, YoutubeConfig youtubeConfig, Encoder encoder) {
        super(requestFactory, options, videoHtml, videoManifest, callback, encoder);
        this.config = youtubeConfig;
    }

    @Override
    public final Response fetchManifest(String videoId, String str2) {
        String str3;
        // An empty video id or no connectivity skips the network request entirely.
        if (!TextUtils.isEmpty(videoId) && connectivityChecker.isConnected()) {
            Uri uri = Uri.parse(this.config.baseUrl).buildUpon().appendQueryParameter("key", this.config.apiKey).appendQueryParameter("video_id", videoId).build();
            HashMap hashMap = new HashMap();
            hashMap.put("User-Agent", this.config.userAgent);
            hashMap.put("Content-Type", "application/json; charset=utf-8");
            // The shared client is reset before every post.
            httpClient.reset();
            YoutubeConfig youtubeConfig = this.config;
            String clientName = youtubeConfig.clientName;
            String clientVersion = youtubeConfig.clientVersion;
            // Falls back to {} if building the JSON fails; otherwise the body is
            // {"context":{"client":{"clientName":...,"clientVersion":...}}}.
            String body = "{}";
            try {
                JSONObject client = new JSONObject();
                client.put("clientName", clientName);
                client.put("clientVersion", clientVersion);
                JSONObject context = new JSONObject();
                context.put("client", client);
                JSONObject root = new JSONObject();
                root.put("context", context);
                body = root.toString();
            } catch (JSONException ignored) {
            }
            str3 = httpClient.post(uri.toString(), hashMap, body);
        } else {
            str3 = "";
        }
        // An empty reply, whether the request was skipped or the server sent nothing, gives
        // EmptyResult instead of being parsed.
        return TextUtils.isEmpty(str3) ? new EmptyResult() : parseResponse(str3);
    }
}

package com.raltatia;

import android.content.Context;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the stream URL resolvers: reads the track's page, finds a URL in it with a pattern
 * (first group), and follows links. Escaped URLs (JSON "\/" and "\u0026", HTML "&amp;") are
 * decoded before they are fetched or returned.
 */
public abstract class BaseResolver {
    public final String url;
    public final MediaTrackInfo mediaTrackInfo;
    public final RequestFactory httpClient = new RequestFactory();
    /**
     * A preset pattern, which wins over the resolver's own; none by default.
     */
    public String pattern;

    public BaseResolver(String url, MediaTrackInfo mediaTrackInfo) {
        this.url = url;
        this.mediaTrackInfo = mediaTrackInfo;
    }

    /**
     * The text of the track's page, or null when it cannot be read.
     */
    public final String getPageSource() {
        return fetch(url);
    }

    /**
     * The first group of the pattern's first match in the text, or null.
     */
    public final String matchPattern(String text, String pattern) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Reads the page the source points to: the source itself when it is a URL, else the first
     * embed link ("/embed/") in the page. Null when there is none or it cannot be read.
     */
    public final String fetchEmbedPage(String source) {
        if (source == null) {
            return null;
        }
        String link = unescape(source);
        if (!isValidUrl(link) || Pattern.compile("\\s").matcher(link).find()) {
            link = matchPattern(link, "(https?://[^\\s\"'<>]*/embed/[^\\s\"'<>]*)");
        }
        return link == null ? null : fetch(link);
    }

    /**
     * The first http(s) URL in the text, unescaped; null when it holds none.
     */
    public final String decodeUrl(String text) {
        return matchPattern(unescape(text), "(https?://[^\\s\"'<>]+)");
    }

    public final boolean isValidUrl(String url) {
        return Encoder.isValid(url);
    }

    /**
     * What a failed resolution gives: the fallback URL when it is valid, else null.
     */
    public final String fallbackResolve(Context context, String fallbackUrl, String type, String videoId,
                                        String html, String userAgent) {
        return isValidUrl(fallbackUrl) ? fallbackUrl : null;
    }

    public final String unescape(String text) {
        return text.replace("\\/", "/").replace("\\u0026", "&").replace("&amp;", "&");
    }

    public final String fetch(String link) {
        httpClient.reset();
        String text = httpClient.get(link, new HashMap<String, String>());
        return text.isEmpty() ? null : text;
    }
}

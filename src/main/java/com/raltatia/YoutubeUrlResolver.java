/*
 * Finds a stream URL in a video page's source. It builds a regex that depends on the track type,
 * looks for it in the page source and then in the embed page, and fetches and decodes the match.
 * Any failure along this path ends in the base class fallback resolver.
 */
package com.raltatia;

import android.content.Context;

import java.util.Locale;

public final class YoutubeUrlResolver extends BaseResolver {

    public final String videoId;
    public final int resolverType;

    public YoutubeUrlResolver(MediaTrackInfo mediaTrackInfo) {
        super(mediaTrackInfo.url(), mediaTrackInfo);
        this.resolverType = mediaTrackInfo.type();
        this.videoId = mediaTrackInfo.name();
    }

    /**
     * A URL is returned directly only if the match, once fetched and decoded, passes isValidUrl. A
     * null page source, no match, an invalid URL or an exception all lead to fallbackResolve.
     */
    public final String resolve(Context context, String fallbackUrl, String userAgent) {
        final String html = getPageSource();
        if (html != null) {
            try {
                String pattern = this.pattern;
                // A pattern already set on the base class is used as is. Otherwise type 1 puts
                // videoId into the itag pattern; for example, "22" gives
                // "itag":22,"url":"([^"]+)". Type 5 uses the DASH manifest pattern, and every
                // other type uses the HLS pattern.
                if (pattern == null) {
                    if (this.resolverType == 1) {
                        pattern = String.format(Locale.ENGLISH, "\"itag\":%s,\"url\":\"([^\"]+)\"", videoId);
                    } else if (this.resolverType == 5) { // DASH
                        pattern = "dashManifestUrl.*?(https:\\/\\/.*?)\"";
                    } else { // HLS
                        pattern = "hlsManifestUrl.*?(https:\\/\\/.*?)\"";
                    }
                }

                // The page source is tried first; only when it has no match is the embed page
                // fetched from it and searched with the same pattern.
                String result = matchPattern(html, pattern);
                if (result == null) {
                    String embedPage = fetchEmbedPage(html);
                    result = matchPattern(embedPage, pattern);
                }

                if (result != null) {
                    try {
                        final String embedPage = fetchEmbedPage(result);
                        if (embedPage != null) {
                            final String decodedUrl = decodeUrl(embedPage);
                            if (isValidUrl(decodedUrl)) {
                                return decodedUrl;
                            }
                        }
                    } catch (Exception e) {
                        // A failure while fetching or decoding the match is logged as a warning
                        // and leads to the fallback.
                        Logger.log(LogLevel.WARNING.low,
                                "TUYoutubeURLResolver", "Ex during network call.", e);
                    }
                }
            } catch (Exception ex) {
                Logger.log(LogLevel.ERROR.low,
                        "TUYoutubeURLResolver", "Error parsing Youtube link.", ex);
            }
        }
        // The resolver type is passed as a string, along with the page source, which may be null.
        return fallbackResolve(context, fallbackUrl, String.valueOf(this.resolverType),
                videoId, html, userAgent);
    }
}

/*
 * Flattens a DownloadSpeedResult into a HashMap with SP_-prefixed keys, one per model field.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class SpeedTestDownloadMapper implements Mapper<DownloadSpeedResult, Map<String, ?>> {

    /**
     * Most fields are put unconditionally, null included, since HashMap accepts null values. time,
     * fileSizes, times and events are left out entirely when null, so for those four callers see a
     * missing key instead of a null value. A null model throws NullPointerException.
     */
    @Override
    public final Map<String, ?> toMap(DownloadSpeedResult model) {
        HashMap hashMap = new HashMap();
        hashMap.put("SP_DL_TTS", model.tts);
        hashMap.put("SP_DL_SPEED", model.speed);
        hashMap.put("SP_DL_SPEED_TRIMMED", model.speedTrimmed);
        hashMap.put("SP_DL_SIZE", model.size);
        Long l = model.time;
        if (l != null) {
            hashMap.put("SP_DL_TIME", l);
        }
        String str = model.fileSizes;
        if (str != null) {
            hashMap.put("SP_DL_FILESIZES", str);
        }
        String str2 = model.times;
        if (str2 != null) {
            hashMap.put("SP_DL_TIMES", str2);
        }
        hashMap.put("SP_CDN", model.cdn);
        hashMap.put("SP_DL_IP", model.ip);
        hashMap.put("SP_DL_HOST", model.host);
        hashMap.put("SP_DL_THREADS", model.threads);
        hashMap.put("SP_DL_UNRELIABLE", model.unreliable);
        String str3 = model.events;
        if (str3 != null) {
            hashMap.put("SP_DL_EVENTS", str3);
        }
        return hashMap;
    }
}

package com.raltatia;

/**
 * The download speed test's result as SpeedTestDownloadMapper flattens it; null means not measured.
 */
public final class DownloadSpeedResult {
    public Long tts;
    public Long speed;
    public Long speedTrimmed;
    public Long size;
    public Long time;
    public String fileSizes;
    public String times;
    public String cdn;
    public String ip;
    public String host;
    public Integer threads;
    public Boolean unreliable;
    public String events;
}

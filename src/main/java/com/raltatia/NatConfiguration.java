package com.raltatia;

import android.content.Context;

import java.util.Date;

import org.json.JSONObject;

/**
 * The stored deployment configuration: its raw sections, when it was last updated and how often
 * (in minutes) it is to be refreshed.
 */
public final class NatConfiguration {
    public static final Object lock = new Object();

    public final RawConfigStore configStore;
    public long lastUpdateTime;
    public long updateFrequency;

    public NatConfiguration(Context context) {
        this.configStore = new RawConfigStore(context);
        refresh(false);
    }

    public Date getExpiryDate() {
        return new Date(lastUpdateTime + updateFrequency * 60000L);
    }

    /**
     * Reloads the update time and frequency from storage; with force set, the stored copy is
     * marked expired.
     */
    public void refresh(boolean force) {
        synchronized (lock) {
            lastUpdateTime = force ? 0L : parseLong(configStore.get("lastUpdateTime"));
            updateFrequency = parseLong(configStore.get("updateFrequency"));
        }
    }

    public void clear() {
        synchronized (lock) {
            configStore.clear();
            lastUpdateTime = 0L;
            updateFrequency = 0L;
        }
    }

    public void schedule() {
        synchronized (lock) {
            configStore.put("lastUpdateTime", String.valueOf(lastUpdateTime));
            configStore.put("updateFrequency", String.valueOf(updateFrequency));
        }
    }

    /**
     * The stored sections as one JSON object of their texts.
     */
    public String getJsonConfig() {
        JSONObject json = new JSONObject();
        synchronized (lock) {
            try {
                for (String key : configStore.preferences.getAll().keySet()) {
                    json.put(key, configStore.get(key));
                }
            } catch (Exception ignored) {
            }
        }
        return json.toString();
    }

    public static long parseLong(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

/*
 * Models a named telemetry event with an optional parameter array, a time and an occurrence count,
 * and turns lists of events into a JSON array. Equality and hashing use only the name and the
 * parameters. Two events with different times or counts therefore compare equal, and time and
 * occurrences affect only the JSON output.
 */
package com.raltatia;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TelemetryEvent {
    public String name;
    public EventParam[] params;
    public long time;
    public int occurrences;

    public static final class EventParam {
        public final String key;
        public Object value;

        public EventParam(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Equal when the keys match and the values are either both null or equal by the value's
         * own equals.
         */
        public final boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EventParam)) {
                return false;
            }
            EventParam eventParam = (EventParam) obj;
            if (!this.key.equals(eventParam.key)) {
                return false;
            }
            Object obj2 = this.value;
            Object obj3 = eventParam.value;
            if (obj2 != null) {
                return obj2.equals(obj3);
            }
            if (obj3 != null) {
                z = false;
            }
            return z;
        }

        public final int hashCode() {
            // Uses the 31-multiplier hash; a null value adds 0, so a key hashing to 5 with a null
            // value gives 155.
            int hashCode = this.key.hashCode() * 31;
            Object obj = this.value;
            return hashCode + (obj != null ? obj.hashCode() : 0);
        }

        public final String toString() {
            // Key and value are joined with no separator; key ID and value 7 give ID7.
            return this.key + this.value;
        }
    }

    public TelemetryEvent(String name, EventParam[] params, long time, int occurrences) {
        this.name = name;
        this.params = params;
        this.time = time;
        this.occurrences = occurrences;
    }

    /**
     * Shorthand for an event with no parameters and a count of zero.
     */
    public TelemetryEvent(String name, long time) {
        this(name, null, time, 0);
    }

    /**
     * A null or empty list yields the string [].
     */
    public static String toJson(List list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (TelemetryEvent telemetryEvent : (List<TelemetryEvent>) list) {
                JSONObject object = new JSONObject();
                try {
                    object.put("NAME", telemetryEvent.name);
                    object.put("TIME", telemetryEvent.time);
                    EventParam[] params = telemetryEvent.params;
                    // OCCURRENCES is written only for events that have parameters and a positive
                    // count; an event without parameters never emits it.
                    if (params != null && params.length != 0) {
                        for (EventParam eventParam : params) {
                            // Parameters are flat keys beside NAME and TIME, so a parameter named
                            // NAME or TIME overwrites that value. A null value removes the key.
                            object.put(eventParam.key, eventParam.value);
                        }
                        if (telemetryEvent.occurrences > 0) {
                            object.put("OCCURRENCES", telemetryEvent.occurrences);
                        }
                    }
                } catch (JSONException ignored) {
                }
                // The object is appended even after a JSONException, so an event can appear with
                // only some of its fields.
                array.put(object);
            }
        }
        String json = array.toString();
        return json;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelemetryEvent)) {
            return false;
        }
        TelemetryEvent telemetryEvent = (TelemetryEvent) obj;
        if (!this.name.equals(telemetryEvent.name)) {
            return false;
        }
        // Arrays.equals compares the arrays element by element using EventParam.equals; two null
        // arrays count as equal.
        return Arrays.equals(this.params, telemetryEvent.params);
    }

    public final int hashCode() {
        return (this.name.hashCode() * 31) + Arrays.hashCode(this.params);
    }
}

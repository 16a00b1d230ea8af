/*
 * Checks LocationJsonConverter: every field of a GeoPoint survives a trip to JSON and back. Blank
 * text produces a point filled with defaults, and malformed JSON surfaces as JSONException.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationJsonConverterTest {

    private final LocationJsonConverter converter = new LocationJsonConverter();

    @Test
    public void aLocationComesBackFromItsJson() {
        // The chosen float and double values are exact in binary, so comparing with zero tolerance
        // holds.
        GeoPoint point = new GeoPoint(52.5, 13.25, "gps", 1000L, 2000L, 3000L, 34.5, 1.5f, 90f, 4.25f, 7, true);
        GeoPoint back = converter.fromJson(converter.toJson(point));
        assertEquals(52.5, back.latitude, 0);
        assertEquals(13.25, back.longitude, 0);
        assertEquals("gps", back.provider);
        assertEquals(1000L, back.elapsedRealTimeMillis);
        assertEquals(2000L, back.receiveTime);
        assertEquals(3000L, back.utcTime);
        assertEquals(34.5, back.altitude, 0);
        assertEquals(1.5f, back.speed, 0);
        assertEquals(90f, back.bearing, 0);
        assertEquals(4.25f, back.accuracy, 0);
        assertEquals(7, back.satelliteCount);
        assertTrue(back.isFromMockProvider);
    }

    @Test
    public void blankTextGivesTheDefaultsAndBrokenJsonThrows() {
        // Whitespace-only text counts as blank: provider becomes "saved", both timestamps become
        // -1 and the rest are zero or false.
        GeoPoint point = converter.fromJson("  ");
        assertEquals("saved", point.provider);
        assertEquals(0.0, point.latitude, 0);
        assertEquals(-1L, point.elapsedRealTimeMillis);
        assertEquals(-1L, point.utcTime);
        assertEquals(0f, point.accuracy, 0);
        assertFalse(point.isFromMockProvider);
        try {
            converter.fromJson("{latitude:");
            // AssertionError is an Error, not an Exception, so the catch below does not swallow it
            // if parsing succeeds.
            throw new AssertionError("malformed JSON was accepted");
        } catch (Exception e) {
            assertTrue(e instanceof JSONException);
        }
    }
}

/*
 * Tests LocationImprovedTrigger against a host that keeps one last known fix and a list of
 * registered callbacks, with a clock frozen at NOW. shouldTrigger compares the event's location
 * with the host's last fix using the minimum distance and freshness from LocationConfig.
 * setCallback registers with the host or unregisters from it.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltatia.sdk.data.trigger.TriggerReason;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationImprovedTriggerTest {

    private static final long NOW = 1_000_000L;

    /** A host holding one last location and the registered callbacks. */
    private static final class Host implements TriggerHost {
        final List<TriggerCallback> callbacks = new ArrayList<>();
        GeoPoint last;

        public boolean isRegistered(TriggerCallback callback) {
            return callbacks.contains(callback);
        }

        public void register(TriggerCallback callback) {
            callbacks.add(callback);
        }

        public void unregister(TriggerCallback callback) {
            callbacks.remove(callback);
        }

        public GeoPoint getLastLocation() {
            return last;
        }
    }

    private final Host host = new Host();

    /**
     * LocationConfig takes freshness first and minimum distance second; its other fields are zero.
     */
    private LocationImprovedTrigger trigger(long minDistance, long freshness) {
        LocationConfig config = new LocationConfig(freshness, minDistance, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0);
        TimeSource clock = new TimeSource() {
            @Override
            public long currentTimeMillis() {
                return NOW;
            }
        };
        return new LocationImprovedTrigger(host, new TriggerConfig(clock, config));
    }

    /**
     * Builds a fix at the given latitude and a fixed longitude, stamping both its receive time and
     * UTC time with utcTime.
     */
    private static GeoPoint at(double latitude, long utcTime) {
        return new GeoPoint(latitude, 13.0, "gps", 0L, utcTime, utcTime, 0.0, 0f, 0f, 5f, 0, false);
    }

    @Test
    public void aFreshFixFarEnoughFromTheEventCountsAsImproved() {
        TriggerEvent event = new TriggerEvent(TriggerReason.LOCATION_HAS_IMPROVED_TRIGGER, null);
        event.location = at(52.0, NOW);
        host.last = at(52.001, NOW - 1000); // about 111 m north

        // About 111 m passes a 100 m minimum but not a 200 m one.
        assertTrue(trigger(100, 5000).shouldTrigger(event));
        assertFalse(trigger(200, 5000).shouldTrigger(event));
        // At NOW - 6000 the host fix is 6000 ms old, past the 5000 ms freshness, so even the 100 m
        // trigger declines.
        host.last = at(52.001, NOW - 6000);
        assertFalse(trigger(100, 5000).shouldTrigger(event));
    }

    @Test
    public void itListensToTheHostOnlyWhileACallbackIsSet() {
        LocationImprovedTrigger trigger = trigger(100, 5000);
        List<TriggerEvent> events = new ArrayList<>();
        trigger.setCallback(events::add);
        trigger.setCallback(events::add);
        // Setting a callback twice still leaves a single registration with the host.
        assertEquals(1, host.callbacks.size());

        host.callbacks.get(0).onLocationChanged(at(52.0, NOW));
        assertEquals(1, events.size());
        assertEquals(TriggerReason.LOCATION_HAS_IMPROVED_TRIGGER, events.get(0).reason);

        // Clearing the callback removes the registration from the host.
        trigger.setCallback(null);
        assertTrue(host.callbacks.isEmpty());
    }
}

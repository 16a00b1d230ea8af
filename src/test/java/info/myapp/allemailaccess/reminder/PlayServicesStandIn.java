/*
 * Shadows LocationServices so that its two factory methods return dynamic proxies, with all state
 * held in static fields shared by every client they hand out. A test calls moveTo, which posts the
 * new location to each registered LocationCallback on that callback's own looper. It then
 * re-checks every registered geofence and fires the fence's PendingIntent when the device crosses
 * it in a direction the fence asked for. addGeofences can fire an initial enter at once if a
 * location is already set. reset must run before each test, or one test's fences and callbacks
 * carry over.
 */
package info.myapp.allemailaccess.reminder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google Play services app (fused location and geofencing), which is not on this
 * machine: LocationServices hands out clients that answer from here. The device is where the test
 * puts it (moveTo); a location request is answered with that place, and entering or leaving a
 * registered geofence sends its PendingIntent with the extras Play services gives a geofence event.
 * Use with @Config(shadows = PlayServicesStandIn.class, instrumentedPackages = "com.google.android.gms.location").
 */
@Implements(LocationServices.class)
public class PlayServicesStandIn {
    /**
     * A registered geofence, the PendingIntent to fire, and whether the device was last seen
     * inside. inside starts false, so the first check that finds the device inside counts as an
     * enter.
     */
    private static final class Fence {
        final Geofence geofence;
        final PendingIntent pendingIntent;
        boolean inside;

        Fence(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    /**
     * Keyed by request id, so adding a fence with an id already present replaces the earlier
     * fence. Iteration follows the order in which ids were first added.
     */
    private static final Map<String, Fence> fences = new LinkedHashMap<>();
    /**
     * Parallel to loopers: index i in each list belongs to the same request, so entries are always
     * added and removed in pairs.
     */
    private static final List<LocationCallback> callbacks = new ArrayList<>();
    private static final List<Looper> loopers = new ArrayList<>();
    /**
     * Null until the first moveTo; while it is null, nothing is delivered and no fence is checked.
     */
    private static Location location;
    /**
     * Set by getGeofencingClient and used by send as the context for firing PendingIntents.
     */
    private static Context appContext;

    /**
     * Clears the registrations and the location so that nothing from one test reaches the next.
     */
    public static void reset() {
        fences.clear();
        callbacks.clear();
        loopers.clear();
        location = null;
    }

    /** The request ids of the geofences now registered. */
    public static List<String> geofenceIds() {
        // Returns a copy, so callers can keep it while fences change.
        return new ArrayList<>(fences.keySet());
    }

    /** Puts the device at (lat, lng): pending location requests get it, and geofences see it. */
    public static void moveTo(double lat, double lng) {
        // A new Location on each call, so results already posted keep the place they were built
        // with.
        location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Each callback gets its result posted to its looper, not called directly.
        for (int i = 0; i < callbacks.size(); i++) deliver(callbacks.get(i), loopers.get(i));
        // Iterates a copy, so fences added or removed while an intent is sent do not disturb the
        // loop.
        for (Fence fence : new ArrayList<>(fences.values())) check(fence, false);
    }

    /** On the callback's looper, unless its updates were removed meanwhile. */
    private static void deliver(LocationCallback callback, Looper looper) {
        // Built now, so the post delivers this location even if moveTo runs again before the
        // looper does.
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        new Handler(looper).post(() -> {
            // Checked when the post runs, so a removeLocationUpdates between posting and running
            // suppresses the result.
            if (callbacks.contains(callback)) callback.onLocationResult(result);
        });
    }

    /**
     * Compares the distance to the fence centre with the radius and acts only when the inside flag
     * flips. With initialEnterOnly, as from addGeofences, a flip to outside is recorded silently.
     * Example: a 100 m fence and a device 80 m away give inside = true; if the fence was outside
     * and its types include ENTER, an ENTER is sent.
     */
    private static void check(Fence fence, boolean initialEnterOnly) {
        if (location == null) return;
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
            fence.geofence.getLatitude(), fence.geofence.getLongitude(), distance);
        // A distance exactly equal to the radius counts as inside.
        boolean inside = distance[0] <= fence.geofence.getRadius();
        if (inside != fence.inside) {
            // The flag changes even when nothing is sent, so a later move does not report the same
            // crossing again.
            fence.inside = inside;
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            // Transition types are a bit mask, so a fence registered only for EXIT never sends
            // ENTER.
            if ((fence.geofence.getTransitionTypes() & transition) != 0 && (inside || !initialEnterOnly)) {
                send(fence, transition);
            }
        }
    }

    /**
     * Marshals the geofence into a byte array held in a one-element list and puts it, the
     * transition and the triggering location into fill-in extras for the fence's PendingIntent.
     */
    private static void send(Fence fence, int transition) {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence.geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        // marshall has already copied the bytes, so the parcel can be recycled before the intent
        // is built.
        parcel.recycle();
        Intent extras = new Intent()
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", list)
            .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        try {
            // The extras are filled into the PendingIntent's own intent; a cancelled intent fails
            // the test as an IllegalStateException.
            fence.pendingIntent.send(appContext, 0, extras);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    public static GeofencingClient getGeofencingClient(Context context) {
        // Kept for send, which has no context of its own.
        appContext = context.getApplicationContext();
        return (GeofencingClient) Proxy.newProxyInstance(GeofencingClient.class.getClassLoader(),
            new Class<?>[] {GeofencingClient.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "addGeofences": {
                        // args[0] is the request and args[1] is the PendingIntent shared by all of
                        // its fences.
                        GeofencingRequest request = (GeofencingRequest) args[0];
                        for (Geofence geofence : request.getGeofences()) {
                            Fence fence = new Fence(geofence, (PendingIntent) args[1]);
                            fences.put(geofence.getRequestId(), fence);
                            // Without the ENTER initial trigger, the fence stays marked outside
                            // until the next moveTo, which then reports ENTER if the device is
                            // inside.
                            if ((request.getInitialTrigger() & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0) {
                                check(fence, true);
                            }
                        }
                        // An already completed task, so the caller's success listeners need no
                        // waiting.
                        return Tasks.forResult(null);
                    }
                    case "removeGeofences":
                        // Dispatches on argument type: a list removes fences by request id, and
                        // anything else removes every fence whose PendingIntent equals it.
                        if (args[0] instanceof List) {
                            for (Object id : (List<?>) args[0]) fences.remove((String) id);
                        } else {
                            fences.values().removeIf(f -> f.pendingIntent.equals(args[0]));
                        }
                        return Tasks.forResult(null);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // Each call makes a new proxy, but all of them share the static callbacks and loopers.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "requestLocationUpdates":
                        // Only the three-argument form with a LocationCallback and a Looper is
                        // handled; other overloads throw.
                        if (args.length == 3 && args[1] instanceof LocationCallback) {
                            callbacks.add((LocationCallback) args[1]);
                            loopers.add((Looper) args[2]);
                            // A location that is already set is delivered right away, so a request
                            // made after moveTo still gets an answer.
                            if (location != null) deliver((LocationCallback) args[1], (Looper) args[2]);
                            return Tasks.forResult(null);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    case "removeLocationUpdates": {
                        // An unknown callback gives -1 and is ignored; removing both entries at
                        // the same index keeps the two lists aligned.
                        int i = callbacks.indexOf(args[0]);
                        if (i >= 0) {
                            callbacks.remove(i);
                            loopers.remove(i);
                        }
                        return Tasks.forResult(null);
                    }
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}

package info.myapp.allemailaccess.reminder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the maps part of the Google Play services app (the map behind MapView), which is not
 * on this machine: the view stays blank, and getMapAsync answers on the main looper with a GoogleMap
 * that keeps what the app gives it. A new map looks at (0, 0), zoomed out; camera moves (animated
 * ones too) take effect at once; markers stay until removed; a tap the test makes (tap) reaches the
 * marker click listener on a marker, else the map click listener. The delegates' obfuscated names
 * (zzx, zzal, zzat and their methods) are those of play-services-maps 18.0.2, as in pom.xml.
 * Use with @Config(shadows = MapsStandIn.class, instrumentedPackages = "com.google.android.gms.maps").
 */
@Implements(MapView.class)
public class MapsStandIn extends ShadowViewGroup {
    /** A camera update is the change it makes to the camera. */
    private static final ICameraUpdateFactoryDelegate cameraUpdates = (ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(
        ICameraUpdateFactoryDelegate.class.getClassLoader(), new Class<?>[] {ICameraUpdateFactoryDelegate.class},
        (proxy, method, args) -> {
            switch (method.getName()) {
                case "newLatLng":
                    return update(c -> new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing));
                case "newLatLngZoom":
                    return update(c -> new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing));
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });

    private static IObjectWrapper update(UnaryOperator<CameraPosition> change) {
        return ObjectWrapper.wrap(change);
    }

    /** One map: its camera, its markers, and the click listeners the app set. */
    private static final class MapDelegate implements InvocationHandler {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        final List<zzx> markers = new ArrayList<>();
        zzal onMapClick;
        zzat onMarkerClick;

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                    camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
                    return null;
                case "addMarker": {
                    zzx marker = marker(((MarkerOptions) args[0]).getPosition());
                    markers.add(marker);
                    return marker;
                }
                case "setOnMapClickListener":
                    onMapClick = (zzal) args[0];
                    return null;
                case "setOnMarkerClickListener":
                    onMarkerClick = (zzat) args[0];
                    return null;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        }

        /** What Marker asks of its delegate: position (zzi), remove (zzn), equals (zzC), hashCode (zzg). */
        private zzx marker(LatLng position) {
            return (zzx) Proxy.newProxyInstance(zzx.class.getClassLoader(), new Class<?>[] {zzx.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "zzi":
                        return position;
                    case "zzn":
                        markers.remove(proxy);
                        return null;
                    case "zzC":
                    case "equals":
                        return proxy == args[0];
                    case "zzg":
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
        }
    }

    private static MapDelegate lastReady;
    private GoogleMap googleMap;
    private MapDelegate map;

    /** A finger on the map that was made ready last, at point. */
    public static void tap(LatLng point) throws RemoteException {
        for (zzx marker : lastReady.markers) {
            if (marker.zzi().equals(point) && lastReady.onMarkerClick != null) {
                lastReady.onMarkerClick.zzb(marker);
                return;
            }
        }
        if (lastReady.onMapClick != null) lastReady.onMapClick.zzb(point);
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(cameraUpdates);
        if (googleMap == null) {
            map = new MapDelegate();
            googleMap = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, map));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            lastReady = map;
            callback.onMapReady(googleMap);
        });
    }
}

/*
 * Builds a PhoneStateController with proxy collaborators and same-thread executors. It checks that
 * PhoneStateListenerSetup installs a listening TelephonyPhoneStateListener that reacts to a
 * service-state change. It then checks that PhoneStateRefreshAction leaves a listening listener
 * with one changed owner.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.sdk.data.telephony.TelephonyPhoneStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneStateControllerTest {

    @SuppressWarnings("unchecked")
    private static <T> T stand(Class<T> type, AtomicInteger calls) {
        // Each call on the proxy bumps the counter and returns false for boolean methods and null
        // for all others.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.incrementAndGet();
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    @Test
    public void setupListensForTheStartedControllerAndRefreshRebuildsIt() {
        TelephonyManager tm = (TelephonyManager) ApplicationProvider.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        AtomicInteger scans = new AtomicInteger();
        PhoneStateController owner = new PhoneStateController(tm, stand(DeviceState.class, new AtomicInteger()), null,
                stand(CellInfoProvider.class, scans), null, Runnable::run, Runnable::run, new SdkPreferencesRepository(false));
        // Setup runs as though the controller had already been started.
        owner.started = true;
        new PhoneStateListenerSetup(owner).invoke();

        PhoneStateListenerBase listener = owner.phoneStateListener;
        assertTrue(listener instanceof TelephonyPhoneStateListener);
        assertTrue(listener.listening);
        // Changing the service state through Robolectric's TelephonyManager shadow reaches the
        // listener, which makes one call on the CellInfoProvider proxy.
        shadowOf(tm).setServiceState(new ServiceState());
        assertEquals(1, scans.get());

        // The refresh runs with the pending flag set.
        owner.refreshPending.set(true);
        new PhoneStateRefreshAction(owner).invoke();
        assertTrue(owner.phoneStateListener.listening);
        assertEquals(1, owner.phoneStateListener.changedOwners.size());
    }
}

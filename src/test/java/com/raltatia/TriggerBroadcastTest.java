/*
 * Builds triggers from configured names and registers each one through ReceiverRegistry2. It then
 * sends system broadcasts and checks which trigger reasons fire and which triggers report a match.
 * Every trigger's callback appends its event reason to the shared fired list, so each test asserts
 * the exact sequence of reasons. Broadcasts are delivered by idling the main looper after sending.
 * This class sets no application in @Config, so tearDown stops Koin after each test.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TriggerBroadcastTest {
    private Context context;
    private final List<TriggerReason> fired = new ArrayList<>();
    private List<BaseTrigger> triggers;
    private ReceiverRegistry2 registry;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        DatabaseHelper dependencies = new DatabaseHelper(context);
        // NOT_A_TRIGGER matches no trigger type and is skipped, leaving six triggers, as the first
        // test asserts.
        triggers = new TriggerFactory(dependencies).createTriggers(Arrays.asList(
                "BATTERY_LOW", "BATTERY_OK", "POWER_CONNECTED", "SCREEN_ON", "SCREEN_OFF", "DEVICE_BOOT", "NOT_A_TRIGGER"));
        registry = new ReceiverRegistry2(context, new ReceiverFactory(dependencies), new ReceiverRegistry(),
                new TriggerToReceiverMapper(), Collections.emptyList());
        for (BaseTrigger trigger : triggers) {
            // Every trigger appends to the same list, so the order of entries in fired is the
            // order the triggers fired.
            trigger.host.setCallback(event -> fired.add(event.reason));
            registry.registerForTrigger(trigger);
        }
    }

    @After
    public void tearDown() {
        // GlobalApplication starts Koin for each test's application.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private BaseTrigger trigger(TriggerType type) {
        for (BaseTrigger trigger : triggers) {
            if (trigger.getTriggerType() == type) {
                return trigger;
            }
        }
        // Fails the test with the missing type as the message when no trigger of that type was
        // built.
        throw new AssertionError(type);
    }

    private void send(String action) {
        context.sendBroadcast(new Intent(action));
        // Robolectric runs broadcast receivers on the main looper, so idling it delivers the
        // broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configuredNamesBuildTriggersAndUnknownNamesAreSkipped() {
        assertEquals(6, triggers.size());
    }

    @Test
    public void everyTriggerTypeBuildsATriggerOfThatType() {
        List<String> names = new ArrayList<>();
        for (TriggerType type : TriggerType.values()) {
            names.add(type.name());
        }
        // Building every type by name checks that each type name maps to a trigger of that type,
        // and that output order follows input order.
        List<BaseTrigger> all = new TriggerFactory(new DatabaseHelper(context)).createTriggers(names);
        assertEquals(names.size(), all.size());
        for (int i = 0; i < all.size(); i++) {
            assertEquals(names.get(i), all.get(i).getTriggerType().name());
        }
    }

    @Test
    public void batteryLowFiresAndOnlyTheLowTriggerHolds() {
        // The sticky battery state at level 15 of 100 is what matches reads afterwards. Under this
        // state, the low trigger matches and the OK trigger does not. At 16 the OK trigger
        // matches.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("scale", 100));
        send(Intent.ACTION_BATTERY_LOW);
        assertEquals(Collections.singletonList(TriggerReason.BATTERY_STATE_TRIGGER), fired);
        assertTrue(trigger(TriggerType.BATTERY_LOW).matches(null));
        assertFalse(trigger(TriggerType.BATTERY_OK).matches(null));

        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 16).putExtra("scale", 100));
        send(Intent.ACTION_BATTERY_OKAY);
        // The second broadcast adds one more reason, so fired holds one entry per battery
        // broadcast.
        assertEquals(2, fired.size());
        assertTrue(trigger(TriggerType.BATTERY_OK).matches(null));
    }

    @Test
    public void powerConnectedFiresWhileCharging() {
        // Status 2 is BatteryManager's charging status, put in the sticky battery intent before
        // the power-connected broadcast.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2));
        send(Intent.ACTION_POWER_CONNECTED);
        assertEquals(Collections.singletonList(TriggerReason.POWER_STATE_TRIGGER), fired);
        assertTrue(trigger(TriggerType.POWER_CONNECTED).matches(null));
    }

    @Test
    public void screenOffFiresAndOnlyTheOffTriggerHolds() {
        // The screen is reported as not interactive, so the screen-on trigger's match check fails.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(Collections.singletonList(TriggerReason.SCREEN_STATE_TRIGGER), fired);
        assertTrue(trigger(TriggerType.SCREEN_OFF).matches(null));
        assertFalse(trigger(TriggerType.SCREEN_ON).matches(null));
    }

    @Test
    public void bootFiresTheBootTrigger() {
        send(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(Collections.singletonList(TriggerReason.DEVICE_BOOT_TRIGGER), fired);
        assertTrue(trigger(TriggerType.DEVICE_BOOT).matches(null));
    }

    @Test
    public void unregisteredTriggerNoLongerFires() {
        // After unregistering, the screen-on broadcast reaches no receiver for it, and no reason
        // is recorded.
        registry.unregisterForTrigger(trigger(TriggerType.SCREEN_ON));
        send(Intent.ACTION_SCREEN_ON);
        assertTrue(fired.isEmpty());
    }
}

/*
 * Tests the NR-state measurements against a ServiceState subclass whose text and getters carry
 * distinct values, so each assertion shows which source a field came from. NrStateSignalInfo and
 * NrStateInfo parse the state text through NrStateRegexMatcher and read getters.
 * MeasurementFactory chooses which measurements to build from a preference flag.
 */
package com.raltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.telephony.ServiceState;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

import java.lang.reflect.Proxy;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementsTest {

    /** A vendor ServiceState: its text names the NR state and bearer, and it has two vendor getters. */
    public static class VendorServiceState extends ServiceState {
        @Override
        public String toString() {
            // The text says mNrBearerStatus=1 while getNrBearerStatus returns 2, so the bearer
            // each class reports shows whether it read the text or the getter.
            return "{mVoiceRegState=0(IN_SERVICE), mNrBearerStatus=1, networkRegistrationInfos=["
                    + "NetworkRegistrationInfo{ domain=CS cellIdentity={} nrState=NONE}, "
                    + "NetworkRegistrationInfo{ domain=PS cellIdentity={} nrState=NOT_RESTRICTED}]}";
        }

        @Override
        public int getNrState() {
            return 3;
        }

        @Override
        public int getNrFrequencyRange() {
            return 4;
        }

        public int getNrBearerStatus() {
            return 2;
        }

        public int get5gStatus() {
            return 5;
        }
    }

    private final NrStateRegexMatcher matcher = new NrStateRegexMatcher();

    @Test
    public void signalInfoReadsTheStateTextAndTheVendorGetters() throws Exception {
        NrStateSignalInfo info = new NrStateSignalInfo(matcher, new ProbeSettings(35), null);
        info.updateServiceState(new VendorServiceState(), "NR");
        // nrState is 2 although getNrState returns 3; the getter's value is kept separately in
        // experimentalNrState.
        assertEquals(Integer.valueOf(2), info.getNrState());
        assertEquals(Integer.valueOf(3), info.experimentalNrState);
        // The signal info takes its bearer, 2, from the getter rather than the text.
        assertEquals(Integer.valueOf(2), info.getNrBearer());
        assertEquals(Integer.valueOf(4), info.getNrFrequencyRange());
        assertNull(info.getNrStatus());

        JSONObject json = info.toJson();
        // 5GStatus carries get5gStatus's 5, and a null nrStatus is left out of the JSON rather
        // than written as null.
        assertEquals(5, json.getInt("5GStatus"));
        assertEquals(2, json.getInt("nrState"));
        assertFalse(json.has("nrStatus"));

        // A null state leaves the previously read NR state in place.
        info.updateServiceState(null, "NR");
        assertEquals(Integer.valueOf(2), info.getNrState());
    }

    @Test
    public void stateInfoTakesTheBearerFromTheText() throws Exception {
        NrStateInfo info = new NrStateInfo(matcher, new ProbeSettings(35), null);
        info.updateServiceState(new VendorServiceState(), "NR");
        // NrStateInfo reports bearer 1, the value in the text, not 2 from the getter.
        assertEquals(Integer.valueOf(1), info.getNrBearer());
        assertEquals(Integer.valueOf(4), info.getNrFrequencyRange());
        assertEquals(2, info.toJson().getInt("nrState"));

        // Unlike the signal info, this class clears its bearer and NR state on a null state, and
        // the JSON then omits nrState.
        info.updateServiceState(null, "NR");
        assertNull(info.getNrBearer());
        assertFalse(info.toJson().has("nrState"));
    }

    @Test
    public void theFactoryAddsNrStateAndSensorsOnlyWhenEnabled() {
        // With the flag off only the cell measurement is built; turning it on adds the NR-state
        // signal info and then a sensor measurement.
        List off = factory(false).createMeasurements();
        assertEquals(1, off.size());
        assertTrue(off.get(0) instanceof CellMeasurement);
        List on = factory(true).createMeasurements();
        assertEquals(3, on.size());
        assertTrue(on.get(1) instanceof NrStateSignalInfo);
        assertTrue(on.get(2) instanceof SensorMeasurement);
    }

    private MeasurementFactory factory(boolean enabled) {
        Preferences preferences = new Preferences(new Preferences.MeasurementConfig(enabled));
        // The proxy answers every PreferenceStore2 call with the same Preferences object, whatever
        // method is invoked.
        PreferenceStore2 store = (PreferenceStore2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PreferenceStore2.class}, (proxy, method, args) -> preferences);
        return new MeasurementFactory(store, matcher, new ProbeSettings(35), null);
    }
}

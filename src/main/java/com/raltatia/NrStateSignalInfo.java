/*
 * Collects 5G NR details for one telephony connection. Service-state updates set two matched
 * states through the inherited matchers, then read six platform getters by reflection.
 * Signal-strength updates read one level the same way. Each value stays null when its getter is
 * absent or fails, and the two JSON methods expose the collected fields.
 */
package com.raltatia;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class NrStateSignalInfo extends BaseSignalInfo {
    public Integer nrFrequencyRange;
    public Integer nrBearer;
    public Integer nrState;
    public Integer nrStatus;
    public Integer experimentalNrState;
    public Integer restrictDcnrStatus;
    public Integer nr5gStatus;
    public Integer endcStatus;
    public Integer nr5gLevel;

    public NrStateSignalInfo(NrStateRegexMatcher nrStateRegexMatcher, ProbeSettings settings, Configuration configuration) {
        super(nrStateRegexMatcher, settings, configuration);
    }

    @Override
    public final Integer getNrState() {
        return nrState;
    }

    @Override
    public final Integer getNrStatus() {
        return nrStatus;
    }

    @Override
    public final Integer getNrFrequencyRange() {
        return nrFrequencyRange;
    }

    @Override
    public final Integer getNrBearer() {
        return nrBearer;
    }

    @Override
    public void updateServiceState(ServiceState serviceState, String operatorName) {
        // A null state returns before anything is touched, so every field keeps its previous
        // value.
        if (serviceState == null) {
            return;
        }

        this.nrState = matchNrState(serviceState, operatorName);
        this.experimentalNrState = matchExperimentalNrState(serviceState);

        Class serviceStateClass = serviceState.getClass();
        String className = serviceStateClass.getName();
        Class stateClass = null;
        try {
            // Looks up the runtime object's class by name. If the lookup fails, the method returns
            // after setting only the two matched states and leaves the reflective fields from the
            // last update.
            stateClass = Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            // Leave as null
        }

        if (stateClass == null) {
            return;
        }

        // Each getter is tried on its own. A device lacking getEndcStatus, for example, leaves
        // only endcStatus null while the others are still read.
        nrBearer = invokeIntGetter(stateClass, serviceState, "getNrBearerStatus");
        nrFrequencyRange = invokeIntGetter(stateClass, serviceState, "getNrFrequencyRange");

        nrStatus = invokeIntGetter(stateClass, serviceState, "getNrStatus");
        nr5gStatus = invokeIntGetter(stateClass, serviceState, "get5gStatus");
        endcStatus = invokeIntGetter(stateClass, serviceState, "getEndcStatus");
        restrictDcnrStatus = invokeIntGetter(stateClass, serviceState, "getRestrictDcnrStatus");
    }

    @Override
    public void updateSignalStrength(SignalStrength signalStrength) {
        if (signalStrength == null) {
            return;
        }

        Class signalStrengthClass = signalStrength.getClass();
        String className = signalStrengthClass.getName();
        Class stateClass = null;
        try {
            stateClass = Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            // Leave as null
        }

        if (stateClass == null) {
            return;
        }

        Integer value = null;
        try {
            Method method = stateClass.getMethod("getNr5gLevel");
            method.setAccessible(true);
            value = (Integer) method.invoke(signalStrength);
        } catch (NoSuchMethodException |
                 IllegalAccessException |
                 InvocationTargetException |
                 NullPointerException |
                 NoClassDefFoundError ignored) {
        }
        // Unlike the early returns, a failed call here overwrites any earlier level with null.
        nr5gLevel = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so only fields that were read successfully
            // appear. With no update at all, the object is empty.
            json.put("nrBearer", nrBearer);
            json.put("nrFrequencyRange", nrFrequencyRange);
            json.put("nrStatus", nrStatus);
            // The JSON key is 5GStatus, not the field name.
            json.put("5GStatus", nr5gStatus);
            json.put("endcStatus", endcStatus);
            json.put("restrictDcnrStatus", restrictDcnrStatus);
            json.put("nrState", nrState);
            json.put("experimentalNrState", experimentalNrState);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public JSONObject toSignalStrengthJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("5GLevel", nr5gLevel);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * getMethod finds only public methods, including inherited ones. The result is null when the
     * method is missing, inaccessible or throws, so null stands for an unavailable value.
     */
    public final Integer invokeIntGetter(Class nrStatusClass, ServiceState serviceState, String methodName) {
        Integer value;
        try {
            Method method = nrStatusClass.getMethod(methodName);
            method.setAccessible(true);
            value = (Integer) method.invoke(serviceState);
        } catch (NoSuchMethodException |
                 IllegalAccessException |
                 InvocationTargetException |
                 NullPointerException |
                 NoClassDefFoundError ignored) {
            value = null;
        }
        return value;
    }
}

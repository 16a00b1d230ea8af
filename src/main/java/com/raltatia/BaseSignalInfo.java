package com.raltatia;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Base of the NR state measurements: each reads the NR values of the latest ServiceState and
 * SignalStrength and writes them as JSON. A value nobody can read stays null.
 */
public abstract class BaseSignalInfo implements Measurement {
    public final NrStateRegexMatcher matcher;
    public final ProbeSettings settings;
    public final Configuration configuration;

    public BaseSignalInfo(NrStateRegexMatcher matcher, ProbeSettings settings, Configuration configuration) {
        this.matcher = matcher;
        this.settings = settings;
        this.configuration = configuration;
    }

    public abstract Integer getNrState();

    public abstract Integer getNrFrequencyRange();

    public abstract Integer getNrBearer();

    public abstract void updateServiceState(ServiceState serviceState, String networkType);

    public abstract void updateSignalStrength(SignalStrength signalStrength);

    public abstract JSONObject toJson();

    public abstract JSONObject toSignalStrengthJson();

    /**
     * Only NrStateSignalInfo reads the NR status; the others have none to give.
     */
    public Integer getNrStatus() {
        return null;
    }

    /**
     * The NR state as the ServiceState's text gives it (nrState=...); null for a null state.
     */
    public final Integer matchNrState(ServiceState serviceState, String networkType) {
        return serviceState == null ? null
                : matcher.findValue(serviceState.toString(), NrStateRegexMatcher.nrStatePatterns);
    }

    /**
     * The NR state as the ServiceState's own hidden getNrState() gives it, where it has one.
     */
    public final Integer matchExperimentalNrState(ServiceState serviceState) {
        return hiddenInt(serviceState, "getNrState");
    }

    public final Integer parseFrequencyRange(ServiceState serviceState) {
        return hiddenInt(serviceState, "getNrFrequencyRange");
    }

    private static Integer hiddenInt(Object target, String methodName) {
        if (target == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return (Integer) method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }
}

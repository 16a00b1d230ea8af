/*
 * Holds 5G NR state values taken from a ServiceState and exports them as JSON. updateServiceState
 * fills all four fields through the matcher and parsing helpers of the base class. toJson writes
 * those fields out, while signal strength updates are ignored and the signal strength JSON stays
 * empty.
 */
package com.raltatia;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class NrStateInfo extends BaseSignalInfo {

    public Integer nrState;
    public Integer experimentalNrState;
    public Integer nrBearer;
    public Integer nrFrequencyRange;

    public NrStateInfo(NrStateRegexMatcher matcher, ProbeSettings deviceInfo,
                       Configuration rx) {
        super(matcher, deviceInfo, rx);
    }

    /**
     * There is no default NR value; null is returned.
     */
    public final Integer getDefaultValue() {
        return null;
    }

    @Override
    public final JSONObject toJson() {
        // With org.json, putting a null value removes the key, so fields that are still null are
        // left out of the result. JSON errors are swallowed and whatever was already added is
        // returned.
        JSONObject result = new JSONObject();
        try {
            result.put("nrState", this.nrState);
            result.put("experimentalNrState", this.experimentalNrState);
            result.put("nrBearer", this.nrBearer);
            result.put("nrFrequencyRange", this.nrFrequencyRange);
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * No signal strength data is kept, so an empty object is returned every time.
     */
    @Override
    public final JSONObject toSignalStrengthJson() {
        JSONObject result = new JSONObject();
        return result;
    }

    @Override
    public final void updateServiceState(ServiceState serviceState,
                       String occuringNetworkType) {
        // The network type string is passed along so that matchNrState can take it into account.
        this.nrState = this.matchNrState(serviceState, occuringNetworkType);

        NrStateRegexMatcher matcher = this.matcher;
        // A null ServiceState gives a null bearer. Otherwise the matcher searches the
        // ServiceState's text form using the bearer patterns.
        this.nrBearer = serviceState == null ? null
                : matcher.findValue(serviceState.toString(), NrStateRegexMatcher.nrBearerPatterns);

        this.nrFrequencyRange = this.parseFrequencyRange(serviceState);

        this.experimentalNrState =
                this.matchExperimentalNrState(serviceState);
    }

    /**
     * Signal strength is ignored; only updateServiceState changes these fields.
     */
    @Override
    public final void updateSignalStrength(SignalStrength signalStrength) {
    }

    @Override
    public final Integer getNrState() {
        return this.nrState;
    }

    @Override
    public final Integer getNrFrequencyRange() {
        return this.nrFrequencyRange;
    }

    @Override
    public final Integer getNrBearer() {
        return this.nrBearer;
    }
}

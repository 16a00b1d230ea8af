/*
 * Record of one test session: the network type that triggered it, its start time and its id.
 * Unless it timed out, it also holds device, connection and SIM details read through the shared
 * database context.
 */
package com.raltatia;

public class TestSession {

    public final NetworkType trigger;
    public long startTime = 0L;
    public int sessionId = 0;
    public String deviceInfo;
    public int connectionType = MeteredStatus.NOT_PERFORMED.getValue();
    public String simInfo;

    /**
     * With timedOut true, the constructor returns after setting trigger, start time and sessionId.
     * deviceInfo then stays "[]", simInfo keeps its NOT_PERFORMED default and connectionType stays
     * NOT_PERFORMED.
     */
    public TestSession(long initiateTime, NetworkType trigger, boolean timedOut) {
        DataParser parser = DefaultValues.dataParser;
        this.deviceInfo = "[]";
        this.simInfo = DefaultValues.repeated(1,
                String.valueOf(NetworkPerformance.NOT_PERFORMED.getValue()));
        this.trigger = trigger;
        this.startTime = initiateTime;
        this.sessionId = JsonListParser.currentTime();
        if (timedOut) {
            return;
        }

        this.deviceInfo = WifiInfoParser.getDeviceInfo(
                com.raltatia.sdk.framework.DatabaseConnection.getContext());
        // The connection code is worked out from the context together with the trigger's network
        // type.
        this.connectionType = WifiInfoParser.getConnectionCode(
                com.raltatia.sdk.framework.DatabaseConnection.getContext(), trigger);
        this.simInfo = WifiInfoParser.getSimInfo(
                com.raltatia.sdk.framework.DatabaseConnection.getContext());
    }

    public final NetworkType getTrigger() {
        return trigger;
    }
}

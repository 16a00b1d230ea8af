/*
 * Holds one radio measurement as public mutable fields that callers read and write directly. Both
 * constructors first put -16384, or the string "-16384", into every field except the two
 * test-state fields. Those two get TestState.NOT_PERFORMED's code instead. The four-argument
 * constructor then stores its arguments and replaces the six signal fields, pci, earfcn and
 * operatorName with -32768. The constructor taking a matcher, settings and configuration uses none
 * of its arguments and delegates to the no-argument one.
 */
package com.raltatia;

public final class CellMeasurement implements Measurement {
    public double signalA;
    public double signalB;
    public double signalC;
    public double signalD;
    public double signalE;
    public double signalF;
    public int rssi;
    public int bitErrorRate;
    public int timingAdvance;
    public String networkType;
    public int pci;
    public int earfcn;
    public int downloadTestState;
    public String cellId;
    public String operatorName;
    public int uploadTestState;
    public int cellType;
    public int dataState;
    public int roamingState;
    public int signalQuality;
    public int frequencyBand;
    public int channelNumber;
    public String lastUpdate;

    /**
     * Maps its arguments as follows: firstRssi to rssi, bitErrorRate to bitErrorRate, secondRssi
     * to timingAdvance and str to networkType. cellId, lastUpdate, signalQuality, the data,
     * roaming and cell-type fields and the band and channel fields keep -16384.
     */
    public CellMeasurement(int firstRssi, int bitErrorRate, int secondRssi, String str) {
        final double d = -16384;

        final double nil = -16384;
        final double nil2 = -16384;
        final double nil3 = -16384;
        final double nil4 = -16384;
        final double nil5 = -16384;
        this.signalA = d;
        this.signalB = nil;
        this.signalC = nil2;
        this.signalD = nil3;
        this.signalE = nil4;
        this.signalF = nil5;

        this.rssi = -16384;

        this.bitErrorRate = -16384;

        this.timingAdvance = -16384;

        this.pci = -16384;

        this.earfcn = -16384;

        this.downloadTestState = TestState.NOT_PERFORMED.getCode();

        this.cellId = "-16384";

        this.operatorName = "-16384";

        this.networkType = "-16384";

        this.uploadTestState = TestState.NOT_PERFORMED.getCode();

        this.dataState = -16384;

        this.roamingState = -16384;

        this.cellType = -16384;

        this.frequencyBand = -16384;

        this.channelNumber = -16384;

        this.lastUpdate = "-16384";

        this.signalQuality = -16384;

        this.rssi = firstRssi;

        this.bitErrorRate = bitErrorRate;

        this.timingAdvance = secondRssi;

        this.networkType = str;
        // From here the six signal values, pci, earfcn and operatorName move from the -16384
        // baseline to -32768. A measurement built this way therefore differs from a default one in
        // these nine fields as well as in the four argument fields.
        this.signalA = -32768;

        this.signalB = -32768;

        this.signalC = -32768;

        this.signalD = -32768;

        this.signalE = -32768;

        this.signalF = -32768;

        this.pci = -32768;

        this.earfcn = -32768;

        this.operatorName = "-32768";
    }

    /**
     * The cell measurement MeasurementFactory builds: every field starts unset, as above.
     */
    public CellMeasurement(com.raltatia.sdk.common.measurements.base.NrStateRegexMatcher matcher, ProbeSettings settings, Configuration configuration) {
        this();
    }

    /**
     * Default state: every numeric and string field holds -16384 and both test-state fields hold
     * TestState.NOT_PERFORMED's code; the matcher-based constructor also ends here.
     */
    public CellMeasurement() {
        final double d = -16384;

        final double nil = -16384;
        final double nil2 = -16384;
        final double nil3 = -16384;
        final double nil4 = -16384;
        final double nil5 = -16384;
        this.signalA = d;
        this.signalB = nil;
        this.signalC = nil2;
        this.signalD = nil3;
        this.signalE = nil4;
        this.signalF = nil5;

        this.rssi = -16384;

        this.bitErrorRate = -16384;

        this.timingAdvance = -16384;

        this.pci = -16384;

        this.earfcn = -16384;

        this.downloadTestState = TestState.NOT_PERFORMED.getCode();

        this.cellId = "-16384";

        this.operatorName = "-16384";

        this.networkType = "-16384";

        this.uploadTestState = TestState.NOT_PERFORMED.getCode();

        this.dataState = -16384;

        this.roamingState = -16384;

        this.cellType = -16384;

        this.frequencyBand = -16384;

        this.channelNumber = -16384;

        this.lastUpdate = "-16384";

        this.signalQuality = -16384;
    }
}

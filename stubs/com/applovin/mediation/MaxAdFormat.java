/*
 * Stand-in for the AppLovin MAX SDK. The served applovin-sdk AAR is not used: its initialization
 * and loads contact the vendor's own servers and it needs a vendor SDK key, neither of which any run
 * here may use. This stand-in loads nothing: every native ad load reports "no fill" through the
 * same listener callbacks the SDK uses.
 */
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String label;

    private MaxAdFormat(String label) { this.label = label; }

    public String getLabel() { return label; }
}

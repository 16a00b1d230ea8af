/*
 * Stand-in for the Meta Audience Network SDK. The served audience-network-sdk AAR keeps its code in
 * a dex file that it loads at run time, which a JVM test cannot load, and it reaches the vendor's
 * servers. This stand-in only tracks initialization (nothing to load).
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {}
}

/*
 * Flattens a UdpResult into a map keyed by UDP_ names for reporting.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

import kotlin.math.MathKt;

public final class UdpTestResultMapper implements Mapper<UdpResult, Map<String, ?>> {
  @Override
  public Map<String, ?> toMap(UdpResult udpResult) {
    HashMap hashMap = new HashMap();
    // The echo factor is rounded to the nearest whole number, e.g. 2.5 becomes 3, and roundToLong
    // throws for NaN.
    hashMap.put("UDP_ECHO_FACTOR", MathKt.roundToLong(udpResult.echoFactor));
    String str = udpResult.events;
    // Null string fields are left out, so a missing key means no value; testName, by contrast, is
    // put even when null.
    if (str != null) {
      hashMap.put("UDP_EVENTS", str);
    }
    String str2 = udpResult.host;
    if (str2 != null) {
      hashMap.put("UDP_HOST", str2);
    }
    String str3 = udpResult.ip;
    if (str3 != null) {
      hashMap.put("UDP_IP", str3);
    }
    // networkChanged is stored as 1 or 0, not as a boolean.
    hashMap.put("UDP_NETWORK_CHANGED", udpResult.networkChanged ? 1 : 0);
    hashMap.put("UDP_PACKETS_SENT", udpResult.packetsSent);
    hashMap.put("UDP_PAYLOAD_SIZE", udpResult.payloadSize);
    String str4 = udpResult.receivedTimes;
    if (str4 != null) {
      hashMap.put("UDP_RECEIVED_TIMES", str4);
    }
    String str5 = udpResult.sentTimes;
    if (str5 != null) {
      hashMap.put("UDP_SENT_TIMES", str5);
    }
    hashMap.put("UDP_TARGET_SEND_KBPS", udpResult.targetSendKbps);
    hashMap.put("UDP_TEST_NAME", udpResult.testName);
    return hashMap;
  }
}

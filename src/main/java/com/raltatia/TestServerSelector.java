/*
 * Chooses the download, upload and server response test URLs. Servers listed under "qtServers" in
 * the configuration are parsed, and the one closest to the device's last known location is picked.
 * Each URL that server lacks, or all three when no server is picked, falls back to the matching
 * URL from the configuration.
 */
package com.raltatia;

import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TestServerSelector {

    public static boolean enabled;

    public static String[] getServerAddresses(TestConfig config) {
        // Index 0 holds the download URL, index 1 the upload URL and index 2 the server response
        // URL.
        String[] result = new String[3];
        JSONObject e = config.qtServers;
        QtServerParser.QtServer nearest = null;
        ArrayList qtServers;
        // A missing key, a parse failure or any exception leaves qtServers null, which leads to
        // the configured defaults.
        try {
            if (e.has("qtServers")) {
                final JSONArray serversArray = e.getJSONArray("qtServers");
                if (serversArray != null) {
                    qtServers = QtServerParser.parse(serversArray);
                } else {
                    qtServers = null;
                }
            } else {
                qtServers = null;
            }
        } catch (Exception ex) {
            qtServers = null;
        }
        try {
            // use the last known location to pick the nearest server
            if (qtServers != null && (DeviceHelper.locationEnabled
                    || DeviceHelper.hasLocation())) {
                Location lastFix = new Location("LastDevLoc");
                lastFix.setLatitude(DeviceHelper.lastLatitude);
                lastFix.setLongitude(DeviceHelper.lastLongitude);
                double latitude = lastFix.getLatitude();
                DataParser parser = DefaultValues.dataParser;
                double unset = -32768;
                // -32768 in the device latitude or longitude means no fix, so no server is chosen.
                if (latitude != unset && lastFix.getLongitude() != unset) {
                    Iterator qss = qtServers.iterator();
                    // The scan keeps a server only when its distance is strictly shorter, so on a
                    // tie the earlier server wins. Servers with -32768 coordinates, or with
                    // coordinates that isValidCoordinate rejects, are skipped.
                    double shortest = Double.MAX_VALUE;

                    while (qss.hasNext()) {
                        QtServerParser.QtServer qts = (QtServerParser.QtServer) qss.next();
                        double serverLatitude = qts.latitude;
                        DataParser serverParser = DefaultValues.dataParser;
                        if (serverLatitude != unset && qts.longitude != unset) {
                            Location loc = new Location("Server Loc");
                            loc.setLatitude(qts.latitude);
                            loc.setLongitude(qts.longitude);
                            if (DeviceHelper.isValidCoordinate(loc.getLatitude(), loc.getLongitude())
                                    && DeviceHelper.isValidCoordinate(lastFix.getLatitude(), lastFix.getLongitude())) {
                                // Location.distanceTo gives the distance in meters.
                                double distance = loc.distanceTo(lastFix);
                                if (distance < shortest) {
                                    nearest = qts;
                                    shortest = distance;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception during the search is only logged; any server already chosen as nearest
            // is still used.
            Logger.log(LogLevel.ERROR.low, "TTQoSTestConfiguration", "Failure to obtain QTServers for location", ex);
        }

        // Each slot falls back on its own. For example, a nearest server with server1 and server3
        // set but a null server2 yields {server1, configured upload URL, server3}.
        if (nearest == null) {
            result[0] = config.downloadThroughputTestUrl;
            result[1] = config.uploadThroughputTestUrl;
            result[2] = config.qosServerResponseTestUrl;
        } else {
            String server1 = nearest.server1;
            if (server1 != null) {
                result[0] = server1;
            } else {
                result[0] = config.downloadThroughputTestUrl;
            }
            String server2 = nearest.server2;
            if (server2 != null) {
                result[1] = server2;
            } else {
                result[1] = config.uploadThroughputTestUrl;
            }
            String server3 = nearest.server3;
            if (server3 != null) {
                result[2] = server3;
            } else {
                result[2] = config.qosServerResponseTestUrl;
            }
        }
        return result;
    }
}

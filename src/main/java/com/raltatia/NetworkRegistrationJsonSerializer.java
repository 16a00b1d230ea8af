/*
 * Turns a list of Android NetworkRegistrationInfo entries into a JSON array string, one object per
 * entry, and an empty list gives "[]". Each object holds values from the public getters plus an
 * "nr_state" value read through reflection. A JSONException while filling an entry drops only that
 * entry, so the rest of the list is still written.
 */
package com.raltatia;

import android.annotation.SuppressLint;
import android.telephony.NetworkRegistrationInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public final class NetworkRegistrationJsonSerializer {
    public final String toJson(List list) {
        JSONArray jsonArray = new JSONArray();
        // The raw list is cast element by element, so an element of another type throws
        // ClassCastException out of the method, because no catch here handles it.
        for (NetworkRegistrationInfo networkRegistrationInfo : (List<NetworkRegistrationInfo>) list) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("domain", networkRegistrationInfo.getDomain());
                jsonObject.put("transport_type", networkRegistrationInfo.getTransportType());
                // Both keys hold booleans from isRegistered and isRoaming, not numeric state
                // codes.
                jsonObject.put("registration_state", networkRegistrationInfo.isRegistered());
                jsonObject.put("roaming_type", networkRegistrationInfo.isRoaming());
                jsonObject.put("access_network_technology", networkRegistrationInfo.getAccessNetworkTechnology());
                jsonObject.put("available_services", networkRegistrationInfo.getAvailableServices());
                jsonObject.put("cell_identity", networkRegistrationInfo.getCellIdentity());
                // Stays null unless the reflective read below succeeds.
                Integer integer = null;
                // getNrState is hidden API, so it is read through reflection
                try {
                    String className = networkRegistrationInfo.getClass().getName();
                    Class cls = null;
                    try {
                        cls = Class.forName(className);
                    } catch (ClassNotFoundException ignored) {
                    }
                    // If Class.forName failed, cls is still null and this throws, which the outer
                    // catch absorbs, leaving integer null; getMethod finds only public methods.
                    Method declaredMethod = cls.getMethod("getNrState");
                    declaredMethod.setAccessible(true);
                    integer = ((Integer) declaredMethod.invoke(networkRegistrationInfo)).intValue();
                } catch (Exception ignored) {
                }
                try {
                    // With a null value, JSONObject.put removes the key, so a failed reflective
                    // read leaves "nr_state" out rather than writing null.
                    jsonObject.put("nr_state", integer);
                    // The object is appended only after the nr_state put succeeds.
                    jsonArray.put(jsonObject);
                } catch (JSONException ignored) {
                }
            } catch (JSONException ignored) {
            }
        }
        return jsonArray.toString();
    }
}

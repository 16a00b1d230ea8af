/*
 * Converts WifiInformationElements to and from JSON. The header fields go through the base
 * converter, and the single extra string is stored under "wifi_information_elements".
 */
package com.raltatia;

import org.json.JSONException;
import org.json.JSONObject;

public final class WifiInfoConverter extends JsonConverter<WifiInformationElements> {
    @Override
    public final Object fromJson(Object o) {
        // The input must be a JSONObject; anything else throws ClassCastException.
        JSONObject jSONObject = (JSONObject) o;
        ParsedHeader parseHeader = parseHeader(jSONObject);
        return new WifiInformationElements(parseHeader.id, parseHeader.taskId, parseHeader.taskName, parseHeader.timeOfResult, parseHeader.dataEndpoint, parseHeader.jobType, JsonHelper.readString(jSONObject, "wifi_information_elements"));
    }

    @Override
    public final JSONObject toJson(WifiInformationElements wifiInformationElements) {
        try {
            JSONObject json = super.toJson(wifiInformationElements);
            String str = wifiInformationElements.wifiInformationElements;
            // A null string leaves the key out rather than writing a JSON null.
            if (str != null) {
                json.put("wifi_information_elements", str);
            }
            return json;
        } catch (JSONException e) {
            // The checked JSONException leaves toJson unchanged and undeclared; the throw keyword
            // only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

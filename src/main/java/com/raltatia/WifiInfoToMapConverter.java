/*
 * Copies Wi-Fi information elements into a new map under the single key WF_INFORMATION_ELEMENTS,
 * and returns an empty map when the source string is null.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class WifiInfoToMapConverter implements Mapper<WifiInformationElements, Map<String, ? extends Object>> {
    @Override
    public final Map toMap(WifiInformationElements from) {
        Map stuff = new HashMap();
        String informationElements = from.wifiInformationElements;
        if (informationElements != null) {
            stuff.put("WF_INFORMATION_ELEMENTS", informationElements);
        }
        return stuff;
    }
}

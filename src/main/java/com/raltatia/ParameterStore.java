/*
 * Holds named values of any type in insertion order.
 */
package com.raltatia;

import java.util.LinkedHashMap;

public final class ParameterStore implements Marker3 {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
}

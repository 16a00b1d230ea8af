package com.raltatia;

import java.util.List;

import org.json.JSONArray;

/**
 * Turns a server list into its JSON array and back (ServerListConverter's server lists).
 */
public interface ServerListProvider {
    List fromJsonArray(JSONArray jsonArray);

    JSONArray toJsonArray(List servers);
}

/*
 * Reads and writes server-selection settings as JSON, using ServerListProvider for the three
 * server lists and ErrorLogger for failures. fromJson overlays a JSON object on a given settings
 * object. toJson writes every field under the same keys, so fromJson can read its output back.
 */
package com.raltatia;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListConverter {
  public final ServerListProvider serverListProvider;

  public final ErrorLogger errorLogger;

  public ServerListConverter(ServerListProvider serverListProvider, ErrorLogger errorLogger) {
    this.serverListProvider = serverListProvider;
    this.errorLogger = errorLogger;
  }

  /**
   * Each key missing from jSONObject keeps its value from serverSelectionSettings, so an empty
   * object yields new settings with the same values. A null object returns the argument itself.
   * For instance, {"server_selection_latency_threshold_4g": 80} changes only the 4G threshold.
   */
  public final ServerSelectionSettings fromJson(JSONObject jSONObject, ServerSelectionSettings serverSelectionSettings) {
    if (jSONObject == null) {
      return serverSelectionSettings;
    }
    try {
      ServerListProvider serverListProvider = this.serverListProvider;
      // optInt also falls back when a value is present but not numeric, and it coerces numeric
      // strings such as "50" to 50.
      int optInt = jSONObject.optInt("server_selection_latency_threshold", serverSelectionSettings.latencyThreshold);
      int optInt2 = jSONObject.optInt("server_selection_latency_threshold_2g", serverSelectionSettings.latencyThreshold2g);
      int optInt3 = jSONObject.optInt("server_selection_latency_threshold_2gp", serverSelectionSettings.latencyThreshold2gp);
      int optInt4 = jSONObject.optInt("server_selection_latency_threshold_3g", serverSelectionSettings.latencyThreshold3g);
      int optInt5 = jSONObject.optInt("server_selection_latency_threshold_3gp", serverSelectionSettings.latencyThreshold3gp);
      int optInt6 = jSONObject.optInt("server_selection_latency_threshold_4g", serverSelectionSettings.latencyThreshold4g);
      String optString = jSONObject.optString("server_selection_method", serverSelectionSettings.serverSelectionMethod);

      List downloadServers;
      // A present key whose value is not an array makes getJSONArray throw. The catch below then
      // discards every field read so far and returns the input settings unchanged.
      if (jSONObject.has("download_servers")) {
        JSONArray jSONArray = jSONObject.getJSONArray("download_servers");
        downloadServers = serverListProvider.fromJsonArray(jSONArray);
      } else {
        downloadServers = serverSelectionSettings.downloadServers;
      }
      List uploadServers;
      if (jSONObject.has("upload_servers")) {
        JSONArray jSONArray2 = jSONObject.getJSONArray("upload_servers");
        uploadServers = serverListProvider.fromJsonArray(jSONArray2);
      } else {
        uploadServers = serverSelectionSettings.uploadServers;
      }
      List latencyServers;
      if (jSONObject.has("latency_servers")) {
        JSONArray jSONArray3 = jSONObject.getJSONArray("latency_servers");
        latencyServers = serverListProvider.fromJsonArray(jSONArray3);
      } else {
        latencyServers = serverSelectionSettings.latencyServers;
      }
      return new ServerSelectionSettings(optInt, optInt2, optInt3, optInt4, optInt5, optInt6, optString, downloadServers, uploadServers, latencyServers);
    } catch (JSONException e) {
      this.errorLogger.logException(e);
      return serverSelectionSettings;
    }
  }

  /**
   * Writes all ten keys. If any put fails, the partly filled object is replaced by an empty one,
   * so callers get either every key or none.
   */
  public final JSONObject toJson(ServerSelectionSettings serverSelectionSettings) {
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("server_selection_latency_threshold", serverSelectionSettings.latencyThreshold);
      jSONObject.put("server_selection_latency_threshold_2g", serverSelectionSettings.latencyThreshold2g);
      jSONObject.put("server_selection_latency_threshold_2gp", serverSelectionSettings.latencyThreshold2gp);
      jSONObject.put("server_selection_latency_threshold_3g", serverSelectionSettings.latencyThreshold3g);
      jSONObject.put("server_selection_latency_threshold_3gp", serverSelectionSettings.latencyThreshold3gp);
      jSONObject.put("server_selection_latency_threshold_4g", serverSelectionSettings.latencyThreshold4g);
      jSONObject.put("server_selection_method", serverSelectionSettings.serverSelectionMethod);
      jSONObject.put("download_servers", this.serverListProvider.toJsonArray(serverSelectionSettings.downloadServers));
      jSONObject.put("upload_servers", this.serverListProvider.toJsonArray(serverSelectionSettings.uploadServers));
      jSONObject.put("latency_servers", this.serverListProvider.toJsonArray(serverSelectionSettings.latencyServers));
    } catch (JSONException e) {
      this.errorLogger.logException(e);
      jSONObject = new JSONObject();
    }
    return jSONObject;
  }
}

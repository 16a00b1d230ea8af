/*
 * Converts lists of AudioConfig to and from a JSONArray of flat objects with nine snake_case keys.
 * toJson and fromJson walk the list or array and pass each element to toJsonObject or
 * parseTestConfig, which must use the same keys for a round trip to work. Any JSONException goes
 * to the logger, and the whole result is replaced by an empty array or list.
 */
package com.raltatia;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TestConfigJsonConverter implements TwoWayConverter<List<? extends AudioConfig>, JSONArray> {
    public final ErrorLogger logger;

    public TestConfigJsonConverter(ErrorLogger errorLogger) {
        this.logger = errorLogger;
    }

    @Override
    public final JSONArray toJson(List<? extends AudioConfig> value) {
        try {
            // One failing element discards the whole array, not just that entry.
            JSONArray jsonArray = new JSONArray();
            for (AudioConfig testConfig : value) {
                JSONObject jsonObject = toJsonObject(testConfig);
                jsonArray.put(jsonObject);
            }
            return jsonArray;
        } catch (JSONException e) {
            logger.logException(e);
            return new JSONArray();
        }
    }

    @Override
    public final List<? extends AudioConfig> fromJson(JSONArray value) {
        try {
            List<AudioConfig> destination = new ArrayList<AudioConfig>();
            // A JSONException at any index, such as an element that is not an object or lacks a
            // key, drops the elements already parsed and returns an empty list. A null array
            // throws NullPointerException, which is not caught.
            int length = value.length();
            for (int index = 0; index < length; index++) {
                JSONObject jsonObject = value.getJSONObject(index);
                destination.add(parseTestConfig(jsonObject));
            }
            return destination;
        } catch (JSONException e) {
            logger.logException(e);
            return CollectionsKt.emptyList();
        }
    }

    public final AudioConfig parseTestConfig(JSONObject jsonObject) throws JSONException {
        // All nine keys are required: getInt and getString throw JSONException when a key is
        // missing or its value cannot be converted. Values are passed to AudioConfig in this
        // order.
        int echo_factor = jsonObject.getInt("echo_factor");
        int local_port = jsonObject.getInt("local_port");
        int number_packets_to_send = jsonObject.getInt("number_packets_to_send");
        int packet_header_size_bytes = jsonObject.getInt("packet_header_size_bytes");
        int payload_length_bytes = jsonObject.getInt("payload_length_bytes");
        int remote_port = jsonObject.getInt("remote_port");
        int target_send_rate_kbps = jsonObject.getInt("target_send_rate_kbps");
        String test_name = jsonObject.getString("test_name");
        String url = jsonObject.getString("url");
        return new AudioConfig(echo_factor, local_port, number_packets_to_send, packet_header_size_bytes, payload_length_bytes, remote_port, target_send_rate_kbps, test_name, url);
    }

    public final JSONObject toJsonObject(AudioConfig testConfig) throws JSONException {
        // Keys here must match those read by parseTestConfig, or fromJson fails on the output of
        // toJson.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("echo_factor", testConfig.echoFactor);
        jsonObject.put("local_port", testConfig.localPort);
        jsonObject.put("number_packets_to_send", testConfig.numberPacketsToSend);
        jsonObject.put("packet_header_size_bytes", testConfig.packetHeaderSizeBytes);
        jsonObject.put("payload_length_bytes", testConfig.payloadLengthBytes);
        jsonObject.put("remote_port", testConfig.remotePort);
        jsonObject.put("target_send_rate_kbps", testConfig.targetSendRateKbps);
        jsonObject.put("test_name", testConfig.testName);
        jsonObject.put("url", testConfig.url);
        return jsonObject;
    }
}

/*
 * Maps each trigger type to the receiver type that watches for it, so that paired triggers such as
 * connect and disconnect share one receiver.
 */
package com.raltatia;

import com.raltatia.sdk.data.receiver.ReceiverType;
import com.raltatia.sdk.data.trigger.TriggerType;

public final class TriggerToReceiverMapper implements Converter<TriggerType, ReceiverType> {
    @Override
    public final ReceiverType convert(TriggerType triggerType) {
        ReceiverType receiverType;
        // A null trigger makes this enum switch throw NullPointerException before any case is
        // tried.
        switch (triggerType) {
            // POWER_CONNECTED and POWER_DISCONNECTED both map to POWER_STATE, and the same pairing
            // holds for the battery, screen and call triggers below.
            case POWER_CONNECTED:
            case POWER_DISCONNECTED:
                receiverType = ReceiverType.POWER_STATE;
                break;
            case DEVICE_SHUTDOWN:
                receiverType = ReceiverType.DEVICE_SHUTDOWN;
                break;
            case BATTERY_LOW:
            case BATTERY_OK:
                receiverType = ReceiverType.BATTERY_STATE;
                break;
            case SCREEN_ON:
            case SCREEN_OFF:
                receiverType = ReceiverType.SCREEN_STATE;
                break;
            case ON_CALL:
            case NOT_ON_CALL:
                receiverType = ReceiverType.CALL_STATE;
                break;
            // Every cellular generation, Wi-Fi and general network trigger falls through to
            // RADIO_STATE, so for example FIVE_G_AVAILABLE and WIFI_OFF land on the same receiver.
            case TWO_G_CONNECTED:
            case TWO_G_DISCONNECTED:
            case THREE_G_CONNECTED:
            case THREE_G_DISCONNECTED:
            case FOUR_G_CONNECTED:
            case FOUR_G_DISCONNECTED:
            case FIVE_G_CONNECTED:
            case FIVE_G_DISCONNECTED:
            case FIVE_G_AVAILABLE:
            case FIVE_G_MMWAVE_ENABLED:
            case FIVE_G_MMWAVE_DISABLED:
            case FIVE_G_STANDALONE_CONNECTED:
            case FIVE_G_STANDALONE_DISCONNECTED:
            case CELLULAR_CONNECTED:
            case CELLULAR_DISCONNECTED:
            case WIFI_ON:
            case WIFI_OFF:
            case WIFI_CONNECTED:
            case NETWORK_CONNECTED:
            case WIFI_CONNECTED_TO_SSID:
            case NETWORK_DISCONNECTED:
            case WIFI_DISCONNECTED:
                receiverType = ReceiverType.RADIO_STATE;
                break;
            case WIFI_SCAN:
                receiverType = ReceiverType.WIFI_SCAN;
                break;
            // Triggers with no case here give null, so callers must handle a trigger that no
            // receiver serves.
            default:
                triggerType.toString();
                receiverType = null;
                break;
        }
        return receiverType;
    }
}

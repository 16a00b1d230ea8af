/*
 * Maps the mobile data network type to a generation and backs the generation triggers.
 * getNetworkGeneration reads TelephonyManager's data network type on each call. LTE and IWLAN
 * count as 5G only when the last display info override, kept in telephony, is NR_NSA or
 * NR_ADVANCED. On API 31 and later, attach registers a display info callback that stores the
 * override type and fires the monitor, and detach removes it. Without that callback the override
 * stays NONE, so LTE reads as 4G.
 */
package com.raltatia;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.connection.NetworkGeneration;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

/**
 * The mobile network generation monitor, fired by the radio-state receiver. While a callback is
 * set (API 31 and later) it also follows the display info, which tells 5G non-standalone and
 * mmWave apart from plain LTE.
 */
public final class NetworkState extends BaseTriggerInfo {
    public final TelephonyManager telephonyManager;
    public final ProbeSettings probeSettings;
    public final Executor executor;
    /**
     * Shared state: the callback writes the override type on the executor and getNetworkGeneration
     * reads it on the caller's thread, hence the volatile field inside.
     */
    public final Telephony telephony = new Telephony();
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.TWO_G_CONNECTED, TriggerType.TWO_G_DISCONNECTED,
            TriggerType.THREE_G_CONNECTED, TriggerType.THREE_G_DISCONNECTED, TriggerType.FOUR_G_CONNECTED,
            TriggerType.FOUR_G_DISCONNECTED, TriggerType.FIVE_G_CONNECTED, TriggerType.FIVE_G_DISCONNECTED,
            TriggerType.FIVE_G_AVAILABLE, TriggerType.FIVE_G_MMWAVE_ENABLED, TriggerType.FIVE_G_MMWAVE_DISABLED,
            TriggerType.FIVE_G_STANDALONE_CONNECTED, TriggerType.FIVE_G_STANDALONE_DISCONNECTED);
    /**
     * Non-null only between an attach on API 31 or later and the next detach.
     */
    public TelephonyCallback displayInfoCallback;

    public NetworkState(TelephonyManager telephonyManager, ProbeSettings probeSettings, Executor executor) {
        this.telephonyManager = telephonyManager;
        this.probeSettings = probeSettings;
        this.executor = executor;
    }

    /**
     * Null when there is no mobile data network or its type has no generation.
     */
    public final NetworkGeneration getNetworkGeneration() {
        // Each type falls into one group; e.g. NETWORK_TYPE_HSPAP gives THREE_G, and an unlisted
        // or unknown type gives null.
        switch (telephonyManager.getDataNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkGeneration.TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkGeneration.THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // E.g. LTE with override NR_NSA gives FIVE_G, and LTE with override NONE gives
                // FOUR_G.
                return telephony.isFiveGAvailable() ? NetworkGeneration.FIVE_G : NetworkGeneration.FOUR_G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkGeneration.FIVE_G;
            default:
                return null;
        }
    }

    /**
     * Only an NR data type counts as standalone; LTE with an NR_NSA override is FIVE_G in
     * getNetworkGeneration but not standalone here.
     */
    public final boolean isFiveGStandalone() {
        return telephonyManager.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_NR;
    }

    @Override
    public final void attach() {
        // Uses the SDK level held in probeSettings; TelephonyCallback and
        // registerTelephonyCallback exist only from API 31.
        if (probeSettings.sdkVersion >= 31) {
            displayInfoCallback = new DisplayInfoCallback();
            telephonyManager.registerTelephonyCallback(executor, displayInfoCallback);
        }
    }

    @Override
    public final void detach() {
        // The null check makes detach do nothing below API 31, or when it is called a second time.
        if (displayInfoCallback != null) {
            telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
            displayInfoCallback = null;
        }
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.NETWORK_GENERATION_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }

    public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
            // Stored before notifyTriggered, so anything that reads the generation on firing sees
            // the new override.
            telephony.overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
            notifyTriggered();
        }
    }

    /**
     * The last display info's override type: NR_NSA means 5G is available on top of LTE, NR_ADVANCED
     * that it runs on mmWave.
     */
    public static final class Telephony {
        /**
         * NONE until the first display info arrives.
         */
        public volatile int overrideNetworkType = TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE;
        public final MmWave mmWave = new MmWave();

        public final boolean isFiveGAvailable() {
            return overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                    || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        }

        public final class MmWave {
            /**
             * mmWave counts as enabled only for NR_ADVANCED; NR_NSA is 5G without mmWave.
             */
            public final boolean isEnabled() {
                return overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
            }
        }
    }
}

/*
 * Decides whether a mobile-network condition holds right now. It reads the NetworkState each time
 * matches is called and ignores the event passed in. The constructor fixes which condition is
 * tested and caches its trigger type. matches then maps each condition kind to a check on the
 * network generation, 5G availability, mmWave state or standalone mode.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.NetworkGenerationTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;
import com.raltatia.sdk.domain.connection.NetworkGeneration;

import kotlin.NoWhenBranchMatchedException;

/**
 * This trigger responds to changes of the mobile network generation.
 */
public final class NetworkGenerationTrigger extends BaseTrigger {
    public final TriggerType triggerType;
    public final NetworkGenerationTriggerType generationTriggerType;
    public final NetworkState networkState;

    /**
     * Dereferences generationTriggerType at once, so a null kind fails here rather than later in
     * matches.
     */
    public NetworkGenerationTrigger(NetworkGenerationTriggerType generationTriggerType, NetworkState networkState) {
        super(networkState);

        this.generationTriggerType = generationTriggerType;
        this.networkState = networkState;
        this.triggerType = generationTriggerType.getTriggerType();
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        Boolean res;
        switch (generationTriggerType) {
            case TWO_G_CONNECTED:
                res = Boolean.valueOf(this.networkState.getNetworkGeneration() == NetworkGeneration.TWO_G);
                break;
            // A DISCONNECTED kind is true whenever the current generation differs from the named
            // one, so TWO_G_DISCONNECTED also holds while on 4G or with any other generation
            // value.
            case TWO_G_DISCONNECTED:
                res = !(this.networkState.getNetworkGeneration() == NetworkGeneration.TWO_G);
                break;
            case THREE_G_CONNECTED:
                res = Boolean.valueOf(this.networkState.getNetworkGeneration() == NetworkGeneration.THREE_G);
                break;
            case THREE_G_DISCONNECTED:
                res = !(this.networkState.getNetworkGeneration() == NetworkGeneration.THREE_G);
                break;
            case FOUR_G_CONNECTED:
                res = Boolean.valueOf(this.networkState.getNetworkGeneration() == NetworkGeneration.FOUR_G);
                break;
            case FOUR_G_DISCONNECTED:
                res = !(this.networkState.getNetworkGeneration() == NetworkGeneration.FOUR_G);
                break;
            case FIVE_G_CONNECTED:
                res = Boolean.valueOf(this.networkState.getNetworkGeneration() == NetworkGeneration.FIVE_G);
                break;
            case FIVE_G_DISCONNECTED:
                res = !(this.networkState.getNetworkGeneration() == NetworkGeneration.FIVE_G);
                break;
            // These branches return directly; the others store into res, which is unboxed on
            // return.
            case FIVE_G_AVAILABLE:
                return this.networkState.telephony.isFiveGAvailable();
            case FIVE_G_MMWAVE_ENABLED:
                return this.networkState.telephony.mmWave.isEnabled();
            case FIVE_G_MMWAVE_DISABLED:
                res = !this.networkState.telephony.mmWave.isEnabled();
                break;
            case FIVE_G_STANDALONE_CONNECTED:
                return this.networkState.isFiveGStandalone();
            case FIVE_G_STANDALONE_DISCONNECTED:
                res = !this.networkState.isFiveGStandalone();
                break;
            // Reached only for a kind not handled by any case above.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return res;
    }

    @Override
    public final TriggerType getTriggerType() {
        return triggerType;
    }
}

package com.raltatia;

/**
 * The default data subscription and the SIM slot it is in.
 */
public final class SubscriptionState {
    public final NetworkInfo networkInfo;
    public final int slotIndex;

    public SubscriptionState(int subscriptionId, int slotIndex) {
        this.networkInfo = new NetworkInfo(subscriptionId);
        this.slotIndex = slotIndex;
    }

    public static final class NetworkInfo {
        public final int subscriptionId;

        public NetworkInfo(int subscriptionId) {
            this.subscriptionId = subscriptionId;
        }
    }
}

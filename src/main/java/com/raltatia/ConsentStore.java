package com.raltatia;

/**
 * The user's collection consent, kept where AutomationTestConfig.getCollectionConsent reads it.
 */
public final class ConsentStore {
    public void setConsent(boolean given) {
        AutomationTestConfig.setCollectionConsent(given ? CollectionMode.GIVEN : CollectionMode.WITHDRAWN);
    }

    public boolean isConsentGiven() {
        return AutomationTestConfig.getCollectionConsent() == CollectionMode.GIVEN;
    }
}

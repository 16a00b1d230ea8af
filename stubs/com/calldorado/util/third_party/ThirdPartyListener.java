package com.calldorado.util.third_party;

/** Stand-in for the host SDK's answer to a data-deletion request (the SDK is not served). */
public interface ThirdPartyListener {
    void onAllDone();

    void onAllFail();
}

/*
 * Stand-in for the Meta Audience Network SDK. The served audience-network-sdk AAR keeps its code in
 * a dex file that it loads at run time, which a JVM test cannot load, and it reaches the vendor's
 * servers. This stand-in only tracks initialization (nothing to load).
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitResult {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.initListener = listener;
            return this;
        }

        /** Completes on the main thread, as the SDK reports it. */
        public void initialize() {
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                if (initListener != null) {
                    initListener.onInitialized(new InitResult() {});
                }
            });
        }
    }
}

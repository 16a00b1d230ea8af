/*
 * Base class of no-op hooks that host code subclasses to follow the opt-in flow. Within this code,
 * finishOptin in OptinActivity is the only caller, and it calls onOptinCancelled only.
 */
package com.calldorado.optin;

public abstract class OptinCallback {
    public enum Screens {
        WELCOME_SCREEN,
        PHONE_SCREEN,
        CONTACTS_SCREEN,
        LOCATION_SCREEN,
        OVERLAY_SCREEN,
        CHINESE_SCREEN,
        NOTIFICATION_SCREEN
    };

    public void onScreenShown(Screens screen) {
        // OVERRIDE ME
    };

    public enum Status {
        STATUS_GRANTED,
        STATUS_DENIED,
        STATUS_NEVER_ASK_AGAIN
    };

    /**
     * @param permission Manifest.permission.____
     */
    public void onPermissionResult(String permission, Status status) {
        // OVERRIDE ME
    };

    public void onOptinFinished() {
        // OVERRIDE ME
    };

    public void onOptinCancelled() {
        // OVERRIDE ME
    };
}

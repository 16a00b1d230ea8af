/*
 * Stand-in for the Qualcomm extended telephony interface (org.codeaurora.internal), a device part
 * that is not on this machine and that no registry serves. Only the members ExtPhoneManager calls.
 */
package org.codeaurora.internal;

/**
 * The callback the service answers on; a subclass overrides what it wants to hear.
 */
public class NetworkCallbackBase {
}

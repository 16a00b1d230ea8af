/*
 * Stand-in for the Qualcomm extended telephony interface (org.codeaurora.internal), a device part
 * that is not on this machine and that no registry serves. Only the members ExtPhoneManager calls.
 */
package org.codeaurora.internal;

/**
 * Identifies one query; its answer comes back on the registered callback.
 */
public final class Token {
    public final int id;

    public Token(int id) {
        this.id = id;
    }
}

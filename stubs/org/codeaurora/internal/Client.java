/*
 * Stand-in for the Qualcomm extended telephony interface (org.codeaurora.internal), a device part
 * that is not on this machine and that no registry serves. Only the members ExtPhoneManager calls.
 */
package org.codeaurora.internal;

/**
 * The registration handle registerCallback returns and the queries name.
 */
public final class Client {
    public final int id;
    public final String packageName;

    public Client(int id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }
}

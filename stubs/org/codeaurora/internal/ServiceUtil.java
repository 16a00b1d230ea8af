/*
 * Stand-in for the Qualcomm extended telephony interface (org.codeaurora.internal), a device part
 * that is not on this machine and that no registry serves. Only the members ExtPhoneManager calls.
 */
package org.codeaurora.internal;

import android.content.Context;
import android.content.ServiceConnection;

public final class ServiceUtil {
    private ServiceUtil() {
    }

    /**
     * The extended telephony service exists only on devices that ship it; there is none here, so
     * nothing is bound and the answer is false.
     */
    public static boolean bindService(Context context, ServiceConnection connection) {
        return false;
    }
}

package com.raltatia;

import android.content.Context;

public final class KillSwitch {
    /**
     * Whether the SDK may start: a context is given and the error kill switch is off.
     */
    public static boolean allowsStart(Context context) {
        return context != null && !ConfigReader.getBoolean(context, "tut_Kill_Switch_Activated", false);
    }
}

package com.calldorado.ad;

import com.calldorado.CalldoradoApplication;

/** Stand-in for the host SDK's ad click bookkeeping (the SDK is not served): keeps nothing. */
public final class v2_ {
    private v2_() {
    }

    public static void m(CalldoradoApplication application) {
    }
}

package com.raltatia;

import android.content.Context;

/**
 * b: the flags SDK receivers are registered with (not exported), set by b().
 */
public final class u6 {
    public static int b;

    public static void b() {
        b = Context.RECEIVER_NOT_EXPORTED;
    }
}

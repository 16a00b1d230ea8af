package com.raltatia;

import android.content.Context;

/**
 * The flags SDK receivers are registered with (not exported), set by set().
 */
public final class ReceiverFlags {
    public static int flags;

    public static void set() {
        flags = Context.RECEIVER_NOT_EXPORTED;
    }
}

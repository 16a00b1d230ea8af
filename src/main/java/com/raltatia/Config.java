package com.raltatia;

/**
 * Whether a crash on one of the SDK's own threads stops the SDK.
 */
public final class Config {
    public static boolean stopOnSdkCrash = true;
}

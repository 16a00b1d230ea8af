package com.calldorado.util.third_party;

import android.content.Context;

/**
 * Stand-in for the host SDK's base of the app's cleaner (the SDK is not served): the host runs it
 * when the user asks for their data to be deleted.
 */
public abstract class CalldoradoThirdPartyCleaner {
    public abstract void doCleaningWork(Context context, ThirdPartyListener callback);
}

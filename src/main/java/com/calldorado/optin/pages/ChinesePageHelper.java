package com.calldorado.optin.pages;

import android.app.Activity;

import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.Utils;

public class ChinesePageHelper {

    /**
     * On devices that stop apps from starting in the background, until the user has used the
     * page's button once.
     */
    public static boolean shouldShowChinesePage(Activity activity) {
        return Utils.isAutostartDevice(activity) && PreferencesManager.getInstance(activity).isOptinCtaChineseFirst();
    }
}

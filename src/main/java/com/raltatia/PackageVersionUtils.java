/*
 * Reads this app's own version code and target SDK from the package manager. Each method returns
 * -1 when the package cannot be found or a null is met along the way.
 */
package com.raltatia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageVersionUtils {
    public static final long getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // From API 28 the full long version code is used. Earlier releases only have the int
            // field, which is widened to long.
            return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return -1L;
        }
    }

    public static final int getTargetSdkVersion(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // applicationInfo is read without a check. If it is null, the access throws and the
            // method returns -1.
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
            return applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            context.getPackageName();
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }
}

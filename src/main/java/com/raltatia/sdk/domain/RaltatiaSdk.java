package com.raltatia.sdk.domain;

import android.content.Context;

import com.raltatia.ErrorReporter;
import com.raltatia.Scheduler;
import com.raltatia.SetCollectionConsentCommand;
import com.raltatia.StopCollectionCommand;
import com.raltatia.sdk.data.rtbf.OnForgetResettableIdListener;
import com.raltatia.sdk.framework.DatabaseConnection;
import com.raltatia.sdk.framework.DatabaseMaintenance;
import com.raltatia.sdk.framework.SdkStartTask;

/**
 * The SDK's public entry: e initialises it with the API key, r gives collection consent and
 * starts collection, t withdraws consent and stops it, o deletes the SDK's stored data.
 */
public final class RaltatiaSdk {
    public static void e(Context context, String key) {
        new SdkStartTask(context.getApplicationContext(), key, "RaltatiaSdk", false).run();
    }

    public static void r(Context context) {
        new SetCollectionConsentCommand(scheduler(context), true).run();
    }

    public static void t(Context context) {
        new SetCollectionConsentCommand(scheduler(context), false).run();
    }

    public static void o(Context context, OnForgetResettableIdListener listener) {
        boolean deleted;
        try {
            new StopCollectionCommand(scheduler(context)).run();
            DatabaseMaintenance.clearData(true, true, true, false);
            deleted = true;
        } catch (Exception e) {
            ErrorReporter.errorWithThrowable("RaltatiaSdk", "Deleting the SDK data failed", e);
            deleted = false;
        }
        listener.a(deleted);
    }

    /**
     * The SDK's scheduler; when the SDK was not initialised, the given context becomes its context
     * and logging is set up.
     */
    public static Scheduler scheduler(Context context) {
        if (DatabaseConnection.context == null) {
            DatabaseConnection.context = context.getApplicationContext();
            DatabaseMaintenance.initialize();
        }
        return Scheduler.getInstance(context);
    }
}

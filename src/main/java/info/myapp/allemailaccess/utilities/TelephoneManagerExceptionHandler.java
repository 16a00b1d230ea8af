/*
 * Acts as an uncaught-exception handler that singles out one NullPointerException, whose message
 * starts with a failed call to ParcelableException.getCause(). For that case it calls
 * ThirdParties.INSTANCE.stopCellRebelTracking, logs the stack trace and Build device fields as a
 * "custom_exception" Firebase Analytics event, and returns without ending the process. Every other
 * throwable is recorded to Crashlytics and the process is killed.
 */
package info.myapp.allemailaccess.utilities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import info.myapp.allemailaccess.helper.ThirdParties;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TelephoneManagerExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public TelephoneManagerExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The message is null-checked before startsWith, so a NullPointerException without a
        // message goes to the else branch instead of throwing inside the handler.
        if(e instanceof NullPointerException && e.getMessage() != null &&
                e.getMessage().startsWith("Attempt to invoke virtual method 'java.lang.Throwable android.os.ParcelableException.getCause()'")) {
            // A failure while stopping tracking is only printed, so the analytics report below is
            // still built and sent.
            try {
                ThirdParties.INSTANCE.stopCellRebelTracking(this.context);
            } catch (Exception err) {
                err.printStackTrace();
            }

            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();

            String brand = Build.BRAND;
            String device = Build.DEVICE;
            String model = Build.MODEL;
            String id = Build.ID;
            String product = Build.PRODUCT;
            int api = Build.VERSION.SDK_INT;

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((context));
            Bundle report = new Bundle();
            report.putString("type", "NullPointerException");
            // The report is the full stack trace followed by one labelled line per device field,
            // such as "API level: 33".
            report.putString("report", "************ EXCEPTION ************\n" + "\n" + stacktrace + "\n" +
                    "************ DEVICE INFORMATION ***********\n" +
                    "Brand: " + brand + "\n" +
                    "Device: " + device + "\n" +
                    "Model: " + model + "\n" +
                    "Id: " + id + "\n" +
                    "Product: " + product + "\n" +
                    "API level: " + api + "\n");

            firebaseAnalytics.logEvent("custom_exception", report);
        } else {
            // Let the crashlytics handle the error
            recordAndKill(e);
        }
    }

    /**
     * Crashlytics records the throwable before the process is killed; System.exit(10) only runs if
     * killProcess returns.
     */
    private void recordAndKill(Throwable exception){
        FirebaseCrashlytics.getInstance().recordException(exception);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}

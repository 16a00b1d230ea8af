/*
 * createDialog builds the dialog, shows it and returns it in one call. Each button dismisses it
 * first and then calls the listener, so the dialog is closed when onAccepted or onLater runs.
 */
package com.calldorado.optin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The consent-update dialog: the user accepts the updated consent or is asked again later. It is
 * shown at once and cannot be dismissed without one of the two answers.
 */
public class ThirdPartyConsentDialog {

    public interface ThirdPartyUpdateListener {
        void onLater();

        void onAccepted();
    }

    public static Dialog createDialog(Activity activity, ThirdPartyUpdateListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.a);
        dialog.setContentView(R.layout.f);
        // Back presses and outside taps do nothing, so the two buttons are the only way out.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // Example: with a width of 1080 px and a density of 3, the dialog is 1080 − 144 = 936
            // px wide.
            dialog.getWindow().setLayout(Utils.getScreenWidth(activity) - Utils.dpToPx(activity, 48), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        TextView body = dialog.findViewById(R.id.F);
        body.setText(R.string.D);
        Button accept = dialog.findViewById(R.id.E);
        AppCompatImageView later = dialog.findViewById(R.id.G);

        accept.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onAccepted();
        });
        later.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onLater();
        });

        PreferencesManager preferences = PreferencesManager.getInstance(activity);
        // While the flag reads true, the first-time event is logged and the flag is cleared, so
        // that event fires once; the plain shown event fires on every call.
        if (preferences.isConsentDialogUpdateShownFirst()) {
            preferences.setConsentDialogUpdateShownFirst(false);
            OptinLogger.logEvent(activity, "optin_consent_dialog_update_shown_first");
        }
        OptinLogger.logEvent(activity, "optin_consent_dialog_update_shown");
        dialog.show();
        return dialog;
    }
}

/*
 * Shows the third-party consent update dialog as a separate activity. When the launching Intent
 * asks for it, the activity ends with a result laid out like OptinActivity's, with the fixed step
 * "ConsentDialog". Otherwise either dialog button simply finishes the activity without setting a
 * result.
 */
package com.calldorado.optin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calldorado.optin.lists.ThirdPartyList;
import com.calldorado.optin.model.ThirdParty;

public class OptinDialogActivity extends Activity {
    private static final String TAG = "OptinDialogActivity";

    /**
     * Same extras as OptinActivity.finishOptin, but with the fixed step "ConsentDialog", no
     * callback and no notification handling.
     */
    public void finishWithResult(OptinActivity.ActivityFinishingSource activityFinishingSource, int status, String fromMethod) {
        Log.d(TAG, "finishing optin from " + fromMethod + ", status OK = " + (status == RESULT_OK) + ", source = " + activityFinishingSource.toString());
        Intent res = new Intent();
        res.putExtra("drop_out_step", "ConsentDialog");
        res.putExtra("drop_out_source", activityFinishingSource.toString());

        res.setExtrasClassLoader(ThirdParty.class.getClassLoader());
        res.putExtra("EXTRA_THIRD_PARTY_LIST", ThirdPartyList.restoreListFromPref(this));

        PreferencesManager preferences = PreferencesManager.getInstance(this);

        res.putExtra("status_consent_eula_granted", preferences.isOptinEulaAccepted());
        res.putExtra("status_consent_pp_granted", preferences.isOptinPpAccepted());

        setResult(status, res);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // When false, the dialog buttons finish without setResult, so the caller gets
        // RESULT_CANCELED with no data.
        boolean shouldFinishFromDialog = getIntent().getBooleanExtra("SHOULD_FINISH_FROM_DIALOG", false);

        showConsentDialog(shouldFinishFromDialog);

        // Logged every time onCreate runs, including when the activity is recreated.
        OptinLogger.logEvent(this, "optin_consent_dialog_update_shown_aftercall"); //consent update shown aftercall

        Log.d(TAG, "onCreate()");
    }

    private void showConsentDialog(boolean shouldFinishFromDialog) {
        ThirdPartyConsentDialog.createDialog(this, new ThirdPartyConsentDialog.ThirdPartyUpdateListener() {
            @Override
            public void onLater() {
                Log.d(TAG, "onLater: ask when doing reoptin, shouldFinishFromDialog=" + shouldFinishFromDialog);
                OptinLogger.logEvent(OptinDialogActivity.this, "optin_consent_dialog_update_later"); //consent update later

                if (shouldFinishFromDialog) {
                    finishWithResult(OptinActivity.ActivityFinishingSource.BY_CONSENT_UPDATE, RESULT_CANCELED, "onLater");
                } else {
                    finish();
                }
            }

            @Override
            public void onAccepted() {
                Log.d(TAG, "onAccepted: shouldFinishFromDialog=" + shouldFinishFromDialog);
                if (shouldFinishFromDialog) {
                    finishWithResult(OptinActivity.ActivityFinishingSource.BY_CONSENT_UPDATE, RESULT_OK, "onAccepted");
                } else {
                    finish();
                }
            }
        });
    }
}

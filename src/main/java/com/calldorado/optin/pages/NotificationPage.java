/*
 * Asks for the notification permission through an activity-result launcher registered in the
 * constructor and reports the outcome through logged events, stats and onPermissionHandled.
 * onLayoutReady logs the screen, sets preference flags and fills the generic layout. The button
 * runs requestNotificationPermission, which launches the request and sends request stats. The
 * answer arrives in onPermissionResult, which handles the POST_NOTIFICATIONS entry and then calls
 * moveNext, asking the activity for the next page.
 */
package com.calldorado.optin.pages;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.OptinCallback;
import com.calldorado.optin.OptinLogger;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.Utils;
import com.calldorado.optin.databinding.PageGenericBinding;

import java.util.Map;

public class NotificationPage extends BasePage {

    public static final String TAG = "NotificationPage";

    private SharedPreferences preferences;
    private PageGenericBinding binding;
    private PreferencesManager preferencesManager;

    /**
     * Both are kept as raw types; the callback is built with the Map<String, Boolean> result type
     * of RequestMultiplePermissions.
     */
    private ActivityResultCallback permissionCallback;
    private ActivityResultLauncher permissionLauncher;

    public NotificationPage() {
        // The activity-result API accepts registration only before the fragment is created, so it
        // happens in the constructor, which newInstance also goes through.
        permissionCallback = (ActivityResultCallback<Map<String, Boolean>>) result -> onPermissionResult(result);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissionCallback);
    }

    /**
     * Clears permissionRequested when the answer arrives and bails out without navigating if the
     * activity is gone.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        permissionRequested = false;
        if (getOptinActivity() == null) return; // just making sure the activity isn't killed

        // Only the POST_NOTIFICATIONS entry is acted on. The grant is re-read with
        // checkSelfPermission rather than taken from the map value. An empty map skips the loop
        // but still reaches moveNext.
        for (Map.Entry<String, Boolean> singlePermission : result.entrySet()) {
            if (Manifest.permission.POST_NOTIFICATIONS.equals(singlePermission.getKey())) {
                if (ContextCompat.checkSelfPermission(getOptinActivity(), singlePermission.getKey()) == PackageManager.PERMISSION_GRANTED) {
                    OptinLogger.logEvent(getOptinActivity(), "optin_permission_notification_accepted");
                    sendNotificationStat("optin_notification_notification_accepted");
                    sendFirstNotificationStat("optin_notification_notification_accepted_first");
                    getOptinActivity().logFirebaseEvent("optin_permission_notification_accepted");
                    if (isFirstShow() || Utils.isFlagSet("optin_cta_notification_first", getOptinActivity())) {
                        getOptinActivity().sendFirstStat("optin_cta_notification_first");
                        getOptinActivity().logFirebaseEvent("optin_cta_notification_first");
                        preferencesManager.setScreenViewed("optin_cta_notification_first");
                    }
                    // Reports the grant as code 0, the same outcome scale the location page uses.
                    onPermissionHandled(Manifest.permission.POST_NOTIFICATIONS, 0);
                } else {
                    // A rationale means the user denied but can be asked again, reported as code 1
                    // with a dismissal stored. Otherwise the result is reported as code 2.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_notification_denied");
                        sendNotificationStat("optin_notification_notification_denied");
                        // The stored dismissal key is the LocationPage class name joined to the
                        // permission name with an underscore.
                        getPreferencesManager().setUserDismissed(LocationPage.class.getSimpleName() + "_" + Manifest.permission.POST_NOTIFICATIONS);
                        getOptinActivity().setHandlingBack(true);
                        onPermissionHandled(Manifest.permission.POST_NOTIFICATIONS, 1);
                    } else {
                        // Never ask again is selected, or device policy prohibits the app from having that permission.
                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_notification_neverask");
                        sendNotificationStat("optin_notification_phone_neverask");
                        onPermissionHandled(Manifest.permission.POST_NOTIFICATIONS, 2);
                    }
                }
            }
        }

        // Runs after every handled result, granted or not, so the flow always moves on from this
        // page.
        moveNext(true);
    }

    private void moveNext(boolean animate) {
        Log.d(TAG, "moveNext() animate = " + animate);
        // Sets the inherited flag before the activity is asked to switch pages; animate is only
        // logged.
        moveNextRequested = true;
        getOptinActivity().nextPage();
    }

    public static NotificationPage newInstance() {
        Bundle args = new Bundle();
        NotificationPage fragment = new NotificationPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }

    @Override
    protected void setBinding(@NonNull Object binding) {
        if (binding instanceof PageGenericBinding) {
            this.binding = (PageGenericBinding) binding;
        }
    }

    @Override
    protected void onLayoutReady(View view) {
        // Without a hosting activity nothing is set up, including the button listener and
        // preferencesManager.
        if (getOptinActivity() != null) {
            Log.d(TAG, "layoutReady: ");
            OptinLogger.logEvent(getOptinActivity(), "optin_screen_notification_shown");
            sendNotificationStat("optin_notification_notification_shown");
            sendFirstNotificationStat("optin_notification_notification_shown_first");
            preferencesManager = PreferencesManager.getInstance(getContext());
            preferences = PreferenceManager.getDefaultSharedPreferences(getOptinActivity());
            // Resets flow_key to 0 in the default shared preferences each time this screen is laid
            // out.
            preferences.edit().putInt("flow_key", 0).apply();
            binding.optinThemeCtaBtn.setOnClickListener(this::onNextClicked);
            getPreferencesManager().setOptinLocationScreenShown(true);
            setImageVisibility(View.VISIBLE);
            setTexts();
            setImage();
            applyPreferences();
        }
    }

    private void requestNotificationPermission() {
        if (OptinApi.callback != null) {
            OptinApi.callback.onScreenShown(OptinCallback.Screens.NOTIFICATION_SCREEN);
        }
        // Stays true until onPermissionResult clears it.
        permissionRequested = true;
        String[] permissions;
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
        // launch is asynchronous, so the prompt call and stats below run before the user answers.
        permissionLauncher.launch(permissions);
        NotificationPageHelper.disableNotificationPrompt(getContext());

        // The first-time stat and viewed flag are also sent in onPermissionResult when the
        // permission is granted.
        if (isFirstShow() || Utils.isFlagSet("optin_cta_notification_first", getOptinActivity())) {
            getOptinActivity().sendFirstStat("optin_cta_notification_first");
            getOptinActivity().logFirebaseEvent("optin_cta_notification_first");
            preferencesManager.setScreenViewed("optin_cta_notification_first");
        }
        sendNotificationStat("optin_notification_notification_requested");
        // Logged only while the permission is still denied at request time.
        if (ContextCompat.checkSelfPermission(getOptinActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            OptinLogger.logEvent(getOptinActivity(), "optin_permission_notification_requested");
        }
    }

    private void setTexts() {
        binding.optinThemeBodyTitle.setText(getString(R.string.z));
        binding.optinThemeCtaBtn.setText(getString(R.string.J));
        binding.optinThemeBodyContent.setText(getString(R.string.y));
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextLocation());
    }

    /**
     * The body text is not touched here, so it keeps the string placed by setTexts; the title and
     * button are set again from the same resources.
     */
    public void applyPreferences() {
        // Uses the first header colour, so that list must hold at least one entry.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        int bodyTextColor = preferencesManager.getBodyTextColorMain();
        binding.optinThemeBodyTitle.setTextColor(bodyTextColor);
        binding.optinThemeBodyContent.setTextColor(bodyTextColor);
        binding.optinThemeCtaBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.optinThemeBodyTitle.setText(getString(R.string.z));
        binding.optinThemeCtaBtn.setText(getString(R.string.J));
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextLocation());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onNextClicked(View view) {
        requestNotificationPermission();
    }

    private void setImage() {
        binding.optinThemeImage.setImageResource(R.drawable.e);
    }

    private void setImageVisibility(int visibility) {
        binding.optinThemeImage.setVisibility(visibility);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        // Whether the page appears is decided by NotificationPageHelper.
        return NotificationPageHelper.shouldShowNotificationPage(activity);
    }

    @Override
    public boolean onBackPressed() {
        // Back does not leave this page and only returns false.
        return false;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}

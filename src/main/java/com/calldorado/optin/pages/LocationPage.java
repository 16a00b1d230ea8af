/*
 * Asks for location permissions and reports each outcome through logged events, notification stats
 * and onPermissionHandled. onLayoutReady logs the screen, fills the generic layout, reorders the
 * body paragraphs, turns "###"-marked text into a link and stores that link's text in linkToken.
 * The button records consent and calls requestPermissions with code 2802.
 * onRequestPermissionsResult handles the answer; on API 30 and above it may issue a second
 * background-only request before calling moveNext, which asks the activity for the next page.
 * Clicking the marked link sets permissionPending, which other classes read through
 * isPermissionPending.
 */
package com.calldorado.optin.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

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
import com.calldorado.optin.model.LinkifyModel;

public class LocationPage extends BasePage {
    public static final String TAG = "LocationPage";

    private SharedPreferences preferences;
    private PageGenericBinding binding;
    private PreferencesManager preferencesManager;
    /**
     * Becomes true only in onLinkClicked when the clicked text equals linkToken; nothing in this
     * class sets it back to false.
     */
    private boolean permissionPending;
    /**
     * Empty until parseLinkToken runs at the end of onLayoutReady; clicks are compared against
     * whatever value it holds at click time.
     */
    private String linkToken = "";

    public static LocationPage newInstance() {
        Bundle args = new Bundle();
        LocationPage fragment = new LocationPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }

    @Override
    protected void setBinding(Object binding) {
        if (binding instanceof PageGenericBinding) {
            this.binding = (PageGenericBinding) binding;
        }
    }

    @Override
    protected void onLayoutReady(View view) {
        // With no hosting activity none of the setup happens, so the button gets no listener and
        // preferencesManager stays unset.
        if (getOptinActivity() != null) {
            Log.d(TAG, "layoutReady: ");
            OptinLogger.logEvent(getOptinActivity(), "optin_screen_location_shown");
            sendNotificationStat("optin_notification_location_shown");
            sendFirstNotificationStat("optin_notification_location_shown_first");
            preferencesManager = PreferencesManager.getInstance(getContext());
            // A grant stored as true by onRequestPermissionsResult on an earlier run is logged
            // again each time the screen appears on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29 && preferencesManager.isLocationPermissionGiven()) {
                OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_allowonce");
            }
            preferences = PreferenceManager.getDefaultSharedPreferences(getOptinActivity());
            // Resets flow_key to 0 in the default shared preferences every time this screen is
            // laid out.
            preferences.edit().putInt("flow_key", 0).apply();
            binding.optinThemeCtaBtn.setOnClickListener(this::onNextClicked);
            // shouldShowLocationPage reads this flag: on autostart devices it then hides the page
            // for good, and elsewhere the page returns only while location can still be asked for.
            getPreferencesManager().setOptinLocationScreenShown(true);
            setImageVisibility(View.VISIBLE);
            // Order matters: setTexts puts the raw body in place, applyPreferences swaps its
            // paragraphs, and linkifyPartners builds spans from that swapped text.
            setTexts();
            setImage();
            applyPreferences();
            linkifyPartners();
            parseLinkToken();
        }
    }

    // The link text is the part of the body between the first two "###" markers
    private void parseLinkToken() {
        String text = getString(R.string.D);
        // Example: for a body of "Read ###our partners### here", the first cut leaves "our
        // partners### here" and linkToken becomes "our partners"; with fewer than two markers it
        // stays empty.
        if (text.indexOf("###") != -1) {
            text = text.substring(text.indexOf("###") + 3);
            if (text.indexOf("###") != -1) {
                linkToken = text.substring(0, text.indexOf("###"));
            }
        }
    }

    private void linkifyPartners() {
        // The model pairs the "###" marker with the policy link target; Utils.linkify applies it
        // to the body text as currently shown, already reordered by applyPreferences.
        LinkifyModel linkModel = new LinkifyModel("###", "https://policy.example/privacy-policy#transfer-of-data", null);
        // The callback receives the text of the tapped link and forwards it to onLinkClicked,
        // which checks it against linkToken.
        Utils.LinkifyClickCallback callback = linkToken -> {
            onLinkClicked(linkToken);
        };
        SpannableStringBuilder partnerText = Utils.linkify(getOptinActivity(),
                callback,
                binding.optinThemeBodyContent.getText().toString(),
                false,
                linkModel);
        binding.optinThemeBodyContent.setText(partnerText);
        // Clickable spans only react to taps when the TextView uses LinkMovementMethod.
        binding.optinThemeBodyContent.setMovementMethod(LinkMovementMethod.getInstance());
        Log.d(TAG, "setPartnersLink: success");
    }

    public void applyPreferences() {
        // Uses the first header colour, so the colour list must not be empty.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        int bodyTextColor = preferencesManager.getBodyTextColorMain();
        binding.optinThemeBodyTitle.setTextColor(bodyTextColor);
        binding.optinThemeBodyContent.setTextColor(bodyTextColor);
        binding.optinThemeCtaBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.optinThemeBodyTitle.setText(preferencesManager.getLocationPermissionTitleText());
        String locationDisclosure = binding.optinThemeBodyContent.getText().toString();
        // Splits the body on blank lines and puts the second paragraph first. For example,
        // "A\n\nB" becomes "B\n\nA", and "A\n\nB\n\nC" becomes "B\n\nA" because only the first two
        // parts are rebuilt. Text without a blank line is set back unchanged.
        String[] disclosureSplit = locationDisclosure.split("\n\n");
        if (disclosureSplit.length > 1) {
            String reverse = disclosureSplit[1] + "\n\n" + disclosureSplit[0];
            Log.d(TAG, "setupForCustomViews: " + disclosureSplit[1] + "\n\n" + disclosureSplit[0]);
            binding.optinThemeBodyContent.setText(reverse);
        } else {
            binding.optinThemeBodyContent.setText(locationDisclosure);
        }

        binding.optinThemeCtaBtn.setText(preferencesManager.getCtaButtonLocationText());
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextLocation());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // Only code 59731 is acted on here: it ends the whole opt-in flow with RESULT_OK, whatever
        // resultCode the returning activity gave.
        if (requestCode == 59731) {
            Log.d(TAG, "requestCode for Autostart = 59731");
            getOptinActivity().finishOptin(OptinActivity.ActivityFinishingSource.BY_PAGE, Activity.RESULT_OK, TAG);
        }
    }

    private void onLinkClicked(String linkToken) {
        if (linkToken.equals(this.linkToken)) {
            setPermissionPending(true);
        }
    }

    private void moveNext(boolean animate) {
        Log.d(TAG, "moveNext() animate = " + animate);
        // Marks that this page asked to move on before the activity switches pages; the animate
        // argument is only logged.
        moveNextRequested = true;
        getOptinActivity().nextPage();
    }

    private void onNextClicked(View view) {
        requestLocationPermissions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks cta_location_first as viewed every time the page pauses, whether or not the button
        // was pressed.
        preferencesManager.setScreenViewed("cta_location_first");
    }

    private void requestLocationPermissions() {
        // Consent is stored before the system dialog appears, so it is recorded even if the user
        // then denies.
        getPreferencesManager().setLocationConsentGiven(true);
        if (OptinApi.callback != null) {
            OptinApi.callback.onScreenShown(OptinCallback.Screens.LOCATION_SCREEN);
        }
        // Stays true until onRequestPermissionsResult clears it when the answer arrives.
        permissionRequested = true;
        String[] permissions;
        // Background location joins this first request only on API 29, when it is not skipped and
        // the Utils.hasPermission check passes. For example, on SDK 29 with the coarse-only
        // setting the request is coarse plus background. On API 30 and above, background is
        // requested separately after coarse is granted.
        if (Build.VERSION.SDK_INT >= 29 && !Utils.shouldSkipBackgroundLocation() && Build.VERSION.SDK_INT < 30 && Utils.hasPermission(getOptinActivity(), android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (!preferencesManager.isCoarseLocationOnly()) {
                permissions = new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                };
            } else {
                permissions = new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
                };
            }
        } else {
            if (!preferencesManager.isCoarseLocationOnly()) {
                permissions = new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                };
            } else {
                permissions = new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                };
            }
        }
        getPreferencesManager().setOptinLocationRequested(false);
        // Request code 2802 is what onRequestPermissionsResult matches, and the background
        // follow-up request reuses it.
        requestPermissions(permissions, 2802);
        // requestPermissions returns before the user answers, so these stats describe the request,
        // not the outcome.
        if (isFirstShow() || Utils.isFlagSet("cta_location_first", getOptinActivity())) {
            getOptinActivity().sendFirstStat("optin_cta_location_first");
            preferencesManager.setScreenViewed("cta_location_first");
        }
        sendNotificationStat("optin_notification_location_requested");
        // Logged only while coarse location is still denied at the moment of asking; the dialog's
        // answer comes later.
        if (ContextCompat.checkSelfPermission(getOptinActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_requested");
        }
        preferences.edit().putBoolean("accepted_key", true).apply();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequested = false;
        // Returns before moveNext when the activity is gone, so a late answer does not navigate.
        if (getOptinActivity() == null) return; // just making sure the activity isn't killed
        if (requestCode == 2802) {
            // Background location is checked first and coarse in the else branch; fine location
            // has no branch of its own, and its outcome follows the coarse one.
            for (String permission : permissions) {
                // When background location is to be skipped, its entry matches neither branch and
                // is ignored.
                if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission) && !Utils.shouldSkipBackgroundLocation()) {
                    if (ContextCompat.checkSelfPermission(getOptinActivity(), permission) == PackageManager.PERMISSION_GRANTED) {


                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_background_accepted");
                        sendNotificationStat("optin_permission_background_accepted");
                        sendFirstNotificationStat("optin_permission_background_accepted_first");
                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_allthetime");
                        if (isFirstShow() || Utils.isFlagSet("background_location_screen_viewed", getOptinActivity())) {
                            Log.d(TAG, "onRequestPermissionsResult: location first");
                            getOptinActivity().sendFirstStat("optin_permission_background_accepted_first");
                            getOptinActivity().logFirebaseEvent("optin_permission_background_accepted_first");
                        }
                    } else {
                        // A background request that was not granted is logged with this event and
                        // marks the background screen as viewed.
                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_onlywhileusing");
                        preferencesManager.setScreenViewed("background_location_screen_viewed");
                    }
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
                    if (ContextCompat.checkSelfPermission(getOptinActivity(), permission) == PackageManager.PERMISSION_GRANTED) {

                        // Stored so a later onLayoutReady on API 29 and above can log the earlier
                        // grant.
                        if (Build.VERSION.SDK_INT >= 29 && getContext() != null) {
                            preferencesManager.setLocationPermissionGiven(true);
                        }

                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_location_accept");
                        OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_accepted");

                        Utils.logStat(getOptinActivity(), "cdo_location_accepted", "location permission accepted in optin");


                        // Location outcomes are reported under ACCESS_COARSE_LOCATION: 0 for granted, 1
                        // for denied with rationale, 2 for denied without rationale.
                        onPermissionHandled(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
                        sendNotificationStat("optin_notification_location_accepted");
                        sendFirstNotificationStat("optin_notification_location_accepted_first");

                        if (isFirstShow() || Utils.isFlagSet("coarse_location_screen_viewed", getOptinActivity())) {
                            Log.d(TAG, "onRequestPermissionsResult: StatConstants.first_location_accept");
                            getOptinActivity().sendFirstStat("optin_permission_location_accepted_first");
                            getOptinActivity().logFirebaseEvent("optin_permission_location_accepted_first");
                        }

                        // Android 11+ asks for background location in a separate request
                        if (Build.VERSION.SDK_INT >= 30 && Utils.hasPermission(getOptinActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) && ContextCompat.checkSelfPermission(getOptinActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED && !Utils.shouldSkipBackgroundLocation()) {
                            // The follow-up uses the same code 2802, so its answer returns here
                            // holding only the background permission. Returning now defers
                            // moveNext until that second answer has been handled.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2802);
                            return;
                        } else {
                            // Reached when no background follow-up is needed; the coarse screen is
                            // then marked as viewed.
                            preferencesManager.setScreenViewed("coarse_location_screen_viewed");
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 29) {
                            // The stored grant is cleared on denial, so the next onLayoutReady
                            // will not log the earlier-grant event.
                            preferencesManager.setLocationPermissionGiven(false);
                        }
                        // permission fail!
                        Log.d(TAG, "onRequestPermissionsResult: StatConstants.optin_web_location_deny");
                        // A rationale means the user denied but can still be asked again, reported
                        // as code 1. Without a rationale the result is code 2 and no dismissal is
                        // stored.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_denied");
                            sendNotificationStat("optin_notification_location_denied");
                            onPermissionHandled(Manifest.permission.ACCESS_COARSE_LOCATION, 1);

                            // The dismissal key combines the class name and the permission, for
                            // example "LocationPage_android.permission.ACCESS_COARSE_LOCATION".
                            getPreferencesManager().setUserDismissed(LocationPage.class.getSimpleName() + "_" + Manifest.permission.ACCESS_COARSE_LOCATION);
                            getOptinActivity().setHandlingBack(true);

                        } else {
                            OptinLogger.logEvent(getOptinActivity(), "optin_permission_location_neverask");
                            sendNotificationStat("optin_notification_location_neverask");
                            onPermissionHandled(Manifest.permission.ACCESS_COARSE_LOCATION, 2);
                        }

                        // After any coarse denial both the background and coarse screens count as
                        // viewed.
                        preferencesManager.setScreenViewed("background_location_screen_viewed");
                        preferencesManager.setScreenViewed("coarse_location_screen_viewed");
                    }
                }
            }
        } else {
            // Any other request code is only logged, yet still falls through to moveNext below.
            Log.e(TAG, "How did you end up here!?");
        }
        // Every answer that reaches this line advances the flow, including an empty permissions
        // array; only the background follow-up returns earlier.
        moveNext(true);
    }

    private void setTexts() {
        binding.optinThemeBodyTitle.setText(getString(R.string.U));
        binding.optinThemeCtaBtn.setText(getString(R.string.J));
        binding.optinThemeBodyContent.setText(getString(R.string.D));
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextLocation());
    }

    private void setImage() {
        binding.optinThemeImage.setImageResource(R.drawable.d);
    }


    private void setImageVisibility(int visibility) {
        binding.optinThemeImage.setVisibility(visibility);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        // The decision is made entirely by LocationPageHelper from saved flags and the current
        // permission state.
        return LocationPageHelper.shouldShowLocationPage(activity);
    }

    public boolean isPermissionPending() {
        return this.permissionPending;
    }

    public void setPermissionPending(boolean permissionPending) {
        this.permissionPending = permissionPending;
    }

    @Override
    public boolean onBackPressed() {
        // Back neither leaves the page nor triggers a request; it only returns false.
        return false;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}

/*
 * Fragment page that fills the generic opt-in layout with the colours and texts kept in
 * PreferencesManager, then wires its button. setBinding stores the binding before onLayoutReady
 * runs, so the views are ready when the texts are set. A button press reports the screen to the
 * host callback and logs the event. It also clears the flag that ChinesePageHelper checks, then
 * opens the system settings screen for this app.
 */
package com.calldorado.optin.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.OptinCallback;
import com.calldorado.optin.OptinLogger;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.R;
import com.calldorado.optin.databinding.PageGenericBinding;

/**
 * Asks the user to allow the app to start by itself on devices that block it. The button opens the
 * app's settings (request code 59731); OptinActivity ends the opt-in when they return.
 */
public class ChinesePage extends BasePage {

    public static final String TAG = "ChinesePage";

    /**
     * Null until setBinding receives a PageGenericBinding; onLayoutReady and onCtaClick both rely
     * on it.
     */
    private PageGenericBinding binding;

    public static ChinesePage newInstance() {
        // The bundle stays empty; the page takes all its content from preferences.
        Bundle args = new Bundle();
        ChinesePage fragment = new ChinesePage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g;
    }

    @Override
    protected void setBinding(Object binding) {
        // Any other binding type is ignored, and the field keeps its previous value.
        if (binding instanceof PageGenericBinding) {
            this.binding = (PageGenericBinding) binding;
        }
    }

    @Override
    protected void onLayoutReady(View view) {
        Log.d(TAG, "layoutReady: ");
        OptinLogger.logEvent(getOptinActivity(), "optin_screen_chinese_shown");
        sendNotificationStat("optin_notification_chinese_shown");

        PreferencesManager preferencesManager = getPreferencesManager();
        // Takes the first header colour, so the list from preferences needs at least one entry.
        binding.incHeaderTv.setTextColor(preferencesManager.getHeaderColors().get(0));
        int bodyTextColor = preferencesManager.getBodyTextColorMain();
        binding.optinThemeBodyTitle.setTextColor(bodyTextColor);
        binding.optinThemeBodyContent.setTextColor(bodyTextColor);
        binding.optinThemeCtaBtn.setTextColor(preferencesManager.getCtaTextColor());
        binding.incHeaderTv.setText(preferencesManager.getHeaderTextChinese());
        binding.optinThemeBodyTitle.setText(preferencesManager.getChinesePermissionTitleText());
        binding.optinThemeBodyContent.setText(preferencesManager.getChinesePermissionBodyText());
        binding.optinThemeCtaBtn.setText(preferencesManager.getCtaButtonChineseText());
        // The method reference keeps this page, so the click uses this page's activity and
        // preferences.
        binding.optinThemeCtaBtn.setOnClickListener(this::onCtaClick);
    }

    private void onCtaClick(View view) {
        if (OptinApi.callback != null) {
            OptinApi.callback.onScreenShown(OptinCallback.Screens.CHINESE_SCREEN);
        }
        OptinLogger.logEvent(getOptinActivity(), "optin_cta_chinese");
        // Once this is false, shouldShowChinesePage answers false, so the page is offered only
        // until the first button press.
        getPreferencesManager().setOptinCtaChineseFirst(false);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getOptinActivity().getPackageName()));
        // Started from the activity rather than the fragment, so the result reaches
        // OptinActivity's onActivityResult with this request code.
        getOptinActivity().startActivityForResult(intent, 59731);
    }

    @Override
    public boolean shouldShow(OptinActivity activity) {
        return ChinesePageHelper.shouldShowChinesePage(activity);
    }

    @Override
    public boolean onBackPressed() {
        // False leaves the back press for the activity to handle.
        return false;
    }

    @Override
    public String getPageTag() {
        return TAG;
    }
}

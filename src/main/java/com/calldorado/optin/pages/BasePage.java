package com.calldorado.optin.pages;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calldorado.optin.OptinActivity;
import com.calldorado.optin.OptinApi;
import com.calldorado.optin.OptinCallback;
import com.calldorado.optin.OptinLogger;
import com.calldorado.optin.PreferencesManager;
import com.calldorado.optin.Utils;

/**
 * An opt-in page shown by OptinActivity. The page inflates its layout with data binding, gets the
 * binding through setBinding and sets itself up in onLayoutReady.
 */
public abstract class BasePage extends Fragment {
    private static final String TAG = "BasePage";

    private OptinActivity optinActivity;
    private boolean awayLogged = false;

    /**
     * Set when the page asked OptinActivity for the next page.
     */
    protected boolean moveNextRequested = false;
    /**
     * Set while a system permission prompt of this page is open.
     */
    protected boolean permissionRequested = false;

    protected abstract int getLayoutId();

    protected abstract void setBinding(Object binding);

    protected abstract void onLayoutReady(View view);

    public abstract String getPageTag();

    /**
     * Whether the page has anything to ask now.
     */
    public abstract boolean shouldShow(OptinActivity activity);

    /**
     * @return true when the page handled the back press itself
     */
    public abstract boolean onBackPressed();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLayoutReady(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        optinActivity = (OptinActivity) context;
    }

    public void attachTo(OptinActivity activity) {
        optinActivity = activity;
    }

    public OptinActivity getOptinActivity() {
        return optinActivity;
    }

    public PreferencesManager getPreferencesManager() {
        return PreferencesManager.getInstance(optinActivity);
    }

    /**
     * The id of the view this page was added to.
     */
    public int getContainerId() {
        return getId();
    }

    /**
     * @param index zero-based position of this page among the counted pages
     * @param count number of counted pages
     */
    public void setProgress(int index, int count) {
        Log.d(TAG, getPageTag() + ": page " + (index + 1) + " of " + count);
    }

    /**
     * True once the page's "away" event has been logged; the first call answers false.
     */
    public boolean isAwayLogged() {
        boolean logged = awayLogged;
        awayLogged = true;
        return logged;
    }

    /**
     * True during the first opt-in shown to this user.
     */
    protected boolean isFirstShow() {
        return Utils.isFirstLaunch(optinActivity);
    }

    /**
     * Logs a stat of the notification funnel: only when this opt-in was opened from the come-back
     * notification.
     */
    protected void sendNotificationStat(String stat) {
        if (optinActivity.isFromNotification()) {
            OptinLogger.logEvent(optinActivity, stat);
        }
    }

    protected void sendFirstNotificationStat(String stat) {
        if (optinActivity.isFromNotification()) {
            optinActivity.sendFirstStat(stat);
        }
    }

    /**
     * Passes a permission outcome to the host's callback: 0 granted, 1 denied, 2 denied with
     * "never ask again".
     */
    protected void onPermissionHandled(String permission, int result) {
        if (OptinApi.callback != null) {
            OptinApi.callback.onPermissionResult(permission, OptinCallback.Status.values()[result]);
        }
    }
}

package com.calldorado.ui.views.custom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the host SDK's base of an app's own after-call view (the SDK is not served): the
 * host builds it with the ended call's data, asks shouldShow(), and shows getRootView().
 */
public abstract class CalldoradoCustomView {

    protected static final String TAG = "CalldoradoCustomView";

    /** The ended call, as the host hands it to the view. */
    public static class CallData {
        private final String phone;

        public CallData(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }

    private final Context context;
    private final LinearLayout linearViewGroup;
    private CallData callData = new CallData(null);
    /** True when the host shows the view after a call. */
    protected boolean isAftercall;

    public CalldoradoCustomView(Context context) {
        this.context = context;
        this.linearViewGroup = new LinearLayout(context);
        this.linearViewGroup.setOrientation(LinearLayout.VERTICAL);
    }

    public void setCallData(CallData callData) {
        this.callData = callData;
        this.isAftercall = true;
    }

    /** The context of the host screen that shows the view. */
    public Context getCalldoradoContext() {
        return context;
    }

    public CallData getCallData(Context context) {
        return callData;
    }

    /** The group the view may inflate its layout into. */
    public LinearLayout getLinearViewGroup() {
        return linearViewGroup;
    }

    public void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean shouldShow() {
        return true;
    }

    public abstract View getRootView();
}

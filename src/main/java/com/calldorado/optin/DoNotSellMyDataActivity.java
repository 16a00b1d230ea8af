/*
 * The legislation from the intent, lowercased, goes into each event name. For example, CCPA gives
 * optin_ccpa_screen_shown. Each change of the switch stores the value and logs it.
 */
package com.calldorado.optin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

import com.calldorado.optin.model.Legislation;

/**
 * "Do not sell or share my personal information" for the legislation passed in the extra
 * "legislation": one switch, stored as sell_my_info_enabled.
 */
public class DoNotSellMyDataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Legislation legislation = (Legislation) getIntent().getSerializableExtra("legislation");
        // String.valueOf turns a missing extra into "null", so the events are still logged, as
        // optin_null_….
        String name = String.valueOf(legislation).toLowerCase();
        PreferencesManager preferences = PreferencesManager.getInstance(this);
        preferences.setCcpaActivityShown();
        OptinLogger.logEvent(this, "optin_" + name + "_screen_shown");

        Switch doNotSell = new Switch(this);
        doNotSell.setText(R.string.optin_do_not_sell);
        // The switch starts from the stored value, so reopening shows the last choice.
        doNotSell.setChecked(preferences.isSellMyInfoEnabled());
        doNotSell.setOnCheckedChangeListener((view, checked) -> {
            preferences.setSellMyInfoEnabled(checked);
            preferences.setCcpaDontSaleConsidered();
            // While the first-enable flag reads unset, turning the switch on sets the flag and
            // logs one extra event.
            if (checked && !preferences.isDataSellEnabledFirst()) {
                preferences.setDataSellEnabledFirst();
                OptinLogger.logEvent(this, "optin_" + name + "_do_not_sell_enabled_first");
            }
            OptinLogger.logEvent(this, "optin_" + name + (checked ? "_do_not_sell_enabled" : "_do_not_sell_disabled"));
        });
        setContentView(doNotSell);
    }
}

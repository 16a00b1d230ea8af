/*
 * Opening the screen marks it shown and logs that. Each change of the switch stores the value,
 * marks the choice as toggled and logs enabled or disabled.
 */
package com.calldorado.optin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

/**
 * CPRA "limit the use of my sensitive personal information": one switch, stored in the opt-in
 * preferences.
 */
public class CpraLimitDataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesManager preferences = PreferencesManager.getInstance(this);
        preferences.setCpraActivityShown();
        OptinLogger.logEvent(this, "optin_cpra_screen_shown");

        Switch limitUse = new Switch(this);
        limitUse.setText(R.string.optin_cpra_limit);
        // The switch starts from the stored value, so reopening shows the last choice.
        limitUse.setChecked(preferences.isCpraLimitUseEnabled());
        limitUse.setOnCheckedChangeListener((view, checked) -> {
            preferences.setCpraLimitUseEnabled(checked);
            preferences.setCpraLimitUseToggled();
            // While the first-enable flag reads unset, turning the switch on sets the flag and
            // logs one extra event.
            if (checked && !preferences.isCpraLimitUseEnabledFirst()) {
                preferences.setCpraLimitUseEnabledFirst();
                OptinLogger.logEvent(this, "optin_cpra_limit_use_enabled_first");
            }
            OptinLogger.logEvent(this, checked ? "optin_cpra_limit_use_enabled" : "optin_cpra_limit_use_disabled");
        });
        setContentView(limitUse);
    }
}

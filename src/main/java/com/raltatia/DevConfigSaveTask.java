/*
 * Runnable that saves a config string under the dev_config_r1 preference only when it differs from
 * the value held in DatabaseConnection.devConfig.
 */
package com.raltatia;

import android.content.Context;

public final class DevConfigSaveTask implements Runnable {

    public final Context context;
    public final String config;

    public DevConfigSaveTask(Context context, String config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        // When the in-memory value still equals the same string used as the read default, it is
        // loaded from storage first, so the comparison below sees the persisted value.
        if (com.raltatia.sdk.framework.DatabaseConnection.devConfig.equals("-16384")) {
            com.raltatia.sdk.framework.DatabaseConnection.devConfig =
                    ConfigReader.getString(this.context, "dev_config_r1", "-16384");
        }
        if (!this.config.equals(com.raltatia.sdk.framework.DatabaseConnection.devConfig)) {
            com.raltatia.sdk.framework.DatabaseConnection.devConfig = this.config;
            ConfigReader.putString(
                    this.context, "dev_config_r1", this.config.toString()
            );
        }
    }
}

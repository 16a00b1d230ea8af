package com.raltatia;

import com.raltatia.sdk.data.trigger.LocationSettingsTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

/**
 * The ENABLED types hold while location is on, the DISABLED ones while it is off.
 */
public final class LocationSettingsTrigger extends BaseTrigger {
    public final LocationSettingsTriggerType settingsType;
    public final LocationSettingsDataSource dataSource;

    public LocationSettingsTrigger(LocationSettingsTriggerType settingsType, LocationSettingsDataSource dataSource) {
        super(dataSource);
        this.settingsType = settingsType;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean matches(TriggerEvent triggerEvent) {
        boolean enabled = dataSource.locationSettingsRepository.isLocationEnabled();
        if (settingsType == LocationSettingsTriggerType.LOCATION_ENABLED_MANDATORY
                || settingsType == LocationSettingsTriggerType.LOCATION_ENABLED_OPTIONAL) {
            return enabled;
        }
        return !enabled;
    }

    @Override
    public final TriggerType getTriggerType() {
        return settingsType.getTriggerType();
    }
}

/*
 * Maps scheduler info to a fresh map that holds TRIGGER_TYPE only when the trigger type is set.
 * Otherwise the map is empty.
 */
package com.raltatia;

import java.util.HashMap;
import java.util.Map;

public final class TriggerMapConverter implements Mapper<SchedulerInfo, Map<String, ? extends Object>> {
    @Override
    public final Map<String, ?> toMap(SchedulerInfo schedulerInfo) {
        Map<String, Object> map = new HashMap<String, Object>();
        String triggerType = schedulerInfo.triggerType;
        if (triggerType != null) {
            map.put("TRIGGER_TYPE", triggerType);
        }
        return map;
    }
}

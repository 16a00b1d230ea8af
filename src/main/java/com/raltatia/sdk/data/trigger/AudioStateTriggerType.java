/*
 * Wraps audio call-state triggers. Each constant stores the matching TriggerType, which
 * getTriggerType returns.
 */
package com.raltatia.sdk.data.trigger;

public enum AudioStateTriggerType {
    /**
     * On and not-on pairs exist for any call, for telephony calls and for VoIP calls.
     */
    AUDIO_ON_CALL(TriggerType.AUDIO_ON_CALL),
    AUDIO_NOT_ON_CALL(TriggerType.AUDIO_NOT_ON_CALL),
    AUDIO_ON_TELEPHONY_CALL(TriggerType.AUDIO_ON_TELEPHONY_CALL),
    AUDIO_NOT_ON_TELEPHONY_CALL(TriggerType.AUDIO_NOT_ON_TELEPHONY_CALL),
    AUDIO_ON_VOIP_CALL(TriggerType.AUDIO_ON_VOIP_CALL),
    AUDIO_NOT_ON_VOIP_CALL(TriggerType.AUDIO_NOT_ON_VOIP_CALL);

    private final TriggerType triggerType;

    AudioStateTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public final TriggerType getTriggerType() {
        return triggerType;
    }
}

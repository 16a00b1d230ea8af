/*
 * Decides whether an audio-state trigger should fire by classifying the current audio state three
 * ways and picking the one its configured type asks about. The type fixed at construction also
 * supplies the reported trigger type. The monitor is handed to the base class and is kept so each
 * match can read the audio manager's mode.
 */
package com.raltatia;

import com.raltatia.sdk.data.trigger.AudioStateTriggerType;
import com.raltatia.sdk.data.trigger.TriggerType;

import kotlin.NoWhenBranchMatchedException;

public final class AudioStateTrigger extends BaseTrigger {
    public final AudioStateTriggerType audioStateTriggerType;
    public final TriggerType triggerType;
    public final AudioStateMonitor audioStateProvider;

    public AudioStateTrigger(AudioStateTriggerType audioStateTriggerType, AudioStateMonitor audioStateProvider) {
        super(audioStateProvider);
        this.audioStateTriggerType = audioStateTriggerType;
        this.audioStateProvider = audioStateProvider;
        this.triggerType = audioStateTriggerType.getTriggerType();
    }

    @Override
    public final boolean matches(TriggerEvent event) {
        boolean isAudioStateOnTelephonyCall;
        boolean isAudioStateOnVoipCall;
        boolean shouldExecute;
        // The general on-call flag comes from the monitor and is not derived from the two mode
        // tests below.
        boolean isAudioStateOnCall = this.audioStateProvider.isAudioOnCall();
        // Audio modes counted as a telephony call
        int mode = this.audioStateProvider.audioManager.getMode();
        // Telephony takes modes 1, 2, 4 and 5 and VoIP takes 1, 3, 4 and 6, so modes 1 and 4 count
        // as both, 2 and 5 only as telephony, and 3 and 6 only as VoIP. The mode is read again for
        // the VoIP test, so the two tests can see different values if it changes in between.
        if ((mode != 1 && mode != 2) && mode != 4 && mode != 5) {
            isAudioStateOnTelephonyCall = false;
        } else {
            isAudioStateOnTelephonyCall = true;
        }
        // Audio modes counted as a VoIP call
        int mode2 = this.audioStateProvider.audioManager.getMode();
        if ((mode2 != 1 && mode2 != 6) && mode2 != 3 && mode2 != 4) {
            isAudioStateOnVoipCall = false;
        } else {
            isAudioStateOnVoipCall = true;
        }
        // Each NOT case is the exact negation of its partner, so for one evaluated state exactly
        // one case of each pair matches.
        switch (this.audioStateTriggerType) {
            case AUDIO_ON_CALL:
                shouldExecute = isAudioStateOnCall;
                break;
            case AUDIO_NOT_ON_CALL:
                shouldExecute = !isAudioStateOnCall;
                break;
            case AUDIO_ON_TELEPHONY_CALL:
                shouldExecute = isAudioStateOnTelephonyCall;
                break;
            case AUDIO_NOT_ON_TELEPHONY_CALL:
                shouldExecute = !isAudioStateOnTelephonyCall;
                break;
            case AUDIO_ON_VOIP_CALL:
                shouldExecute = isAudioStateOnVoipCall;
                break;
            case AUDIO_NOT_ON_VOIP_CALL:
                shouldExecute = !isAudioStateOnVoipCall;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        StringBuilderFactory.create("audioStateTriggerType: ")
                .append(this.audioStateTriggerType)
                .append(" isAudioStateOnCall: ")
                .append(isAudioStateOnCall)
                .append(", isAudioStateOnTelephonyCall: ")
                .append(isAudioStateOnTelephonyCall)
                .append(", isAudioStateOnVoipCall: ")
                .append(isAudioStateOnVoipCall)
                .append(", shouldExecute: ")
                .append(shouldExecute);
        return shouldExecute;
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }
}

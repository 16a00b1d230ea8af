/*
 * Notifies its triggers when the system audio mode changes and lets them ask whether a call is in
 * progress. attach registers this monitor as a mode listener and detach removes it, both only on
 * API 31 and later. On older versions nothing is registered, so this monitor never notifies. The
 * mode passed to onModeChanged is ignored; triggers read the current mode through isAudioOnCall.
 */
package com.raltatia;

import android.media.AudioManager;

import com.raltatia.sdk.data.trigger.TriggerReason;
import com.raltatia.sdk.data.trigger.TriggerType;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

/**
 * Fires on audio mode changes (AudioManager's mode listener, API 31 and later, run on the executor)
 * while a callback is set; AudioStateTrigger reads the mode.
 */
public final class AudioStateMonitor extends BaseTriggerInfo implements AudioManager.OnModeChangedListener {
    public final AudioManager audioManager;
    public final ProbeSettings probeSettings;
    public final Executor executor;
    public final List triggerTypes = CollectionsKt.listOf(TriggerType.AUDIO_ON_CALL, TriggerType.AUDIO_NOT_ON_CALL,
            TriggerType.AUDIO_ON_TELEPHONY_CALL, TriggerType.AUDIO_NOT_ON_TELEPHONY_CALL,
            TriggerType.AUDIO_ON_VOIP_CALL, TriggerType.AUDIO_NOT_ON_VOIP_CALL);

    public AudioStateMonitor(AudioManager audioManager, ProbeSettings probeSettings, Executor executor) {
        this.audioManager = audioManager;
        this.probeSettings = probeSettings;
        this.executor = executor;
    }

    /**
     * A telephony call (IN_CALL) or a communication call (IN_COMMUNICATION).
     */
    public final boolean isAudioOnCall() {
        int mode = audioManager.getMode();
        // Any other mode, such as MODE_NORMAL or MODE_RINGTONE, gives false.
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    @Override
    public final void attach() {
        // addOnModeChangedListener exists only from API 31, so this check keeps older devices from
        // calling a method they lack.
        if (probeSettings.sdkVersion >= 31) {
            audioManager.addOnModeChangedListener(executor, this);
        }
    }

    @Override
    public final void detach() {
        if (probeSettings.sdkVersion >= 31) {
            // Guarded like attach, so removal never runs where registration could not have
            // happened.
            audioManager.removeOnModeChangedListener(this);
        }
    }

    @Override
    public final void onModeChanged(int mode) {
        // The new mode is not stored; triggers read it again from AudioManager when they match.
        notifyTriggered();
    }

    @Override
    public final TriggerReason getTriggerReason() {
        return TriggerReason.AUDIO_STATE_TRIGGER;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggerTypes;
    }
}
